/*
 * Static mutable fields, so every reader in the process shares one source type and one source
 * name.
 */
package vip.jpark.app.live.bean;

public class LiveSourceConfig {
    public static String sourceType = "localSource";
    public static String sourceName = "";
}
