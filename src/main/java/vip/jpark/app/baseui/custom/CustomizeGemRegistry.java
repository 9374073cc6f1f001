/*
 * Holds one process-wide, mutable static list of CustomizeGemDto objects.
 */
package vip.jpark.app.baseui.custom;

import java.util.ArrayList;
import java.util.List;

public class CustomizeGemRegistry {
    public static List<CustomizeGemDto> gems = new ArrayList<>();
}
