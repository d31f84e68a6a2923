/*
 * A StringRequest that always posts the given map as form fields, and records the encoded
 * parameters through ParamHelper each time Volley asks for them.
 */
package app.news.ad.net;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;

import app.news.ad.util.ParamHelper;

import java.util.Map;

final class FormPostRequest extends StringRequest {

    FormPostRequest(RequestManager manager, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map<String, String> params) {
        // Always POST; the method argument is ignored.
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    final Map params;

    @Override
    protected final Map<String, String> getParams() {
        // The same map is both encoded for ParamHelper and returned to Volley as the body fields.
        ParamHelper.putParams("params", RequestManager.encodeParams(this.params));
        return this.params;
    }
}
