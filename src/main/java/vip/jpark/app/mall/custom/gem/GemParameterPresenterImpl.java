/*
 * Loads the filter attributes for one gem classification and passes them to GemParameterView. The
 * request goes to the JSON server with a loading indicator and without the default error toast. A
 * successful response always ends in onSuccess, and a failure ends in onRequestFailed.
 */
package vip.jpark.app.mall.custom.gem;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.mall.AttrValuesData;
import vip.jpark.app.common.bean.mall.FilterParameterData;

public class GemParameterPresenterImpl extends BasePresenter<GemParameterView> implements GemParameterPresenter {

    /**
     * The classification id is sent under the query key "classId".
     */
    public void loadGemParameter(int classifyId) {
        ApiRequest request = ApiRequest.get("jf-jpark-mall/search/getGemParameter");
        request.setContext(this.getContext());
        request.withoutErrorToast();
        request.withLoading();
        request.useJsonServer();
        request.addParam("classId", classifyId);
        request.execute(new BaseApiCallback<FilterParameterData>() {
            @Override
            public void onSuccess(FilterParameterData data) {
                if (data != null) {
                    List<AttrValuesData> attrValues = data.attrValues;
                    // Null and empty attribute lists are treated alike: showAttrValues is skipped,
                    // but onSuccess still follows.
                    if (attrValues != null && !attrValues.isEmpty()) {
                        mView.showAttrValues(data.attrValues);
                    }
                }
                mView.onSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // Failures are reported only through the view, because withoutErrorToast turned
                // off the built-in toast.
                mView.onRequestFailed();
            }
        });
    }
}
