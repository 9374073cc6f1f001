package vip.jpark.app.common.dialog;

/**
 * An entry of a choice list.
 */
public class BaseDictionary {
    public String name;
}
