/*
 * Makes the message network calls for MessageView and reports results back to it. loadMessages and
 * markRead go through ApiRequest with a context-bound callback. markAllRead uses the Rx API
 * service directly, parses the raw body with Gson and checks HttpResult itself. Only success paths
 * are handled here, and each one calls a single view method: showMessages, markItemRead or
 * markAllRead.
 */
package vip.jpark.app.shop.message.contract;

import com.google.gson.Gson;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.ContextApiCallback;
import app.api.DefaultApiClient;

import vip.jpark.app.common.uitls.RxUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.shop.message.model.HttpResult;
import vip.jpark.app.shop.message.model.MessageModel;

public class MessagePresenterImpl extends BasePresenter<MessageView> implements MessagePresenter {
    public void loadMessages(int pageNum) {
        ApiRequest request = ApiRequest.get("jf-acme-appstore-web-api/shopMessage/queryMyShopMessage");
        request.setContext(getContext());
        // pageSize 20 matches the threshold MessageActivity.showMessages uses to decide whether
        // loading more is allowed.
        request.addParam("pageNum", pageNum);
        request.addParam("pageSize", 20);

        request.execute(new ContextApiCallback<List<MessageModel>>(mView.getContext()) {
            @Override
            public void onSuccess(List<MessageModel> datas) {
                // A null list leaves the view untouched, so this path does not finish its refresh
                // spinner.
                if (datas != null) {
                    mView.showMessages(datas);
                }
            }
        });
    }

    /**
     * Sends the item's id with readFlag 1 and, on success, has the view update the row at
     * position; the response data is not read.
     */
    public void markRead(MessageModel model, int flag, final int position) {
        ApiRequest request = ApiRequest.get("jf-acme-appstore-web-api/shopMessage/updateShopMessageReadFlag");
        request.setContext(getContext());
        request.addParam("id", model.id);
        request.addParam("readFlag", 1);
        request.execute(new ContextApiCallback<List<MessageModel>>(mView.getContext()) {
            @Override
            public void onSuccess(List<MessageModel> datas) {
                mView.markItemRead(model, position);
            }
        });
    }

    /**
     * Posts readFlag 2 with no id; the view changes only if the parsed body reports success.
     */
    public void markAllRead() {
            Map<String, Object> params = new HashMap<>();
            params.put("readFlag", 2);
            DefaultApiClient.getInstance().apiService().post("jf-acme-appstore-web-api/shopMessage/updateShopMessageReadFlag", params)
                    .compose(RxUtils.applySchedulers())
                    .compose(RxUtils.bindToDestroy(mView.getContext()))
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // string() consumes the body, so it is read exactly once, here.
                                String json = responseBody.string();
                                HttpResult result = new Gson().fromJson(json, HttpResult.class);
                                // isSuccess compares status with "success"; on a match the
                                // server's msg is toasted and the view marks everything read
                                // locally.
                                if(result.isSuccess()) {
                                    ToastUtils.show(result.msg);
                                    mView.markAllRead();
                                }
                            } catch (Exception e) {
                                // Read or parse failures are only logged; the view is left as it
                                // was.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
    }
}
