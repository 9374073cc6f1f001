/*
 * Immutable wrapper around one string that is fixed at construction and may be null.
 */
package vip.jpark.app.live.bean;

public final class StringHolder  {
    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
