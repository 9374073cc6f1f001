package vip.jpark.app.baseui.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * Gems the user has picked for a customisation request, kept for the life of the process. The
 * gem-choose view lists them, removes them one by one and checks whether any are left.
 */
public class CustomReqCache {
    public static List<CustomizeGemDto> selectGems = new ArrayList<>();
}
