/*
 * Drives the cart screen: each public method sends one ApiRequest, and its callback updates the
 * CartView, the cart count stored in AppPrefs under spValueCartNum, or both. loadCart resets that
 * count to the number of valid plus invalid items. The delete paths lower it through
 * decreaseCartCount, which reads the stored value, subtracts and writes it back. Every count
 * change also goes out as a local broadcast with action actionAddCart and the new number in
 * valueAddCart. Callbacks call mView with no null check.
 */
package app.cart;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import okhttp3.RequestBody;

import java.util.List;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.mall.CartPresenter;
import app.mall.CartView;
import app.misc.CartRefreshEvent;
import app.net.model.RequestParams;
import vip.jpark.app.baseui.ui.base.BasePresenter;

import vip.jpark.app.common.bean.CartBean;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtils;

public class CartPresenterImpl extends BasePresenter<CartView> implements CartPresenter{
    public void loadCart() {
        // Unlike the other requests here, this one calls withoutErrorToast and is not switched to
        // the JSON server.
        ApiRequest request = ApiRequest.get("example-app-web-api/shopping/cart/list");
        request.setContext(getContext());
        request.withoutErrorToast();
        request.execute(new BaseApiCallback<CartBean>(){

                    @Override
                    public void onError(Throwable throwable) {
                        mView.showError();
                    }

                    @Override
                    public void onSuccess(CartBean cartBean) {
                        AppPrefs appPrefs = AppPrefs.getExistingInstance();
                        int totalSize = 0;
                        // The total counts invalid entries too: 3 valid and 2 invalid items give
                        // 5. A null list in the response would throw here.
                        int temp1 = cartBean.valid.size();
                        if (temp1 > 0) totalSize += cartBean.valid.size();
                        temp1 = cartBean.invalid.size();
                        if (temp1 > 0) totalSize += cartBean.invalid.size();

                        SharedPreferences.Editor editor = appPrefs.getEditor();
                        editor.putInt(AppConstants.spValueCartNum, totalSize);
                        editor.apply();

                        // The same total goes out as an intent extra through LocalBroadcastManager.
                        Intent intent = new Intent(AppConstants.actionAddCart);
                        intent.putExtra(AppConstants.valueAddCart, totalSize);
                        LocalBroadcastManager.getInstance(mView.getContext()).sendBroadcast(intent);

                        mView.showCart(cartBean);
                    }
                });
    }

    /**
     * Sends the new quantity form-encoded. Failures are dropped without any view update. On
     * success a CartRefreshEvent is posted only when refresh is true, and the stored cart count is
     * never touched.
     */
    public void updateCartItemNum(Long cartItemId, int skuNum, boolean refresh) {
        ApiRequest request = ApiRequest.post("example-mall/shoppingcart/updatenum");
        request.setContext(getContext());
        request.useJsonServer();
        request.asFormUrlEncoded();
        request.addParam("cartId", cartItemId);
        request.addParam("num", skuNum);
        request.execute(new BaseApiCallback<Object>(){
                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (refresh)
                            EventBusUtils.post(new CartRefreshEvent());
                    }
                });
    }

    /**
     * position is captured at call time and used when the response arrives, so the view must still
     * hold that item at that index. silent only suppresses the toast; the removal and the
     * decrement by 1 still happen.
     */
    public void deleteCartItem(Long cartItemId, final int position, final boolean silent) {
        ApiRequest request = ApiRequest.post("example-mall/shoppingcart/delete");
        request.setContext(getContext());
        request.useJsonServer();
        request.asFormUrlEncoded();
        request.addParam("cartId", cartItemId);
        request.execute(new BaseApiCallback<Object>(){
                    @Override
                    public void onError(Throwable throwable) {
                        mView.showError();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (!silent) ToastUtils.show("删除成功");
                        mView.removeCartItem(position);
                        decreaseCartCount(1);
                    }
                });
    }

    /**
     * cartItemIds is sent unchanged as the JSON body, so it must already be serialized. The count
     * drops by itemIndices.size(), not by the number of ids: three indices lower a stored 7 to 4.
     */
    public void deleteCartItems(String cartItemIds, final List<Integer> itemIndices) {
        RequestBody requestBody = RequestBody.create(RequestParams.JSON, cartItemIds);
        ApiRequest request = ApiRequest.post("example-mall/shoppingcart/deletelist");
        request.setContext(getContext());
        request.useJsonServer();
        request.setBody(requestBody);
        request.execute(new BaseApiCallback<Object>(){
                    @Override
                    public void onError(Throwable throwable) {
                        mView.showError();
                    }

                    @Override
                    public void onSuccess(Object res) {
                        mView.removeCartItems(itemIndices);
                        decreaseCartCountByItems(itemIndices);
                    }
                });
    }

    private void decreaseCartCountByItems(List<Integer> indices) {
        decreaseCartCount(indices.size());
    }

    /**
     * Reads the stored count, defaulting to 0. With a stored 5 and an amount of 2, it stores and
     * broadcasts 3. With a stored 1 and an amount of 1, it stores 0, hides the badge, then
     * broadcasts 0. Only an exact 0 hides the badge, so a count pushed below zero stays negative.
     */
    private void decreaseCartCount(int amount) {
        AppPrefs appPrefs = AppPrefs.getExistingInstance();
        int curr = appPrefs.getInt(AppConstants.spValueCartNum, 0);
        curr -= amount;
        SharedPreferences.Editor editor = appPrefs.getEditor();
        editor.putInt(AppConstants.spValueCartNum, curr);
        editor.apply();
        if (curr == 0)
            mView.hideCartBadge();
        Intent intent = new Intent(AppConstants.actionAddCart);
        intent.putExtra(AppConstants.valueAddCart, curr);
        LocalBroadcastManager.getInstance(mView.getContext()).sendBroadcast(intent);
    }

    /**
     * Posts the ids as actIdList. On success the view gets addType and removedItems back
     * unchanged, and the stored cart count is not adjusted.
     */
    public void addToCollection(List<Long> addItem, final String addType, final List<Integer> removedItems) {
        ApiRequest request = ApiRequest.post("example-mall/collection/addCollectionList");
        request.setContext(getContext());
        request.useJsonServer();
        request.addParam("actIdList", addItem);
        request.execute(new BaseApiCallback<Object>(){
                    @Override
                    public void onError(Throwable throwable) {
                        mView.showError();
                    }

                    @Override
                    public void onSuccess(Object res) {
                        mView.updateCartItems(addType, removedItems);
                    }
                });
    }
}
