/*
 * Runs the gem-shipment screen of a custom order in one of two modes, chosen by the IS_SEND extra.
 * In send mode the presenter loads an address, and the user types or scans a courier company and
 * tracking number and then submits them. In view mode the submit button is hidden, and the
 * presenter loads the recorded shipment into SendInfoView and ConfirmAcceptView. initIntentData
 * reads the extras and starts the mode's load, and the presenter answers through showAddress or
 * showGemSendDetail. Submitting depends on selectedAddress, which only showAddress sets, so the
 * address load must finish before submit has any effect.
 */
package vip.jpark.app.user.ui.order.custom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.resource.StringIds;
import app.resource.ViewIds;

import com.yzq.zxinglibrary.android.CaptureActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import vip.jpark.app.common.bean.custom.CustomizeLinkDto;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.StatusBarHelper;
import vip.jpark.app.user.ui.order.custom.gemsend.CustomOrderPresenter;
import vip.jpark.app.user.ui.order.custom.gemsend.GemSendView;
import vip.jpark.app.user.ui.order.custom.bean.CustomizeExpressDto;
import vip.jpark.app.user.ui.order.custom.bean.GemSendDetail;
import vip.jpark.app.user.widget.ConfirmAcceptView;
import vip.jpark.app.user.widget.OrderImageListView;
import vip.jpark.app.user.widget.SendInfoView;

public final class GemSendActivity extends BaseMvpActivity<CustomOrderPresenter> implements GemSendView {
    /**
     * Starts at -1, which is also the fallback when CUSTOM_ID is absent, and is passed to every
     * presenter call unchanged.
     */
    private int customId = -1;
    /**
     * True selects send (entry) mode and false selects view mode; initIntentData defaults it to
     * true when IS_SEND is missing.
     */
    private boolean isSend;
    private String orderNo = "";
    /**
     * Raw map from boxed view id to View, created lazily by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Set only in showAddress; while it is null the submit click ends without calling the
     * presenter.
     */
    private AddressListInfo selectedAddress;
    
    /**
     * Reissues the same mode-dependent load as initIntentData without changing any visibility, so
     * it refreshes data only.
     */
    @Override
    public void loadCustomData() {
        if (isSend) {
            CustomOrderPresenter presenter = this.getPresenter();
            if (presenter != null) {
                presenter.loadAddress(customId);
            }
        } else {
            CustomOrderPresenter presenter = this.getPresenter();
            if (presenter != null) {
                presenter.loadSendDetail(customId);
            }
        }
    }

    @Override
    public void initIntentData() {
        isSend = getIntent().getBooleanExtra("IS_SEND", true);
        orderNo = getIntent().getStringExtra("ORDER_NO");
        customId = getIntent().getIntExtra("CUSTOM_ID", -1);
        // Images are shown only when PIC_LIST is present; otherwise the list view keeps its
        // current content.
        ArrayList urls = getIntent().getParcelableArrayListExtra("PIC_LIST");
        if (urls != null) {
            OrderImageListView orderImageListView = (OrderImageListView) this.findViewById(ViewIds.orderImageListView);
            orderImageListView.showImages(urls);
        }
        // Send mode only loads the address; view mode also swaps the submit button (8 is
        // View.GONE) for the confirm view (0 is View.VISIBLE) before loading shipment detail.
        if (isSend) {
            CustomOrderPresenter presenter = this.getPresenter();
            if (presenter != null) {
                presenter.loadAddress(customId);
            }
        } else {
            TextView textView = (TextView) this.findViewById(ViewIds.tvSubmit);
            textView.setVisibility(8);
            ConfirmAcceptView confirmAcceptView = (ConfirmAcceptView) this.findViewById(ViewIds.confirmAcceptView);
            confirmAcceptView.setVisibility(0);
            CustomOrderPresenter presenter = this.getPresenter();
            if (presenter != null) {
                presenter.loadSendDetail(customId);
            }
        }
        SendInfoView sendInfoView = (SendInfoView) this.findViewById(ViewIds.sendInfoView);
        // Express fields are editable only in send mode, and the image list is told the mode with
        // the same flag.
        sendInfoView.setEditVisible(isSend);
        OrderImageListView orderImageListView = (OrderImageListView) this.findViewById(ViewIds.orderImageListView);
        orderImageListView.showGemSend(isSend);
        TextView textView = (TextView) this.findViewById(ViewIds.tvOrderNo);
        textView.setText(this.orderNo);
        TextView textView2 = (TextView) this.findViewById(ViewIds.tvOrderType);
        textView2.setText(this.getString(StringIds.custom_order));
        OrderImageListView orderImageListView2 = (OrderImageListView) this.findViewById(ViewIds.orderImageListView);
        // The image list is made visible in both modes, even when no PIC_LIST was passed.
        orderImageListView2.setVisibility(0);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_gem_send;
    }

    @Override
    public void bindListeners() {
        // Hide the submit button while the soft keyboard is shown
        this.statusBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public final void onKeyboardChange(boolean keyboardShown, int keyboardHeight) {
                if (keyboardShown) {
                    TextView textView = (TextView) GemSendActivity.this.findViewById(ViewIds.tvSubmit);
                    textView.setVisibility(8);
                } else {
                    TextView textView2 = (TextView) GemSendActivity.this.findViewById(ViewIds.tvSubmit);
                    textView2.setVisibility(0);
                }
            }
        });
        TextView textView = (TextView) this.findViewById(ViewIds.tvSubmit);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SendInfoView sendInfoView = (SendInfoView) GemSendActivity.this.findViewById(ViewIds.sendInfoView);
                // Each guard fails silently: invalid express input, a missing address or a missing
                // presenter all end the click with no request and no message.
                if (sendInfoView.validateExpressInput()) {
                    String company = ((SendInfoView) GemSendActivity.this.findViewById(ViewIds.sendInfoView)).getExpressCompany();
                    String shipmentNo = ((SendInfoView) GemSendActivity.this.findViewById(ViewIds.sendInfoView)).getExpressNo();
                    AddressListInfo info = GemSendActivity.getSelectedAddress(GemSendActivity.this);
                    if (info != null) {
                        CustomOrderPresenter presenter = GemSendActivity.getPresenter(GemSendActivity.this);
                        if (presenter != null) {
                            int customId = GemSendActivity.getCustomId(GemSendActivity.this);
                            // Address, consignee and mobile come from the loaded AddressListInfo,
                            // not from text in SendInfoView.
                            String address = info.address;
                            String consignee = info.consignee;
                            String mobile = info.mobile;
                            presenter.submitSendInfo(customId, address, consignee, mobile, company, shipmentNo);
                        }
                    }
                }
            }
        });
        ImageView imageView = (ImageView) this.findViewById(ViewIds.scanCode);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(GemSendActivity.this, CaptureActivity.class);
                // Opens the QR scanner with request code 100; onActivityResult copies the scanned
                // text into the shipment number field.
                GemSendActivity.this.startActivityForResult(intent, 100);
            }
        });
        EasyTitleBar titleBar = (EasyTitleBar) this.findViewById(ViewIds.titleBar);
        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The two right-hand title bar icons open the navigation dialog and customer
                // service respectively.
                MainNavDialog.show2(GemSendActivity.this);
            }
        });
        titleBar.setRightTwoImageClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CustomerServiceHelper.openCustomerService(GemSendActivity.this);
            }
        }));
    }

    @Override
    public void showGemSendDetail(GemSendDetail data) {
        // Only the first express entry is used; when the list is empty the send and receive fields
        // stay untouched, but the gem QC list at the end is still shown.
        if (!data.getCustomizeExpressDtos().isEmpty()) {
            CustomizeExpressDto express = data.getCustomizeExpressDtos().get(0);
            SendInfoView sendInfoView = (SendInfoView) this.findViewById(ViewIds.sendInfoView);
            sendInfoView.setAddressInfo(express.getAddress(), express.getConsignee(), express.getMobile());
            SendInfoView sendInfoView2 = (SendInfoView) this.findViewById(ViewIds.sendInfoView);
            sendInfoView2.setExpressInfo(express.getExpressCompany(), express.getExpressNo(), express.getSendTime());
            ConfirmAcceptView acceptView = (ConfirmAcceptView) this.findViewById(ViewIds.confirmAcceptView);
            // The numeric express id is converted to a String because ConfirmAcceptView takes the
            // id as text.
            acceptView.updateExpressId(String.valueOf(express.getId()));
            ConfirmAcceptView acceptView2 = (ConfirmAcceptView) this.findViewById(ViewIds.confirmAcceptView);
            acceptView2.setReceiveDate(express.getReceiveTime());
            List<CustomizeLinkDto> list = express.getCustomizeLinkDtos();
            // Receive images are set only when link entries exist, so an empty list leaves the
            // view's previous images in place.
            if (!list.isEmpty()) {
                ConfirmAcceptView acceptView3 = (ConfirmAcceptView) this.findViewById(ViewIds.confirmAcceptView);
                acceptView3.setReceiveImages(list);
            }
        }
        ConfirmAcceptView acceptView4 = (ConfirmAcceptView) this.findViewById(ViewIds.confirmAcceptView);
        acceptView4.showGemList(data.getCustomizeGemQcDtos());
    }

    @Override
    public void showAddress(AddressListInfo data) {
        SendInfoView sendInfoView = (SendInfoView) this.findViewById(ViewIds.sendInfoView);
        String address = data.address;
        String consignee = data.consignee;
        String mobile = data.mobile;
        sendInfoView.setAddressInfo(address, consignee, mobile);
        // Stored for the submit click, which reads this object again rather than SendInfoView's
        // fields.
        this.selectedAddress = data;
    }

    @Override
    public void initView() {
        // fitsSystemWindows is configured before init so that it takes effect when the bar is
        // initialised.
        ImmersionBar navigationHeightUtil = this.statusBar;
        navigationHeightUtil.fitsSystemWindows(true);
        navigationHeightUtil.init();
        StatusBarHelper.init(this);
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when the launched activity sent no Intent back, leaving the shipment field
        // unchanged; requestCode and resultCode are not checked.
        if (data == null) return;
        // Fill the shipment number with the scanned code
        String resultStr = data.getStringExtra("codedContent");
        ((EditText) findViewById(ViewIds.etShipmentNumber)).setText(String.valueOf(resultStr));
    }


    // Looks up views by id and caches them
    public View findViewCached(int resId) {
        // Lazily creates the map. A view found once is returned on later calls without a new
        // lookup, while an id whose lookup returned null is looked up again each time, because get
        // returns null for it.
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

    /**
     * Returns the inherited activity field of the given instance.
     */
    public static final Activity getActivity(GemSendActivity activity) {
        return activity.activity;
    }

    /**
     * Static bridges that let the anonymous listeners read the presenter, selectedAddress and
     * customId of the enclosing activity.
     */
    public static final CustomOrderPresenter getPresenter(GemSendActivity activity) {
        return activity.getPresenter();
    }

    public static final AddressListInfo getSelectedAddress(GemSendActivity activity) {
        return activity.selectedAddress;
    }

    public static final int getCustomId(GemSendActivity activity) {
        return activity.customId;
    }
}
