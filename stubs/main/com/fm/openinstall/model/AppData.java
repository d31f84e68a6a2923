// Stand-in for OpenInstall's install data (com.fm.openinstall, an install-attribution SDK, not served here):
// the type that the callback/ interfaces hand on; the app makes an empty one.
package com.fm.openinstall.model;

public class AppData {
}
