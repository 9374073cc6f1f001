package app.misc;

/**
 * 占位类
 */
public final class PlaceholderC {}
