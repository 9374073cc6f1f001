/*
 * Gson type token for List<? extends GoodsModel>, which RoomDetailPresenter.changeProducts uses to
 * parse a JSON array.
 */
package app.feedback.upload;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import vip.jpark.app.common.bean.mall.GoodsModel;

public final class GoodsListToken extends TypeToken<List<? extends GoodsModel>> {
    GoodsListToken() {
    }
}
