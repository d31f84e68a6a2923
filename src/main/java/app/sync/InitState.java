/*
 * Defines a fixed set of initialization states as shared constants, each with an integer code.
 * fromCode maps a code back to the same instance, so states compare by identity.
 */
package app.sync;

public class InitState {

    public static final InitState NOT_INITIALIZED = new InitState(1, "未初始化");

    public static final InitState INITIALIZING = new InitState(2, "正在初始化");

    public static final InitState SUCCESS = new InitState(0, "初始化成功");

    public static final InitState FAILED = new InitState(-1, "初始化失败");

    public static final InitState ERROR = new InitState(-2, "初始化错误");

    private final int code;

    InitState(int code, String s) {
        this.code = code;
    }

    public static InitState fromCode(int value) {
        switch (value) {
            case -2:
                return ERROR;
            case -1:
                return FAILED;
            case 1:
                return NOT_INITIALIZED;
            case 0:
                return SUCCESS;
            case 2:
                return INITIALIZING;
        }
        // Any code outside -2..2, such as 5, falls back to NOT_INITIALIZED rather than failing.
        return NOT_INITIALIZED;
    }

    public int getCode() {
        return this.code;
    }
}
