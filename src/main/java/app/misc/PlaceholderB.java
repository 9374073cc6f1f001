package app.misc;

/**
 * 占位类
 */
public class PlaceholderB {}
