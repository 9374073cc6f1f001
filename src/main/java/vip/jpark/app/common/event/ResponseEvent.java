/*
 * Wraps a Gson JsonObject response in a public field set by the constructor.
 */
package vip.jpark.app.common.event;

public  class ResponseEvent {

    public com.google.gson.JsonObject  response;

    public ResponseEvent(com.google.gson.JsonObject  response) {
        this.response = response;
    }

}
