/*
 * Five named playback speed options; their declaration order fixes each constant's ordinal.
 */
package vip.jpark.app.live.bean;

public enum PlaySpeed {
    One,
    Normal,
    OneQuartern,
    OneHalf,
    Twice

}
