/*
 * Declares no methods, so any class can implement it as a type tag.
 */
package app.player.callback;

public interface StateTag {
}
