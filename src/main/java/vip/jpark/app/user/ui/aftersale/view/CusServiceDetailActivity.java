/*
 * Shows one after-sale request. initView reads the request id and an optional AfterSaleData from
 * the intent and asks the presenter for details. showDetail then fills the status, merchant
 * address, logistics, goods, refund fields and proof images from the returned AfterSaleDetailData.
 * The status code picks the headline, its colour and what the single action button does: revoke,
 * contact customer service, fill in a tracking number or confirm receipt. detailData is null until
 * the first non-null showDetail, so click handlers that read it either check for null or are only
 * attached after it is set. onSuccess, and an OK result from the logistics form under request code
 * 2, both set RESULT_OK and close the screen.
 */
package vip.jpark.app.user.ui.aftersale.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.route.RouteNavigator;
import app.resource.LayoutIds;
import app.resource.StringIds;
import app.resource.ViewIds;
import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.uitls.CustomerServiceLauncher;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.RoundImageView;
import vip.jpark.app.user.adapter.RefundImgAdapter;
import vip.jpark.app.user.bean.AfterSaleData;
import vip.jpark.app.user.bean.AfterSaleDetailData;

@Route(path = "/module_user/after_sale_detail")
public class CusServiceDetailActivity extends BaseMvpActivity<AfterSaleDetailPresenterImpl> implements AfterSaleDetailView {

    /**
     * Read from the "ID_KEY" extra; used for every detail load and as the id sent to the logistics
     * form when no AfterSaleData came with the intent.
     */
    private String afterSaleId;
    /**
     * Read from the "KEY_KEY" parcelable extra and only used by refundListener; it may be null.
     */
    @Deprecated
    private AfterSaleData afterSaleData;
    /**
     * Null until showDetail gets a non-null response; the bind methods read it without null
     * checks, so they are only called from showDetail.
     */
    private AfterSaleDetailData detailData;


    View titleLayout;

    private AppCompatImageView backView;

    TextView statusView;
    TextView orderDescView;

    LinearLayout addressLayout;
    TextView receiverNameView;
    TextView mobileView;
    TextView addressView;

    private ConstraintLayout goodsLayout;
    ImageView productImageView;
    TextView productNameView;
    TextView priceView;
    TextView specView;
    TextView numView;
    TextView reasonLabelView;
    TextView reasonView;
    TextView afterSaleNoView;
    LinearLayout refundAmountLayout;
    TextView refundAmountView;
    TextView applyDateView;

    View finishDataLayout;
    TextView finishDateView;

    /**
     * 凭证
     */
    LinearLayout imagesLayout;
    TextView voucherLabel;        //换货凭证 or 退款凭证
    RecyclerView imageRecycler;
    RefundImgAdapter refundImgAdapter;
    /**
     * Backing list given to refundImgAdapter; bindRefundInfo appends to it and notifies the
     * adapter instead of creating a new one.
     */
    private List<String> imageUrls = new ArrayList<>();

    LinearLayout logisticsLayout;
    TextView logisticsNameView;
    TextView logisticsNoView;

    TextView actionView;
    /**
     * Holds the same URLs in the same order as imageUrls, so a tapped adapter position indexes
     * straight into it for the preview.
     */
    private ArrayList<String> previewUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_customer_service_detail;
    }

    @Override
    public void initView() {
        // Views are bound first because everything below, including the listeners, dereferences
        // these fields.
        bindViews();
        setImmersive(true);
        ScreenUtils2.addStatusBarMargin(activity, titleLayout);

        afterSaleId = getIntent().getStringExtra("ID_KEY");
        afterSaleData = getIntent().getParcelableExtra("KEY_KEY");
        // The presenter answers through showDetail or onLoadFailed.
        presenter.loadDetail(afterSaleId);

        //退款凭证图片
        refundImgAdapter = new RefundImgAdapter(imageUrls);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        // Proof images scroll in a single horizontal row.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setAdapter(refundImgAdapter);
        imageRecycler.setLayoutManager(llm);
        refundImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImagePreviewActivity.start(activity, previewUrls, position);
            }
        });

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before details load, or on a detail without an order line, do nothing.
                if (detailData != null && detailData.orderLineDto != null) {
                    RouteNavigator.openGoodsDetail(detailData.orderLineDto.actId);
                }
            }
        });
    }


    private void bindViews() {
        titleLayout = findViewById(ViewIds.titleCl);
        backView = findViewById(ViewIds.backIv);
        ScrollView scrollView = findViewById(ViewIds.sv_container);
        statusView = findViewById(ViewIds.tv_status);
        orderDescView = findViewById(ViewIds.tv_order_description);

        addressLayout = findViewById(ViewIds.ll_address);
        receiverNameView = findViewById(ViewIds.tv_receiver_name);
        mobileView = findViewById(ViewIds.tv_mobile);
        addressView = findViewById(ViewIds.tv_address);

        goodsLayout = findViewById(ViewIds.goodCl);
        // The image slot is a RoundImageView held through its ImageView type.
        productImageView = (RoundImageView) findViewById(ViewIds.iv);
        productNameView = findViewById(ViewIds.tv_product_name);
        specView = findViewById(ViewIds.tv_spec);
        priceView = findViewById(ViewIds.tv_price);
        numView = findViewById(ViewIds.tv_num);
        reasonLabelView = findViewById(ViewIds.tv_reason_str);
        reasonView = findViewById(ViewIds.tv_reason);

        afterSaleNoView = findViewById(ViewIds.tv_after_sale_no);
        refundAmountLayout = findViewById(ViewIds.ll_refund_amount);
        refundAmountView = findViewById(ViewIds.tv_refund_amount);
        applyDateView = findViewById(ViewIds.tv_apply_date);

        finishDataLayout = findViewById(ViewIds.llFinishData);
        finishDateView = findViewById(ViewIds.tv_finish_date);

        //退款凭证布局
        imagesLayout = findViewById(ViewIds.ll_images);
        voucherLabel = findViewById(ViewIds.tv_pingzheng);
        imageRecycler = findViewById(ViewIds.rv);

        logisticsLayout = findViewById(ViewIds.ll_logistics_info);
        logisticsNameView = findViewById(ViewIds.tv_logistics_name);
        logisticsNoView = findViewById(ViewIds.tv_logistics_no);

        actionView = findViewById(ViewIds.tv_action);
    }

    @Override
    public void onReload() {
        // Repeats the initView request with the id from the intent.
        presenter.loadDetail(afterSaleId);
    }

    @Override
    public void onLoadFailed() {
        showErrorView();
    }


    @Override
    public void showDetail(AfterSaleDetailData info) {
        // A null payload is shown as an error instead of binding empty fields.
        if (info == null) {
            showErrorView();
            return;
        }
        this.detailData = info;
        bindStatus();
        bindLogisticsAndMode();
        bindGoodsInfo();
        bindRefundInfo();
        // Content is revealed only after every section has been bound.
        showContentView();
    }

    /**
     * 绑定物流信息、根据换货或退款显示不同布局
     */
    private void bindLogisticsAndMode() {
        //绑定地址信息
        if (!TextUtils.isEmpty(detailData.merchantName) && !TextUtils.isEmpty(detailData.merchantPhone)) {
            // The merchant block is shown only when both name and phone are present; an empty
            // address alone does not hide it.
            addressLayout.setVisibility(View.VISIBLE);
            bindMerchantInfo();
        }

        //根据退货 、换货处理
        if (detailData.mode == 2) {     //换货
            // Mode 2 is an exchange and hides the refund amount row; every other mode value,
            // including 0, takes the refund branch.
            voucherLabel.setText("换货凭证");
            refundAmountLayout.setVisibility(View.GONE);
        } else {
            // Only the refund branch relabels the reason row; the exchange branch leaves it
            // unchanged.
            voucherLabel.setText("退款凭证");
            reasonLabelView.setText("退款原因：");
        }

        //物流信息
        if (!TextUtils.isEmpty(detailData.userExpressOrder) && !TextUtils.isEmpty(detailData.userExpressName)) {
            // Shown only when both the user's tracking number and courier name are present.
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsNameView.setText(detailData.userExpressName);
            logisticsNoView.setText(detailData.userExpressOrder);
        }
    }

    /**
     * bind 状态、状态描述、按钮
     */
    private void bindStatus() {
        // Each listed status sets the headline, its colour and the action button; unlisted codes
        // leave these views unchanged. Because nothing follows the switch, return and break act
        // the same. Example: status 7 shows a green 审核通过 headline and a button that opens the
        // logistics form with request code 2.
        switch (detailData.status) {
            case 1:   //审核中
            case 2:
            case 3:
                statusView.setText("订单审核中");
                statusView.setTextColor(Color.parseColor("#FF6B00"));
                actionView.setText("撤销申请");
                // Revoking goes through the confirmation dialog in cancelListener.
                actionView.setOnClickListener(cancelListener);
                orderDescView.setText("客服可能与您电话沟通");
                break;
            case 4:     //拒绝申请
                statusView.setText(StringIds.refuse_apply);
                statusView.setTextColor(Color.parseColor("#F44C41"));
                actionView.setText("联系客服");
                showFinishDate();
                actionView.setOnClickListener(contactListener);
                // The rejection reason replaces the description only when it is non-empty.
                if (!TextUtils.isEmpty(detailData.accountfor)) {
                    orderDescView.setText(detailData.accountfor);
                }
                return;
            case 6:  //审核通过
            case 7:
                orderDescView.setText("请在7天内按照下方地址寄回商品");
                statusView.setText("审核通过");
                statusView.setTextColor(Color.parseColor("#2B9342"));
                actionView.setText("填写物流单号");
                // The logistics form's result returns through onActivityResult with request code
                // 2.
                actionView.setOnClickListener(refundListener);
                showFinishDate();
                break;
            case 5:  //等待退款
                statusView.setText("等待退款");
                statusView.setTextColor(Color.parseColor("#2B9342"));
                actionView.setVisibility(View.GONE);
                orderDescView.setText("平台收到货后7个工作日内原路径退回货款");
                break;
            case 8:  //退货退款中
                statusView.setText("退货退款中");
                statusView.setTextColor(Color.parseColor("#F44C41"));
                actionView.setText("联系客服");
                actionView.setOnClickListener(contactListener);
                break;
            case 9:  //拒绝申请
            case 10:
                statusView.setText("拒绝申请");
                showFinishDate();
                statusView.setTextColor(Color.parseColor("#F44C41"));
                actionView.setText("联系客服");
                actionView.setOnClickListener(contactListener);
                if (!TextUtils.isEmpty(detailData.accountfor)) {
                    orderDescView.setText(detailData.accountfor);
                }
                return;
            case 11:  //已完成
            case 12:
            case 14:
            case 15:
                statusView.setText("已完成");
                showFinishDate();
                statusView.setTextColor(Color.parseColor("#2B9342"));
                actionView.setVisibility(View.GONE);
                return;
            case 16:  //退款中
                statusView.setText("退款中");
                statusView.setTextColor(Color.parseColor("#F44C41"));
                actionView.setVisibility(View.GONE);
                break;
            case 13:  //换货中
                statusView.setText("换货中");
                statusView.setTextColor(Color.parseColor("#4ABCDF"));
                actionView.setText("确认收货");
                // Confirming receipt sends detailData.id at once, without the confirmation step
                // that revoke uses.
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.confirmReceipt(detailData.id);
                    }
                });
        }
    }

    /**
     * Shared by statuses 4, 8, 9 and 10 to open customer service.
     */
    View.OnClickListener contactListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CustomerServiceLauncher.start(activity);
        }
    };

    /**
     * 撤销申请
     */
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommonDialog.DialogBuilder dialog = new CommonDialog.DialogBuilder(activity);
            dialog.setCancelable(false);
            dialog.setMessage("确认撤销订单？");
            dialog.setNegativeButton("取消", null);
            dialog.setPositiveButton("确定", "#FF6B00", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Revokes by the id in the loaded detail, not by afterSaleId from the intent.
                    presenter.revokeApply(detailData.id);
                }
            });
            dialog.show();
        }
    };

    /**
     * Starts the logistics form with request code 2, which onActivityResult checks. Without an
     * AfterSaleData from the intent, a new one carrying only afterSaleId is sent; the form reads
     * only its id.
     */
    View.OnClickListener refundListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (afterSaleData == null) {
                AfterSaleData data = new AfterSaleData();
                data.id = afterSaleId;
                FillInLogisticsNoActivity.start(activity, data, 2);
            } else {
                FillInLogisticsNoActivity.start(activity, afterSaleData, 2);
            }
        }
    };

    /**
     * The finish row is shown even when updateTime is empty, and then its date text is left
     * unchanged.
     */
    private void showFinishDate() {
        finishDataLayout.setVisibility(View.VISIBLE);
        if (detailData != null && !TextUtils.isEmpty(detailData.updateTime)) {
            finishDateView.setText(detailData.updateTime);
        }
    }

    /**
     * 填入商家信息
     */
    private void bindMerchantInfo() {
        receiverNameView.setText("联系人：" + detailData.merchantName);
        mobileView.setText(detailData.merchantPhone);
        addressView.setText(detailData.merchantAddress);
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo() {
        // Image, name and spec all come from the order line and are skipped together when it is
        // null.
        if (detailData.orderLineDto != null) {
            Glide.with(activity).load(detailData.orderLineDto.masterPicUrl).into(productImageView);
            productNameView.setText(detailData.orderLineDto.goodsName);
            specView.setText("规格：" + detailData.orderLineDto.prop);
        }

        // A zero count leaves the quantity text unset; for example, num 3 shows 数量：X3.
        if (detailData.num != 0)
            numView.setText("数量：X" + detailData.num);

        if (detailData.orderLineDto != null)
            PriceFormatter.setPriceText(priceView, detailData.orderLineDto.price, 14, 10);
    }

    /**
     * 绑定售后信息
     */
    private void bindRefundInfo() {
        // Reason, after-sale number and apply date are set even when empty; the refund amount is
        // formatted only when present.
        reasonView.setText(detailData.reasonName);
        afterSaleNoView.setText(detailData.afterSaleNo);
        if (!TextUtils.isEmpty(detailData.refundPrice)) {
            PriceFormatter.setPriceText(refundAmountView, detailData.refundPrice, 14, 10);
        }

        applyDateView.setText(detailData.createTime);

        //绑定 退款凭证
        if (!TextUtils.isEmpty(detailData.proofUrl1)) {
            // Up to three proof URLs are collected in order, and empty ones are skipped. For
            // example, if only proofUrl1 and proofUrl3 are set, the row has two images at
            // positions 0 and 1.
            imageUrls.add(detailData.proofUrl1);
            previewUrls.add(detailData.proofUrl1);
        }

        if (!TextUtils.isEmpty(detailData.proofUrl2)) {
            imageUrls.add(detailData.proofUrl2);
            previewUrls.add(detailData.proofUrl2);
        }

        if (!TextUtils.isEmpty(detailData.proofUrl3)) {
            imageUrls.add(detailData.proofUrl3);
            previewUrls.add(detailData.proofUrl3);
        }

        // With no proofs the whole voucher section is hidden; otherwise the adapter is told its
        // shared list has grown.
        if (imageUrls.isEmpty()) {
            imagesLayout.setVisibility(View.GONE);
        } else {
            refundImgAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean useStateLayout() {
        return true;
    }


    /**
     * Success callback from the view contract: reports RESULT_OK to this screen's caller and
     * closes.
     */
    @Override
    public void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the logistics form started by refundListener; its OK result is passed
        // on to this screen's caller before closing.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
