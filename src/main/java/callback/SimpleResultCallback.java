/*
 * Turns the two-argument result into a single onSuccess call. That call happens on every result,
 * whatever the error value.
 */
package callback;

import com.fm.openinstall.model.AppData;

public abstract class SimpleResultCallback implements ResultCallback {
	public abstract void onSuccess(AppData data);

	@Override
	public void onResult(AppData data, com.fm.openinstall.model.Error error) {
		// A null result is replaced with an empty AppData, so onSuccess never receives null. The
		// error argument is ignored.
		if (data == null) {
			data = new AppData();
		}
		onSuccess(data);
	}
}
