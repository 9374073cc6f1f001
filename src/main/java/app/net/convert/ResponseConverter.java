/*
 * Turns an OkHttp response body into a value of the requested type as an RxJava Function,
 * unwrapping a JSON envelope with status, msg and data. apply reads the whole body, maps the
 * status strings notlogin and error to ApiException codes 65537 and 65538, raises
 * SuccessWithNullException when data is absent or null, and otherwise hands the data node to Gson.
 * The body is closed on every path.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.net.model.ApiException;
import app.net.model.SuccessWithNullException;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import java.lang.reflect.Type;

public class ResponseConverter<T> implements Function<ResponseBody, T> {

    private Gson gson;
    private Type type;

    private JsonParser parser;

    /**
     * The Gson instance parses Date fields written as yyyy-MM-dd HH:mm:ss; serializeNulls only
     * affects writing JSON, not the parsing done here.
     */
    public ResponseConverter(Type type) {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        builder.serializeNulls();
        gson = builder.create();
        parser = new JsonParser();
        this.type = type;
    }

    /**
     * 自定义序列化
     */
    @Override
    public T apply(ResponseBody value) throws Exception {
        try {
            String response = value.string();

            // Throws if the body is not valid JSON or its top level is not an object, for example
            // a bare array.
            JsonObject obj = parser.parse(response).getAsJsonObject();

            JsonElement data = obj.get("data");
            JsonElement status = obj.get("status");

            if (status != null) {
                String statusCode = status.getAsString();
                String msg = "";
                // msg falls back to an empty string when the key is absent or JSON null.
                if (obj.get("msg") != null && !obj.get("msg").isJsonNull()) {
                    msg = obj.get("msg").getAsString();
                }

                if ("notlogin".equals(statusCode)) {
                    throw new ApiException(65537, msg);
                }

                if ("error".equals(statusCode)) {
                    throw new ApiException(65538, msg);
                }

                // 请求成功但是数据节点为 null
                if ((data == null || data instanceof JsonNull) && "success".equals(statusCode)) {
                    throw new SuccessWithNullException();
                }
            }

            // This check runs for any status not rejected above, including when no status key
            // exists, so a missing or null data node ends in SuccessWithNullException before any
            // Gson work.
            if (data == null || data instanceof JsonNull) {
                throw new SuccessWithNullException();
            }

            String jsonResponse = data.toString();

            // For String targets the data node's JSON text is returned as is: data {"id":1} gives
            // the string {"id":1}, and a string node "ok" keeps its quotes.
            if (type.equals(String.class)) {
                return (T) jsonResponse;
            }
            T target = gson.fromJson(jsonResponse, type);

            return target;
        } finally {
            // Closing in finally releases the body even when parsing or one of the exceptions
            // above aborts apply.
            value.close();
        }
    }
}
