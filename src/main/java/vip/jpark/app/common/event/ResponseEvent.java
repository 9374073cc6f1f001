package vip.jpark.app.common.event;

/**
 * Wraps one response object and hands it to receivers as given.
 */
public  class ResponseEvent {

    public d.k.c.o_2  response;

    public ResponseEvent(d.k.c.o_2  response) {
        this.response = response;
    }

}
