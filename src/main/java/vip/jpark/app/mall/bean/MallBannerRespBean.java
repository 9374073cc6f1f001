package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.BannerItem;

/**
 * Response of the mall home index: banners, headline entries and goods labels.
 */
@Keep
public class MallBannerRespBean {
    public List<BannerItem> banner;
    public List<CattleGoodsItem> cattleGoods;
    public List<MallLabelItem> label;
}
