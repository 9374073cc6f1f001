/*
 * Empty class with no fields or methods; it carries only its type.
 */
package vip.jpark.app.live.bean;

public class PlaceholderBean {
}
