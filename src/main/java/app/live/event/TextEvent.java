/*
 * Event carrying one mutable string, which stays null until assigned because there is no
 * constructor.
 */
package app.live.event;

public class TextEvent {
    public String text;
}
