/*
 * Collects request parameters in a map and serializes them to a JSON string with one shared Gson
 * instance; JSON is the media type for sending that string as a body.
 */
package app.net.model;

import com.google.gson.Gson;

import okhttp3.MediaType;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {
    private static Gson gson = new Gson();

    private Map<String, Object> params;

    private void initParams() {
        this.params = new HashMap();
    }

    public RequestParams() {
        initParams();
    }

    /**
     * 构建Json请求
     */
    public static final MediaType JSON;

    static {
        MediaType.parse("text/plain;charset=utf-8");
        JSON = MediaType.parse("application/json;charset=utf-8");
        MediaType.parse("application/octet-stream");
    }

    /**
     * Returns the live map, so changes made through it show up in later toJson calls.
     */
    public Map<String, Object> getParams() {
        return params;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * Replaces the map wholesale; a null map here makes isEmpty and toJson throw.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public boolean isEmpty() {
        return params.isEmpty();
    }

    /**
     * An empty map yields the literal {}; a HashMap gives no fixed key order in the output.
     */
    public String toJson() {
        if (!isEmpty()) {
            return gson.toJson(params);
        }
        return "{}";
    }
}
