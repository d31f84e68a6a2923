// Stand-in for the XInstall SDK's JSON-line record type (com.pelnotec.xinstall, not served here).
package com.pelnotec.xinstall.internal.model;

import org.json.JSONObject;

public interface JsonRecord {
    JSONObject toJson();
}
