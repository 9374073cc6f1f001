/*
 * Share event with no fields; only its type carries meaning to subscribers.
 */
package app.live.event;

public class ShareEvent {

    public ShareEvent() {
    }
}
