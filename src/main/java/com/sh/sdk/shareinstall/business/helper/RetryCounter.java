package com.sh.sdk.shareinstall.business.helper;

/**
 * 安装参数请求的重试计数
 */
final class RetryCounter {
    static int count;
}
