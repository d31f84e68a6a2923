/*
 * Writes an HTTP response body to a file in 4096-byte chunks, posting progress after each chunk.
 * It maps the base class's finish and failure callbacks to onDownloaded and onDownloadFailed.
 * readResponse returns null, so the finish message carries no body, and the file is the result.
 */
package app.data.cache.store;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
* 将响应内容写入文件的处理器
*/
public abstract class FileResponseHandler extends BaseResponseHandler {
	protected final boolean append; //是否以追加方式写入文件
	protected final File file;

	public FileResponseHandler(File file) {
		this(file, false);
	}

	/**
	 * append is set false whatever pullRemain holds, so FileOutputStream truncates the file on
	 * every download.
	 */
	private FileResponseHandler(File dest, boolean pullRemain) {
		file = dest;
		append = false;
	}

	public abstract void onDownloaded(File file);

	public abstract void onDownloadFailed(int now);
	
	@Override
	public final void onFinish() {
		onDownloaded(file);
	}
	
	@Override
	public final void onFailure(int now) {
		onDownloadFailed(now);
	}

	/**
	 * 保证流被关闭，
	 * 在onFinish,onFailure回调之前调用
	 */
	@Override
	final byte[] readResponse(HttpURLConnection success) throws IOException {
		if (success != null) {
			
			InputStream in = new BufferedInputStream(success.getInputStream());
			// A missing length header gives -1, which each progress call passes on as the total.
			long end = getTotalLength(success);
			
			int downloadTmp = 0;
			FileOutputStream fos = new FileOutputStream(file, append);
			try {
				byte buffer[] = new byte[4096];
				int readLength = 0;
				while ((readLength = in.read(buffer)) != -1) {
					downloadTmp += readLength;
					fos.write(buffer, 0, readLength);
					//报告下载进度
					postProgress(downloadTmp, end);
				}
			} finally {
				// Closing happens in finally, so both streams close even when a read or write
				// throws. The exception then goes on to onResponse.
				fos.flush();
				fos.close();
				in.close();
			}
		}
		return null;
	}
}
