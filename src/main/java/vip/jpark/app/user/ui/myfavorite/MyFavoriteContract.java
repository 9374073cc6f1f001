/*
 * Ties the favorites presenter contract to MyFavoriteView as its view type.
 */
package vip.jpark.app.user.ui.myfavorite;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface MyFavoriteContract extends IPresenterContract<MyFavoriteView> {
}
