package vip.jpark.app.mall.custom.gem;

import java.util.List;

import app.base.lib.common.mvp.IView;

import vip.jpark.app.common.bean.mall.GoodsModel;

public interface GoodsSearchView extends IView {
    void showGoods(List<GoodsModel> goods);
}
