/*
 * A mutable box for a single String value, which starts null.
 */
package vip.jpark.app.live.adapter;

public class TextHolder {
    public String value;

}
