/*
 * Declares an empty final class holding no constants or other members.
 */
package vip.jpark.app.user.bean.reason;

public final class ReasonConstants {
}
