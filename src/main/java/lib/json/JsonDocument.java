package lib.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object built key by key (org.json underneath); toString gives its JSON text.
 */
public class JsonDocument {

    private final JSONObject json = new JSONObject();

    public JsonDocument put(String name, Object value) throws JsonDocumentException {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new JsonDocumentException(e.getMessage());
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
