package thirdparty.json.core;

import com.google.gson.Gson;

/**
 * Turns objects into JSON text with Gson.
 */
public class JsonConverter {

    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
