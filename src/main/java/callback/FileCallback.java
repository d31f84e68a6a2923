/*
 * Receives a single File when it becomes available.
 */
package callback;

import java.io.File;

public interface FileCallback {
	void onFile(File file);
}
