// Stand-in for OpenInstall's error (com.fm.openinstall, not served here): the type that the callback/ interfaces hand on.
package com.fm.openinstall.model;

public class Error {
}
