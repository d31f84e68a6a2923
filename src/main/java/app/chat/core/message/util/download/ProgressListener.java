package app.chat.core.message.util.download;

/**
 * 进度监听器接口
 *
 */
public interface ProgressListener {
    void onProgress(double p); // 进度更新方法
    void onError(int code, String message); // 错误处理方法
} // interface
