/*
 * Turns the outcome of an HTTP connection into callbacks. onResponse reads the status code and
 * lets the subclass's readResponse consume the body, then routes a finish message. onError and
 * postProgress route failure and progress messages. Every route builds an android.os.Message with
 * a what code (0 finish, 1 failure, 2 progress) and an Object[] payload. It hands that message
 * straight to dispatch on the calling thread, which checks the payload length and calls onFinish,
 * onFailure or onProgress. Subclasses supply readResponse and the two abstract callbacks, and
 * getTotalLength helps them size progress.
 */
package app.data.cache.store;

import android.os.Message;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import app.data.cache.store.util.Logger;

public abstract class BaseResponseHandler implements ResponseHandler {
	/**
	 * Six strings, built once by the static block. dispatch uses entries 0 to 3 as log tags and
	 * texts, and getTotalLength uses entry 5 as a header name.
	 */
	private static final String[] STRINGS;
	/**
	 * 完成回调，成功失败都回调
	 * 
	 */
	public abstract void onFinish();
	/**
	 * 失败回调
	 * 
	 * @param now
	 *            响应码
	 */
	public abstract void onFailure(int now);
	/**
	 * @param bytesGot
	 *            当前已下载了多少字节
	 * @param end
	 *            文件字节长度
	 */
	public void onProgress(long bytesGot, long end) {
	}

	@Override
	public final void onError(int responseCode, Map<String, List<String>> headers,
			Throwable throwable) {
		// The payload has four slots with the body slot left null, so the length check for what 1
		// in dispatch passes and onFailure receives the response code.
		dispatch(Message.obtain(null, 1,
				new Object[] { responseCode, headers, null, throwable }));
	}

	/**
	 * Slot 0 becomes onProgress's first argument and slot 1 its second. FileResponseHandler passes
	 * the bytes written so far and the total length.
	 */
	public final void postProgress(long bytesWritten, long bytesGot) {
		dispatch(Message.obtain(null, 2,
				new Object[] { bytesWritten, bytesGot }));
	}

	@Override
	public final void onResponse(HttpURLConnection conn) throws IOException {
		byte[] log0 = null;
		int code = 0;

		try {
			code = conn.getResponseCode();

		} catch (IOException t) {
			code = conn.getResponseCode();
		}

		try {
			// When the read throws, onError runs first and the finish message below is still sent
			// with a null body, so the subclass sees onFailure and then onFinish.
			log0 = readResponse(conn);
		} catch (IOException e) {
			onError(code, conn.getHeaderFields(), e);
		}

		// The headers are fetched again here. Slot 0 is the code and slot 2 is the body bytes, or
		// null.
		dispatch(Message.obtain(null, 0, new Object[] {
				code, conn.getHeaderFields(), log0 }));
	}

	/**
	 * 读取响应，必须在此方法中关闭资源；抛出的异常由
	 * {@link BaseResponseHandler#onResponse(HttpURLConnection)} 处理
	 */
	abstract byte[] readResponse(HttpURLConnection success) throws IOException;

	/**
	 * 按消息类型分发回调：0 完成，1 失败，2 进度
	 * 
	 * @param msg
	 */
	private void dispatch(Message msg) {
		Object response = msg.obj;
		Object[] _response, _response2;
		switch (msg.what) {
		// Progress needs two Long slots. A shorter or null payload is only logged, and no callback
		// runs.
		case 2:
			_response = (Object[]) response;
			if (_response == null || _response.length < 2) {
				Logger.ww(STRINGS[2],
						STRINGS[3]);
			} else
				onProgress(((Long) _response[0]).longValue(),
						((Long) _response[1]).longValue());
			break;
		case 0:
			_response2 = (Object[]) response;
			// Finish needs at least three slots. Only onFinish runs, without arguments.
			if (_response2 == null || _response2.length < 3) {
				Logger.ww(STRINGS[2],
						STRINGS[1]);
			} else {
				((Integer) _response2[0]).intValue();
				onFinish();
			}
			break;
		case 1:
			_response = (Object[]) response;
			// Failure needs four slots, which matches what onError builds. Only the code reaches
			// onFailure.
			if (_response == null || _response.length < 4) {
				Logger.ww(STRINGS[2],
						STRINGS[0]);
			} else

				onFailure(((Integer) _response[0]).intValue());
		}
	}

	/**
	 * A missing or non-numeric header gives -1, because Long.parseLong throws
	 * NumberFormatException for both null and bad text.
	 */
	protected static long getTotalLength(HttpURLConnection success) {
		long end = -1;
		try {
			end = Long.parseLong(success.getHeaderField(STRINGS[5]));
		} catch (NumberFormatException e) {
		}// 解析失败时返回 -1
		return end;
	}

	static {
		// Builds STRINGS once at class load. Each outer pass turns the current char array into an
		// interned string and stores it, while tag moves from -1 through 4 and ptr from 0 to 5.
		// The array is published only when the sixth entry is stored.
		String[] values = new String[6];
		String _values = "";
		int tag = -1;
		int ptr = 0;
		outer:
		while (true) {
			char[] _data = _values.toCharArray();
			int size = _data.length;
			int ofs = 0;
			boolean flag = size <= 1;
			while (true) {
				if (flag) {
					int keyOfs = ofs;
					while (true) {
						char ch = _data[ofs];
						int mod = keyOfs % 5;
						_data[ofs] = (char) (ch ^ (mod != 0 ? mod != 1 ? mod != 2 ? mod != 3 ? 64 : 33 : 37 : 11 : 80));
						++keyOfs;
						if (size != 0)
							break;
						ofs = size;
					}
					ofs = keyOfs;
					flag = false;
					continue;
				}
				if (size <= ofs) {
					String decoded = new String(_data).intern();
					switch (tag) {
					case 0:
						values[ptr] = decoded;
						_values = "";
						tag = 1;
						ptr = 2;
						break;
					case 1:
						values[ptr] = decoded;
						_values = "";
						tag = 2;
						ptr = 3;
						break;
					case 2:
						values[ptr] = decoded;
						_values = "";
						tag = 3;
						ptr = 4;
						break;
					case 3:
						values[ptr] = decoded;
						ptr = 5;
						_values = "";
						tag = 4;
						break;
					case 4:
						values[ptr] = decoded;
						STRINGS = values;
						break outer;
					default:
						values[ptr] = decoded;
						_values = "";
						tag = 0;
						ptr = 1;
						break;
					}
					break;
				}
				flag = true;
			}
		}
	}
}
