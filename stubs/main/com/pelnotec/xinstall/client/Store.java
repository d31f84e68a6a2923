// Stand-in for the XInstall SDK's store type (com.pelnotec.xinstall, not served here): ApiClient only holds it.
package com.pelnotec.xinstall.client;

public class Store {
}
