package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * A headline entry shown in the scrolling notice view; id opens its detail page.
 */
@Keep
public class CattleGoodsItem {
    public String id;
    public String title;
}
