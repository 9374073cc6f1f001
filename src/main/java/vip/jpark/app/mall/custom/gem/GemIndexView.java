/*
 * Callbacks that GemIndexPresenterImpl uses to hand the gem index screen its banners, labels,
 * knowledge items, classifications and goods pages. Each method receives one list from a parsed
 * response.
 */
package vip.jpark.app.mall.custom.gem;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.mall.bean.CattleGoodsItem;
import vip.jpark.app.mall.bean.GemClassifyData;
import vip.jpark.app.mall.bean.GemIndexLabelData;

public interface GemIndexView extends IView {
    void showBanners(List<BannerItem> banners);

    void showGemLabels(List<GemIndexLabelData> label);

    void showGemKnowledge(List<CattleGoodsItem> gemKnowledge);

    void showGoods(List<GoodsModel> goods);

    void showGemClassify(List<GemClassifyData> gemClassify);
}
