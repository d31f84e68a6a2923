/*
 * Receives an AppData result together with an error object in a single call.
 */
package callback;

import com.fm.openinstall.model.AppData;

public interface AppDataCallback {
	void onResult(AppData data, com.fm.openinstall.model.Error error);
}
