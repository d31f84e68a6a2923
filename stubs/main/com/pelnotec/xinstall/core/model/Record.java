// Stand-in for the XInstall SDK's report record (com.pelnotec.xinstall, an install-attribution SDK whose server
// is not rebuilt): the server's JSON answer, whether it asks to retry and after how many seconds; kept in memory.
package com.pelnotec.xinstall.core.model;

import com.pelnotec.xinstall.internal.model.JsonRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class Record implements JsonRecord {
    public boolean blocked;
    public long retryDelay;
    private Boolean retry;
    private JSONObject json = new JSONObject();

    public static Record fromJson(String text) {
        Record record = new Record();
        try {
            record.json = new JSONObject(text);
        } catch (JSONException e) {
            return record;
        }
        record.retry = record.json.has("retry") ? record.json.optBoolean("retry") : null;
        record.retryDelay = record.json.optLong("retryDelay");
        return record;
    }

    public void merge(Record other, boolean install) {
        json = other.json;
        retry = other.retry;
        retryDelay = other.retryDelay;
    }

    public Boolean needsRetry() {
        return retry;
    }

    public void save() {
    }

    @Override
    public JSONObject toJson() {
        return json;
    }
}
