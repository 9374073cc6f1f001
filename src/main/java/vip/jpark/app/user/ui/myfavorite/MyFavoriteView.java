/*
 * The view callback the presenter uses to deliver a loaded page of favorited goods.
 */
package vip.jpark.app.user.ui.myfavorite;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.mall.GoodsModel;

public interface MyFavoriteView extends IView {

    void showList(List<GoodsModel> list);
}
