/*
 * Gathers an after-sale request for one order item and sends it to the presenter in a single call:
 * a reason, an optional description, up to three proof images and, for type 2, an address. The
 * TYPE_KEY extra sets the layout in initView. Type 0 shows a chooser whose two entries relaunch
 * this screen with type 1 or 2, while types 1, 2 and 3 show the form and ask the presenter for
 * reasons. Presenter callbacks fill shared state: showReasons refills reasons, showImages appends
 * image entries and showAddress sets addressId. submitApplication validates that state, and
 * showEmpty closes the screen with RESULT_OK.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.res.media.ImageGridAdapter;

import vip.jpark.app.baseui.imagepicker.MediaPickerActivity;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.event.ShareEvent;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.user.adapter.RefundReasonAdapter;
import vip.jpark.app.user.bean.OrderGoodInfo;
import vip.jpark.app.user.bean.ReasonData;
import vip.jpark.app.user.bean.ReturnReason;
import vip.jpark.app.user.dialog.RefundReasonDialog2;
import vip.jpark.app.user.ui.address.AddressListActivity;

/**
 * Applies for an after-sale service (refund or exchange) for one order item.
 */
public class ApplyAfterSaleActivity extends BaseMvpActivity<AfterSaleApplyPresenterImpl> implements View.OnClickListener,AfterSaleApplyView {

    /**
     * All view fields are filled by bindViews, which initView calls before anything else, and none
     * is null-checked later.
     */
    ImageView productImage;
    TextView nameView;
    TextView specView;
    RecyclerView imageList;

    TextView actionView;
    LinearLayout mainContainer;

    LinearLayout returnExchangeContainer;
    EditText descEdit;
    LinearLayout returnGoodsContainer;
    TextView refundReasonView;
    TextView returnGoodsView;
    TextView returnAmountView;

    LinearLayout exchangeGoodsContainer;
    TextView changeReasonView;
    TextView changeGoodsView;
    TextView contactNameView;
    TextView mobileView;
    TextView addressView;
    TextView descView;

    private OrderGoodInfo goodsInfo;
    /**
     * showReasons clears and refills this same list object rather than replacing it, then asks the
     * latest dialog to refresh.
     */
    private List<ReasonData> reasons = new ArrayList<>();
    private String headId;
    /**
     * Stays null until a reason is picked in the dialog, and submitApplication refuses to send
     * while it is null.
     */
    private ReasonData selectedReason;
    /**
     * A new dialog is made on each tap; only the most recent one is kept, so showReasons can
     * refresh it.
     */
    private RefundReasonDialog2 reasonDialog;

    /**
     * Created only for types 1, 2 and 3.
     */
    private ImageGridAdapter imageAdapter;

    /**
     * Defaults to 0, the chooser, when TYPE_KEY is missing.
     */
    private int type;

    /**
     * Set only by showAddress, and required at submit time only for type 2; refunds send it as
     * null unless an address was picked.
     */
    private String addressId;

    public static void startApplyAfterSale(Context from, OrderGoodInfo bean, int type, String headId) {
        Intent intent = new Intent(from, ApplyAfterSaleActivity.class);
        intent.putExtra("DATA_KEY", bean);
        intent.putExtra("TYPE_KEY", type);
        intent.putExtra("HEAD_ID_KEY", headId);
        from.startActivity(intent);
    }

    private void bindViews() {
        productImage = findViewById(ViewIds.iv_product);
        nameView = findViewById(ViewIds.tv_name);
        specView = findViewById(ViewIds.tv_spec);
        imageList = findViewById(ViewIds.rv_image);
        actionView = findViewById(ViewIds.tv_action);
        mainContainer = findViewById(ViewIds.ll_container_main);
        returnExchangeContainer = findViewById(ViewIds.ll_return_and_exchange);
        descEdit = findViewById(ViewIds.et_refund_desc);
        returnGoodsContainer = findViewById(ViewIds.ll_return_of_goods);
        refundReasonView = findViewById(ViewIds.tv_refund_reason);
        returnGoodsView = findViewById(ViewIds.tv_return_goods);
        returnAmountView = findViewById(ViewIds.tv_return_amount);
        exchangeGoodsContainer = findViewById(ViewIds.ll_exchange_goods);
        changeReasonView = findViewById(ViewIds.tv_change_reason);
        changeGoodsView = findViewById(ViewIds.tv_change_goods);
        contactNameView = findViewById(ViewIds.tv_contact_name);
        mobileView = findViewById(ViewIds.tv_mobile);
        addressView = findViewById(ViewIds.tv_address);
        descView = findViewById(ViewIds.tv_desc);
    }

    private void submitApplication() {
        if (selectedReason == null) {
            // The toast text differs between type 2 and every other type.
            ToastUtils.show(type == 2 ? "\u8bf7\u9009\u62e9\u6362\u8d27\u539f\u56e0" : "\u8bf7\u9009\u62e9\u9000\u6b3e\u539f\u56e0");
            return;
        }
        if (type == 2 && TextUtils.isEmpty(addressId)) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u6362\u8d27\u5730\u5740");
            return;
        }
        // The description may be empty, since it is not checked. Quantity is always the item's
        // full goodsInfo.num.
        String desc = descEdit.getText().toString();
        mPresenter.applyAfterSale(headId,
                goodsInfo.orderLineId,
                type,
                selectedReason.id,
                selectedReason.name,
                desc,
                goodsInfo.num,
                UserCache.getInstance().getUserId(),
                addressId,
                imageAdapter.getItems());
    }

    @Override
    public void showEmpty() {
        // The event goes to the default EventBus for other subscribers, and setResult comes before
        // finish so the caller receives RESULT_OK.
        EventBus.getDefault().post(new ShareEvent());
        Toast.makeText(mActivity, "\u64cd\u4f5c\u6210\u529f", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_apply_aftersale;
    }

    @Override
    public void bindListeners() {
        // Every view shares this activity as its listener, and onClick dispatches on the view id.
        // The image grid's add and delete views also route here through the adapter listener set
        // in initView.
        findViewById(ViewIds.tv_action).setOnClickListener(this);
        findViewById(ViewIds.cl_one).setOnClickListener(this);
        findViewById(ViewIds.cl_two).setOnClickListener(this);
        findViewById(ViewIds.tv_refund_reason).setOnClickListener(this);
        findViewById(ViewIds.tv_change_reason).setOnClickListener(this);
        findViewById(ViewIds.ll_address).setOnClickListener(this);
    }

    @Override
    public void showImages(List<String> images) {
        // New images are added after the existing ones, and the whole grid is then redrawn.
        imageAdapter.addItems(images);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAddress(AddressListInfo item) {
        // A null item is ignored, so the address shown and addressId stay as they were.
        if (item == null) {
            return;
        }
        addressId = item.id;
        contactNameView.setText(item.consignee);
        mobileView.setText(item.mobile);
        String street = item.street;
        if (TextUtils.isEmpty(street)) {
            street = "";
        }
        // Street is handled the same way as in the address list rows. For example, "A", "B", "C",
        // no street and "D" show "ABCD".
        addressView.setText(String.format("%s%s%s%s%s", item.province, item.city, item.area, street, item.address));
    }

    @Override
    public void initView() {
        bindViews();
        Intent it = getIntent();
        // With no intent the views are bound but goodsInfo stays null and no layout is chosen.
        if (it == null) {
            return;
        }
        goodsInfo = it.getParcelableExtra("DATA_KEY");
        new com.google.gson.Gson().toJson(goodsInfo);
        type = it.getIntExtra("TYPE_KEY", 0);
        headId = it.getStringExtra("HEAD_ID_KEY");

        // From here on goodsInfo must be non-null, so the DATA_KEY extra is required.
        nameView.setText(goodsInfo.goodsName);
        specView.setText("\u89c4\u683c: " + goodsInfo.skuName);
        GlideImageLoader2.loadRoundedImage(productImage, goodsInfo.masterPicUrl, 4);

        // type 0 lets the user pick a service, 1 and 3 are refunds, 2 is an exchange
        switch (type) {
            case 1:
            case 3: {
                returnExchangeContainer.setVisibility(View.VISIBLE);
                mainContainer.setVisibility(View.GONE);
                exchangeGoodsContainer.setVisibility(View.GONE);
                returnGoodsContainer.setVisibility(View.VISIBLE);
                mPresenter.queryReasons(ReturnReason.REASON_FOR_REFUND.getCode());
                refundReasonView.setText("\u8bf7\u9009\u62e9\u9000\u6b3e\u539f\u56e0");
                // For example, num 2 shows "2" followed by a fixed suffix.
                returnGoodsView.setText(String.format("%d\u4ef6", goodsInfo.num));
                returnAmountView.setText(String.format("\u00a5%s", goodsInfo.payAmount));
                descView.setText("\u9000\u6b3e\u8bf4\u660e\uff1a");
                descEdit.setHint("\u53ef\u8f93\u5165\u9000\u6b3e\u8bf4\u660e");
                break;
            }
            case 2: {
                returnExchangeContainer.setVisibility(View.VISIBLE);
                mainContainer.setVisibility(View.GONE);
                returnGoodsContainer.setVisibility(View.GONE);
                exchangeGoodsContainer.setVisibility(View.VISIBLE);
                mPresenter.queryReasons(ReturnReason.REASON_FOR_REPLACE.getCode());
                descView.setText("\u6362\u8d27\u8bf4\u660e\uff1a");
                descEdit.setHint("\u53ef\u8f93\u5165\u6362\u8d27\u8bf4\u660e");
                changeReasonView.setText("\u8bf7\u9009\u62e9\u6362\u8d27\u539f\u56e0");
                changeGoodsView.setText(String.format("%d\u4ef6", goodsInfo.num));
                returnAmountView.setText(String.format("%s%s", "\u00a5", goodsInfo.payAmount));
                // Only the request is made here. The address fields and addressId change only when
                // showAddress runs.
                mPresenter.loadDefaultAddress();
                break;
            }
            // The chooser only: no image adapter is made and the action view is not made visible.
            // Any type other than 0–3 matches no case and leaves the layout's visibilities as they
            // are.
            case 0: {
                returnGoodsContainer.setVisibility(View.GONE);
                exchangeGoodsContainer.setVisibility(View.GONE);
                returnExchangeContainer.setVisibility(View.GONE);
                mainContainer.setVisibility(View.VISIBLE);
                break;
            }
        }
        if (type == 1
                || type == 3
                || type == 2) {
            // The grid spans 3 columns, which matches the limit of three images enforced when
            // opening the picker.
            imageAdapter = new ImageGridAdapter(mActivity, 3, true, true);
            imageList.setAdapter(imageAdapter);
            imageList.setLayoutManager(new GridLayoutManager(this, 3));
            imageAdapter.setOnClickListener(this);
            actionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the media picker. The chosen media are passed to the presenter
        // for upload.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            ArrayList images = bundle.getParcelableArrayList("selectedMedias");
            mPresenter.uploadProofs(images);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            AddressListInfo item = data.getParcelableExtra("SELECTED_ADDRESS");
            showAddress(item);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.tv_action) {
            submitApplication();
        } else if (id == ViewIds.cl_one) {
            // Starts a fresh instance with type 1 or 2 on top of this one, and this chooser stays
            // open underneath.
            startApplyAfterSale(mActivity, goodsInfo, 1, headId);
        } else if (id == ViewIds.cl_two) {
            startApplyAfterSale(mActivity, goodsInfo, 2, headId);
        } else if (id == ViewIds.tv_refund_reason || id == ViewIds.tv_change_reason) {
            // If reasons have not loaded yet the dialog starts empty, and showReasons refreshes it
            // once they arrive.
            reasonDialog = new RefundReasonDialog2(mActivity, reasons, type);
            reasonDialog.setListener(new RefundReasonAdapter.OnReasonSelectedListener() {
                @Override
                public void onReasonSelected(ReasonData item, int position) {
                    TextView reasonView;
                    // The clicked view chooses which label shows the name, but both labels set the
                    // same selectedReason.
                    if (v.getId() == ViewIds.tv_refund_reason) {
                        reasonView = refundReasonView;
                    } else {
                        reasonView = changeReasonView;
                    }
                    reasonView.setText(item.name);
                    selectedReason = item;
                }
            });
            reasonDialog.show();
        } else if (id == ViewIds.addIv) {
            // Opens the picker with the remaining slots, 3 minus the current count: with 1 image
            // it allows 2 more, using request code 1.
            MediaPickerActivity.start(this, 3 - imageAdapter.getItems().size(), 1);
        } else if (id == ViewIds.deleteIv) {
            // The position is read from the delete view's tag, which must hold an Integer.
            int position = (Integer) v.getTag();
            imageAdapter.getItems().remove(position);
            imageAdapter.notifyItemRemoved(position);
            // Items after the removed one are rebound so their positions stay correct. For
            // example, removing position 0 of 3 leaves 2 items, so range (0, 2) is refreshed.
            imageAdapter.notifyItemRangeChanged(position, imageAdapter.getItems().size() - position);
        } else if (id == ViewIds.ll_address) {
            // Select mode with no city limit; the result returns with request code 2.
            AddressListActivity.startForResult(mActivity, true, 2);
        }
    }

    @Override
    public void showReasons(List<ReasonData> reasonList) {
        reasons.clear();
        reasons.addAll(reasonList);
        if (reasonDialog != null) {
            reasonDialog.refreshAdapter();
        }
    }
}
