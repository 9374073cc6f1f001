/*
 * Shows the design drafts of a custom order and lets the user confirm one of them. initIntentData
 * reads ID_KEY and calls attachPresenter, which fetches the order detail. On success the model is
 * stored in orderDetail, and refreshDesignInfo runs detachPresenter to fill DesignImageInfoView
 * and DesignConfirmInfoView and to show or hide the bottom action group. The chat, left-action and
 * hurry buttons go through openChat to an AccountService chat session. The right action posts the
 * selected draft, then broadcasts ShareEvent and finishes.
 */
package vip.jpark.app.user.ui.order.custom;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.service.AccountService;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import java.util.HashMap;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import vip.jpark.app.common.bean.custom.CustomizeDto;
import vip.jpark.app.common.bean.custom.CustomizeStyleDesignDto;
import vip.jpark.app.common.bean.custom.CustomizeStyleDto;
import vip.jpark.app.common.bean.custom.DesignProductionOutDto;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.event.ShareEvent;
import vip.jpark.app.common.uitls.AppCacheStore;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.user.bean.order.OrderDetailModel;
import vip.jpark.app.user.widget.DesignConfirmInfoView;
import vip.jpark.app.user.widget.DesignImageInfoView;

/**
 * The presenter type is Object; the network calls are made directly through ApiRequest.
 */
public final class OnlineDesignActivity extends BaseMvpActivity<Object> {
    private HashMap viewCache;

    /**
     * Sent to the detail endpoint as headId.
     */
    private String orderId;
    /**
     * Null until the detail request succeeds; detachPresenter, openChatService and the confirm
     * click all read it, so they depend on that fetch having returned.
     */
    private OrderDetailModel orderDetail;
    
    /**
     * Walks customize, then the style DTO, then the design DTO, then the production list, with
     * each missing link giving null. For example, a design with status 1 and two productions hides
     * the bottom group and then fills the image view with two items. A design with status 2 and an
     * empty list first shows the group, but the empty-list check hides it again, because that
     * check runs last.
     */
    private final void detachPresenter() {
        OrderDetailModel detail = orderDetail;
        if (detail != null) {
            CustomizeDto customizeDto = detail.customize;
            CustomizeStyleDto styleDto = customizeDto != null ? customizeDto.customizeStyleDto : null;
            CustomizeStyleDesignDto designDto = styleDto != null ? styleDto.customizeStyleDesignDto : null;
            List<DesignProductionOutDto> productionList = designDto != null ? designDto.designProductionOutDtos : null;
            Group gBottomWrapper;
            if (designDto != null) {
                DesignImageInfoView designImageInfoView = (DesignImageInfoView) this.findViewById(ViewIds.designImageInfoView);
                designImageInfoView.setStatus(designDto);
                DesignConfirmInfoView designConfirmInfoView = (DesignConfirmInfoView) this.findViewById(ViewIds.designConfirmInfoView);
                designConfirmInfoView.setStatus(designDto.status);
                if (designDto.status == 1) {
                    gBottomWrapper = (Group) this.findViewById(ViewIds.gBottomWrapper);
                    gBottomWrapper.setVisibility(8);
                } else {
                    gBottomWrapper = (Group) this.findViewById(ViewIds.gBottomWrapper);
                    gBottomWrapper.setVisibility(0);
                }
            }
            // setInfo runs even when no design exists, and it receives a style DTO that may be
            // null.
            DesignConfirmInfoView designConfirmInfoView = (DesignConfirmInfoView) this.findViewById(ViewIds.designConfirmInfoView);
            CustomizeDto customize = detail.customize;
            designConfirmInfoView.setInfo(customize != null ? customize.customizeStyleDto : null);
            if (productionList == null || productionList.isEmpty()) {
                gBottomWrapper = (Group) this.findViewById(ViewIds.gBottomWrapper);
                gBottomWrapper.setVisibility(8);
            } else {
                DesignImageInfoView designImageInfoView = (DesignImageInfoView) this.findViewById(ViewIds.designImageInfoView);
                designImageInfoView.replaceData(productionList);
            }
        }
    }

    private final void openChatService() {
        OrderDetailModel orderDetailModel = orderDetail;
        // The design is taken through null checks on each level; without one the method does
        // nothing.
        final CustomizeStyleDesignDto designDto = orderDetailModel != null && orderDetailModel.customize != null
                && orderDetailModel.customize.customizeStyleDto != null
                ? orderDetailModel.customize.customizeStyleDto.customizeStyleDesignDto : null;
        if (designDto != null) {
            // AccountService is obtained asynchronously from ServiceRegistry; when none is
            // available, onEmpty passes this callback to CallbackDispatcher.
            ServiceRegistry.dispatch(AccountService.class, new ServiceCallback<AccountService>() {
                @Override
                public void onResult(AccountService service) {
                    // The chat is opened with the design's IM id and design name.
                    service.openChat(OnlineDesignActivity.this, designDto.imId, designDto.designName);
                }

                @Override
                public void onEmpty() {
                    CallbackDispatcher.dispatch(this);
                }
            });
        }
    }

    @Override
    public void initIntentData() {
        orderId = getIntent().getStringExtra("ID_KEY");
        attachPresenter();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_design_online;
    }

    @Override
    public void bindListeners() {
        // Chat history, the left action and the hurry click in the image view all end in openChat.
        TextView tvChatHistory = (TextView) this.findViewById(ViewIds.tvChatHistory);
        tvChatHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnlineDesignActivity.openChat(OnlineDesignActivity.this);
            }
        });
        TextView tvLeftAction = (TextView) this.findViewById(ViewIds.tvLeftAction);
        tvLeftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OnlineDesignActivity.openChat(OnlineDesignActivity.this);
            }
        });
        TextView tvRightAction = (TextView) this.findViewById(ViewIds.tvRightAction);
        tvRightAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Takes the first item flagged isSelect; flag stays false when none is selected,
                // which guards the use of selected below.
                DesignProductionOutDto selected = null;
                boolean flag = false;
                for (DesignProductionOutDto item : ((DesignImageInfoView) OnlineDesignActivity.this.findViewById(ViewIds.designImageInfoView)).getListData()) {
                    if (item.isSelect) {
                        selected = item;
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    // Without a selection the method shows a toast and sends no request.
                    ToastUtils.show("请选择一个稿件进行确认");
                    return;
                }
                // Form-encoded POST of the chosen productionId and the style id taken from
                // orderDetail, with a loading indicator shown while it runs.
                ApiRequest request = ApiRequest.post("demo-app-web-api/customize/confirmCustomizeDesignStyle");
                request.setContext(OnlineDesignActivity.this);
                request.asFormUrlEncoded();
                request.addParam("productionId", selected.productionId);
                OrderDetailModel model = OnlineDesignActivity.getOrderDetail(OnlineDesignActivity.this);
                request.addParam("customizeStyleId", Integer.valueOf(model.customize.customizeStyleDto.id));
                request.withLoading();
                request.execute(new BaseApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object instance) {
                        // On success it shows a toast, posts a ShareEvent on the event bus, and
                        // then closes this screen.
                        ToastUtils.show("确认成功");
                        EventBusUtils.post(new ShareEvent());
                        OnlineDesignActivity.this.finish();
                    }
                });
            }
        });
        ((DesignImageInfoView) this.findViewById(ViewIds.designImageInfoView)).setHurryClick(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                OnlineDesignActivity.openChat(OnlineDesignActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        // The two right-hand title bar icons open the navigation dialog and customer service
        // respectively.
        EasyTitleBar titleBar = (EasyTitleBar) this.findViewById(ViewIds.titleBar);
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MainNavDialog.show2(OnlineDesignActivity.this);
            }
        });
        titleBar.setRightTwoImageClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CustomerServiceHelper.openCustomerService(OnlineDesignActivity.this);
            }
        }));
    }

    // Looks up views by id and caches them
    public View findViewCached(int resId) {
        // Same lazy id-to-View cache as in the gem send screen; a null lookup is not kept as a
        // hit.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cacheView = (View) viewCache.get(resId);
        if (cacheView == null) {
            cacheView = this.findViewById(resId);
            viewCache.put(resId, cacheView);
        }
        return cacheView;
    }

    public final void attachPresenter() {
        // JSON-server GET with a loading indicator, passing orderId as headId and the token stored
        // under MALL_TOKEN in AppCacheStore.
        ApiRequest request = ApiRequest.get("demo-appstore-web-api/order/detial");
        request.setContext(activity);
        request.useJsonServer();
        request.withLoading();
        request.addParam("headId", orderId);
        request.addParam("token", AppCacheStore.getInstance().getString("MALL_TOKEN", ""));
        request.execute(new BaseApiCallback<OrderDetailModel>() {
            @Override
            public void onSuccess(OrderDetailModel instance) {
                // The model is stored before the refresh because detachPresenter reads orderDetail
                // rather than a parameter.
                OnlineDesignActivity.setOrderDetail(OnlineDesignActivity.this, instance);
                OnlineDesignActivity.refreshDesignInfo(OnlineDesignActivity.this);
            }
        });
    }

    /**
     * Returns the inherited activity field of the given instance.
     */
    public static final Activity getActivity(OnlineDesignActivity activity) {
        return activity.activity;
    }

    /**
     * Static setter and getter that let the request callback and the listeners reach the private
     * orderDetail.
     */
    public static final void setOrderDetail(OnlineDesignActivity activity, OrderDetailModel orderDetailModel) {
        activity.orderDetail = orderDetailModel;
    }

    public static final OrderDetailModel getOrderDetail(OnlineDesignActivity activity) {
        return activity.orderDetail;
    }

    /**
     * Static bridges from the callback and listeners to the private refresh and chat methods.
     */
    public static final void refreshDesignInfo(OnlineDesignActivity activity) {
        activity.detachPresenter();
    }

    public static final void openChat(OnlineDesignActivity activity) {
        activity.openChatService();
    }
}
