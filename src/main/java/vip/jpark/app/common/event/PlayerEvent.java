/*
 * A final class with no fields; instances differ only by type.
 */
package vip.jpark.app.common.event;

public final class PlayerEvent {

}
