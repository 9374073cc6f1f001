/*
 * After a successful product request, hands the activity's current selectedGoods back to the
 * caller as the "selectedProduct" extra with RESULT_OK, then closes the activity.
 */
package vip.jpark.app.live.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.mall.GoodsModel;

class ProductChooseCallback extends BaseApiCallback<ArrayList<GoodsModel>> {
    final LiveProductChooseActivity activity;

    ProductChooseCallback(LiveProductChooseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<GoodsModel> data) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // putSerializable needs selectedGoods to be Serializable. The value sent is the selection
        // at the time the response arrives.
        b.putSerializable("selectedProduct", activity.selectedGoods);
        intent.putExtras(b);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
