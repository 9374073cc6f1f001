package app.feedback.upload;

import java.util.List;

import app.core.module.common.mvp.IView;

import vip.jpark.app.common.bean.mall.GoodsModel;

public interface GoodsListView extends IView {
    /**
     * Called only with a non-null list.
     */
    void showGoods(List<GoodsModel> goodsData);
}
