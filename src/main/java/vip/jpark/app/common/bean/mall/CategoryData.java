package vip.jpark.app.common.bean.mall;

import java.util.ArrayList;

/**
 * The mall's goods categories.
 */
public class CategoryData {
    public ArrayList<CategoryModel> classifyList;
}
