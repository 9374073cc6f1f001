package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.BannerItem;

/**
 * Response of the gem home index: banners, knowledge headlines, labels and classifications.
 */
@Keep
public class GemIndexData {
    public List<BannerItem> banner;
    public List<CattleGoodsItem> gemKnowledge;
    public List<GemIndexLabelData> label;
    public List<GemClassifyData> gemClassify;
}
