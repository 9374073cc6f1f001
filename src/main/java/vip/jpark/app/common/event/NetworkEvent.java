/*
 * Has no fields, so instances differ only by their type.
 */
package vip.jpark.app.common.event;

public class NetworkEvent {

}
