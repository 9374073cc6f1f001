package vip.jpark.app.common.bean;

import com.google.gson.JsonElement;

/**
 * Content of an "@user" IM message (type 10), kept so it can be written back as the same JSON.
 */
public class PointToJsonData {
    public String msgType;
    public String type;
    public JsonElement data;
}
