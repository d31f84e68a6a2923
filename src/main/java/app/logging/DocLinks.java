package app.logging;

/**
 * 用于构建点击跳转的文档链接
 */
public class DocLinks {

    /**
     * @param docId 拼接好的文档id
     * @return 文档链接
     */
    public static String buildDocUrl(String docId) {
        // docId is appended unescaped before the query string, so '?' or '#' in it breaks the
        // result.
        return "https://developer.umeng.com/docs/66632/detail/" + docId + "?um_channel=sdk";
    }
}
