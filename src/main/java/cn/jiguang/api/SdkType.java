package cn.jiguang.api;

/**
 * The SDKs that share one JCore connection; a request says which one it is for.
 */
public enum SdkType {
    JMESSAGE
}
