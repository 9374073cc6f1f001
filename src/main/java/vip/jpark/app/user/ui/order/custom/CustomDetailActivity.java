/*
 * Shows one customization order and lets the user act on it by status. The intent's "order_id" is
 * passed to presenter.loadOrderDetail, and the result comes back through showOrderDetail, which
 * stores it in orderDetail and sets each section and the bottom buttons. At status 8 it also
 * requests the default address, which arrives in showDefaultAddress. The bottom button then
 * submits that address through submitAddress, and onSaveSuccess either settles a zero balance or
 * opens payment. Every click handler reads orderDetail, so clicks assume at least one load has
 * finished; the detail is reloaded from loadData, initIntentData, onResume and onActivityResult.
 */
package vip.jpark.app.user.ui.order.custom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.service.OrderNavigator;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.user.adapter.order.CustomGemAdapter;
import vip.jpark.app.user.adapter.order.CustomStyleAdapter;
import vip.jpark.app.user.bean.order.OrderDetailModel;
import vip.jpark.app.user.ui.order.logist.LogisticsActivity;
import vip.jpark.app.user.ui.order.mvp.OrderDetailPresenter;
import vip.jpark.app.user.ui.order.mvp.OrderDetailView;

/**
 * 描述：定制详情
 */
public class CustomDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailView, View.OnClickListener {


    private TextView designIng;


    private RecyclerView gem;

    private TextView styleInfo;
    private RecyclerView styleImg;

    private TextView designDetail;

    private RelativeLayout bottomLly;
    private TextView payAmountTv;

    private TextView tvOrderDetailWuliu;
    private TextView tvOrderDetailWuliuTime;
    private ConstraintLayout addressCly;
    private LinearLayout llOrderWuliu;

    private LinearLayout canPayAmountLly;
    private TextView canPayAmountTv;

    private TextView planMoneyTv;

    private LinearLayout depositPayTimeLly;
    private LinearLayout depositPayTypeLly;
    private LinearLayout estimateDepositAmountLly;
    private TextView depositPayTimeTv;
    private TextView depositPayTypeTv;
    private TextView estimateDepositAmountTv;

    private LinearLayout estimateProcessAmountLly;
    private LinearLayout processAmountLly;
    private TextView estimateProcessAmountTv;
    private TextView processAmountTv;
    private TextView tv_order_bottom3;
    private LinearLayout ll_order_bottom;
    private TextView issned;

    private ImageView orderStatusImg;
    private TextView orderDetailStatus;
    private TextView orderDetailRecipientsName;
    private TextView orderDetailRecipientsPhone;
    private TextView orderDetailRecipientsAddress;

    private AppCompatTextView orderNo;
    private AppCompatTextView copyClick;
    private AppCompatTextView orderTimeTv;

    private AppCompatTextView categoryType;
    private AppCompatTextView materialTv;
    private AppCompatTextView sizeTv;
    private AppCompatTextView orderNote;
    private TextView orderLeftBtn;
    private TextView orderRightBtn;

    /**
     * Null until the first showOrderDetail call. onClick, both button handlers, onSaveSuccess and
     * onActivityResult all dereference it and its customize part.
     */
    OrderDetailModel orderDetail;
    /**
     * Set only by showDefaultAddress. submitAddress needs it non-null with a non-empty id before
     * it saves.
     */
    AddressListInfo address;
    /**
     * Starts empty and is replaced by the intent extra, which is null when "order_id" is absent.
     * onResume skips its reload in that case.
     */
    String orderId="";

    /**
     * Sets only the status icon and label. Codes with no case, such as 13 or anything below 2,
     * leave both views as they were.
     */
    private void setStatus(int status) {
        switch (status) {
            //审核中
            case 2:
                // Codes 2 through 8 share the same icon and differ only in their label.
                orderStatusImg.setImageResource(ResourceIds.order_nopay);
                orderDetailStatus.setText("审核中");
                break;

            //待定金
            case 3:
                orderStatusImg.setImageResource(ResourceIds.order_nopay);
                orderDetailStatus.setText("待付定金");
                break;

            case 4:
                orderStatusImg.setImageResource(ResourceIds.order_nopay);
                orderDetailStatus.setText("审核未通过");
                break;
            case 5:
                orderStatusImg.setImageResource(ResourceIds.order_nopay);
                orderDetailStatus.setText("待生产");
                break;
            case 6:
                orderStatusImg.setImageResource(ResourceIds.order_nopay);
                orderDetailStatus.setText("设计中");
                break;
            case 7:
                orderStatusImg.setImageResource(ResourceIds.order_nopay);
                orderDetailStatus.setText("生产中");
                break;
            case 8:
                orderStatusImg.setImageResource(ResourceIds.order_nopay);
                orderDetailStatus.setText("待付尾款");
                break;
            case 9:
                orderStatusImg.setImageResource(ResourceIds.order_nosend);
                orderDetailStatus.setText("待发货");
                break;
            case 10:
                orderStatusImg.setImageResource(ResourceIds.order_noreivce);
                orderDetailStatus.setText("待收货");
                break;
            case 11:
                orderStatusImg.setImageResource(ResourceIds.icon_order_3);
                orderDetailStatus.setText("待评价");
                break;
            case 12:
                orderStatusImg.setImageResource(ResourceIds.order_return);
                orderDetailStatus.setText("退款中");
                break;
            case 14:
                orderStatusImg.setImageResource(ResourceIds.order_havereturn);
                orderDetailStatus.setText("已退款");
                break;
            case 15:
                orderStatusImg.setImageResource(ResourceIds.order_dis);
                orderDetailStatus.setText("已取消");
                break;
            default:
                break;

        }
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    /**
     * 复制内容到剪贴板
     */
    private void copyToClipboard(String content) {
        // The toast shows only when the clipboard service is found. The clip label is null, so
        // only the text is stored.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, content);
        if (cmb != null) {
            ToastUtils.show("已复制");
            cmb.setPrimaryClip(clipData);
        }
    }

    @Override
    public void onSaveSuccess() {
        // Both "0" and "0.00" count as a zero balance here. In that case the presenter
        // settles the balance directly and no payment screen opens.
        if(orderDetail.customize.canPayAmount.equals("0")||orderDetail.customize.canPayAmount.equals("0.00")){
            if(presenter!=null) {
                presenter.payZeroTailAmount(orderDetail.customize.id);
                return;
            }
        }
        // If the balance is not zero, or the presenter is null, the payment screen opens for
        // canPayAmount.
        ServiceRegistry.dispatch(OrderNavigator.class, new ServiceCallback<OrderNavigator>() {
            // Passes this callback to CallbackDispatcher instead of opening the payment screen.
            @Override
            public void onEmpty() {
                CallbackDispatcher.dispatch(this);
            }

            @Override
            public void onResult(OrderNavigator navigator) {
                // Opens the balance payment with canPayAmount, the order's headId and orderNo, and
                // the balance title. CustomerRightBtnClick makes the same call for the deposit,
                // with a different amount and title.
                navigator.openOrder(activity, 100, orderDetail.customize.canPayAmount, 0,
                        0, orderDetail.headId, orderDetail.orderNo, "Acme珠宝定制尾款",
                        2);

            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Requests the detail with orderId. initIntentData and onResume make the same request, so
        // one screen opening can load the detail more than once.
        if(presenter!=null){
            presenter.loadOrderDetail(orderId);
        }
    }

    @Override
    public void initIntentData() {
        // Reads the id before the first load, so loads from this method and later ones use it.
        orderId=getIntent().getStringExtra("order_id");
        if(presenter!=null){
            presenter.loadOrderDetail(orderId);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_custom_detail;
    }

    @Override
    public void showDefaultAddress(AddressListInfo result) {
        // Keeps the address for submitAddress and shows the address block. The block is never
        // hidden again.
        address=result;
        addressCly.setVisibility(View.VISIBLE);
        orderDetailRecipientsName.setText(result.consignee);
        orderDetailRecipientsPhone.setText(result.mobile);
        orderDetailRecipientsAddress.setText(result.getAddress());
    }

    @Override
    public void showOrderDetail(OrderDetailModel result) {
        orderDetail=result;
        // Most sections are only shown here and never hidden again. The bottom bars, send record
        // and logistics sections follow the status of each load.
        setStatus(result.customize.status);
        orderNo.setText(result.orderNo);
        // Shows the budget range, for example minCost 1000 and maxCost 3000 give "￥1000~3000".
        planMoneyTv.setText("￥"+result.customize.minCost+"~"+result.customize.maxCost);
        orderTimeTv.setText(result.createTime);
        // Only status 8 fetches the default address. It is also the only status whose bottom
        // button submits one.
        if ( result.customize.status==8) {
            presenter.loadDefaultAddress();
        }
        //待发货、待收货订单，显示物流信息
        if (result.customize.status >= 10 && result.customize.status < 12) {
            llOrderWuliu.setVisibility(View.VISIBLE);
            tvOrderDetailWuliu.setText(result.expressText);
            tvOrderDetailWuliuTime.setText(result.expressTime);
        } else {
            llOrderWuliu.setVisibility(View.GONE);
        }
        // The gem list scrolls horizontally and gets a new layout manager on every load.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        gem.setLayoutManager(layoutManager);
        // When the first gem has type 1, the whole gem list goes to CustomGemAdapter. For any
        // other type, only the first gem's image links go to CustomStyleAdapter. With no gems, no
        // adapter is set and any earlier one stays.
        if(result.customize.customizeStyleDto.customizeGemDtos.size()>0&&result.customize.customizeStyleDto.customizeGemDtos.get(0).type==1){
            CustomGemAdapter gemAdapter = new CustomGemAdapter(result.customize.customizeStyleDto.customizeGemDtos);
            gem.setAdapter(gemAdapter);
        }else  if(result.customize.customizeStyleDto.customizeGemDtos.size()>0){
            CustomStyleAdapter styleAdapter=new CustomStyleAdapter(result.customize.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos);
            gem.setAdapter(styleAdapter);
        }
            //发送裸石并且已付定金或者已付全款显示发送记录
        if (result.customize.status >= 5 && result.customize.customizeStyleDto.customizeGemDtos.size()>0 && result.customize.customizeStyleDto.customizeGemDtos.get(0).type == 2&&result.customize.status!=15) {
                issned.setVisibility(View.VISIBLE);
            } else {
                issned.setVisibility(View.GONE);
            }
        // Shown for style type 4 and never hidden on a later load.
        if (result.customize.customizeStyleDto.type == 4){
            designDetail.setVisibility(View.VISIBLE);
        }
        // With no design images, status 3 shows "支付定金后开始设计". Statuses 5 to 14, except 4, show
        // "设计确认中". Status 2, 4 or 15 with no images leaves this section unchanged.
        if (result.customize.customizeStyleDto.customizeLinkDtos.size() == 0&&result.customize.status!=15&&result.customize.status!=4&&result.customize.status>=3) {
            designIng.setVisibility(View.VISIBLE);
            designIng.setText(result.customize.status==3?"支付定金后开始设计":"设计确认中");
        } else if (result.customize.customizeStyleDto.customizeLinkDtos.size() > 0) {
            designIng.setVisibility(View.GONE);
            styleImg.setVisibility(View.VISIBLE);
            // The design images get their own horizontal layout manager, separate from the gem
            // list.
            RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(activity);
            ((LinearLayoutManager) layoutManager2).setOrientation(LinearLayoutManager.HORIZONTAL);
            styleImg.setLayoutManager(layoutManager2);
            CustomStyleAdapter styleAdapter = new CustomStyleAdapter(result.customize.customizeStyleDto.customizeLinkDtos);
            styleImg.setAdapter(styleAdapter);
        }
        categoryType.setText(result.customize.customizeStyleDto.category);
        materialTv.setText(result.customize.customizeStyleDto.material);
        sizeTv.setText(result.customize.customizeStyleDto.size);
        orderNote.setText(result.customize.customizeStyleDto.remark);
            /*
             * 预约定制预计工费金额
             */
        if (StringUtils.isNotEmpty(result.customize.estimateProcessAmount)) {
            estimateProcessAmountLly.setVisibility(View.VISIBLE);
            estimateProcessAmountTv.setText("￥" + result.customize.estimateProcessAmount);
        }
        if (StringUtils.isNotEmpty(result.customize.processAmount)) {
            processAmountLly.setVisibility(View.VISIBLE);
            processAmountTv.setText("￥" + result.customize.processAmount);
        }
        payAmountTv.setText("￥" + result.payAmount);
        // Compares only with the exact string "0". For example, "0.00" at status 8 still shows the
        // row as "￥0.00", and statuses 12 and up never show it.
        if (!result.customize.canPayAmount.equals("0")&&result.customize.status<12) {
            canPayAmountLly.setVisibility(View.VISIBLE);
            canPayAmountTv.setText("￥" + result.customize.canPayAmount);
        }

        // Deposit amount, payment type and payment time appear only once depositPayTime is set.
        // Pay type 2 is labelled WeChat and any other value Alipay.
        if (StringUtils.isNotEmpty(result.customize.depositPayTime)) {
            //定金支付时间
            if(StringUtils.isNotEmpty(result.customize.estimateDepositAmount)) {
                estimateDepositAmountLly.setVisibility(View.VISIBLE);
                estimateDepositAmountTv.setText("￥" + result.customize.estimateDepositAmount);
            }
            //定金支付类型
            depositPayTypeLly.setVisibility(View.VISIBLE);
            depositPayTypeTv.setText(result.customize.depositPayType==2?"微信支付":"支付宝支付");
            depositPayTimeLly.setVisibility(View.VISIBLE);
            depositPayTimeTv.setText(result.customize.depositPayTime);
        }
        orderLeftBtn.setVisibility(View.VISIBLE);
        // The cancel button appears only for statuses below 7.
        if (result.customize.status < 7) {
            orderLeftBtn.setVisibility(View.VISIBLE);
            orderLeftBtn.setText("取消订单");
        }else{
            orderLeftBtn.setVisibility(View.GONE);
        }
        orderRightBtn.setVisibility(View.VISIBLE);

        // canSend takes priority over status 3, and CustomerRightBtnClick checks in the same
        // order, so the label and the action agree.
        if (result.customize.canSend) {
            orderRightBtn.setText("寄送宝石");
        } else if (result.customize.status == 3) {
            orderRightBtn.setText("支付定金");
        }else {
            orderRightBtn.setVisibility(View.GONE);
        }

        // The right-side bar follows its two buttons and stays hidden when both are hidden.
        if (orderLeftBtn.getVisibility() == View.VISIBLE ||orderRightBtn.getVisibility() == View.VISIBLE) {
            bottomLly.setVisibility(View.VISIBLE);
        } else {
            bottomLly.setVisibility(View.GONE);
        }
        // The separate bottom button appears only at status 8 or 10. ll_order_bottom follows its
        // visibility.
        tv_order_bottom3.setVisibility(View.VISIBLE);
        if (result.customize.status == 8) {
            // At status 8 the label becomes "确认" only for the exact string "0.00", otherwise
            // "立即支付". onSaveSuccess treats both "0" and "0.00" as zero.
            tv_order_bottom3.setText(result.customize.canPayAmount.equals("0.00")?"确认":"立即支付");
        } else if( result.customize.status == 10){
            tv_order_bottom3.setText("确认收货");
        } else {
            tv_order_bottom3.setVisibility(View.GONE);
        }
        if (tv_order_bottom3.getVisibility() == View.VISIBLE) {
            ll_order_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_order_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Binds every view once. The click listeners registered at the end route to onClick by
        // view id.
        orderStatusImg = (ImageView) findViewById(ViewIds.orderStatusImg);
        orderDetailStatus = (TextView) findViewById(ViewIds.orderDetailStatus);
        ImageView ivOrderAddress = (ImageView) findViewById(ViewIds.iv_order_address);
        orderDetailRecipientsName = (TextView) findViewById(ViewIds.orderDetailRecipientsName);
        orderDetailRecipientsPhone = (TextView) findViewById(ViewIds.orderDetailRecipientsPhone);
        orderDetailRecipientsAddress = (TextView) findViewById(ViewIds.orderDetailRecipientsAddress);
        addressCly = (ConstraintLayout) findViewById(ViewIds.addressCly);
        orderNo = (AppCompatTextView) findViewById(ViewIds.orderNo);
        copyClick = (AppCompatTextView) findViewById(ViewIds.copyClick);
        orderTimeTv = (AppCompatTextView) findViewById(ViewIds.orderTimeTv);
        ImageView iv11 = (ImageView) findViewById(ViewIds.iv_11);
        tvOrderDetailWuliu = (TextView) findViewById(ViewIds.tv_order_detail_wuliu);
        tvOrderDetailWuliuTime = (TextView) findViewById(ViewIds.tv_order_detail_wuliu_time);
        llOrderWuliu = (LinearLayout) findViewById(ViewIds.ll_order_wuliu);
        categoryType = (AppCompatTextView) findViewById(ViewIds.categoryType);
        materialTv = (AppCompatTextView) findViewById(ViewIds.materialTv);
        sizeTv = (AppCompatTextView) findViewById(ViewIds.sizeTv);
        orderNote = (AppCompatTextView) findViewById(ViewIds.orderNote);
        orderLeftBtn = (TextView) findViewById(ViewIds.orderLeftBtn);
        orderRightBtn = (TextView) findViewById(ViewIds.orderRightBtn);
        TextView tvOrderTips = (TextView) findViewById(ViewIds.tv_order_tips);
        tv_order_bottom3 = (TextView) findViewById(ViewIds.tv_order_bottom3);
        ll_order_bottom = (LinearLayout) findViewById(ViewIds.ll_order_bottom);
        TextView stoneInfo=(TextView)findViewById(ViewIds.stoneInfo);
        gem=(RecyclerView)findViewById(ViewIds.gem);
        findViewById(ViewIds.line);
        styleInfo=(TextView)findViewById(ViewIds.styleInfo);
        designDetail=(TextView)findViewById(ViewIds.designDetail);
        styleImg=(RecyclerView)findViewById(ViewIds.styleImg);
        designIng=(TextView)findViewById(ViewIds.designIng);
        planMoneyTv=(TextView)findViewById(ViewIds.planMoneyTv);
        bottomLly=(RelativeLayout)findViewById(ViewIds.bottomLly);
        estimateProcessAmountLly=(LinearLayout)findViewById(ViewIds.estimateProcessAmountLly);
        processAmountLly=(LinearLayout)findViewById(ViewIds.processAmountLly);
        estimateProcessAmountTv=(TextView)findViewById(ViewIds.estimateProcessAmountTv);
        issned=(TextView)findViewById(ViewIds.sendDetail);
        LinearLayout payAmountLly=(LinearLayout)findViewById(ViewIds.payAmountLly);
        payAmountTv=(TextView)findViewById(ViewIds.payAmountTv);
        processAmountTv=(TextView)findViewById(ViewIds.processAmountTv);
        canPayAmountLly=(LinearLayout)findViewById(ViewIds.canPayAmountLly);
        canPayAmountTv=(TextView)findViewById(ViewIds.canPayAmountTv);
        depositPayTimeTv=(TextView)findViewById(ViewIds.depositPayTimeTv);
        depositPayTimeLly=(LinearLayout)findViewById(ViewIds.depositPayTimeLly);
        depositPayTypeLly=(LinearLayout)findViewById(ViewIds.depositPayTypeLly);
        depositPayTypeTv=(TextView)findViewById(ViewIds.depositPayTypeTv);
        estimateDepositAmountLly=(LinearLayout)findViewById(ViewIds.estimateDepositAmountLly);
        estimateDepositAmountTv=(TextView)findViewById(ViewIds.estimateDepositAmountTv);
        copyClick.setOnClickListener(this);
        designIng.setOnClickListener(this);
        designDetail.setOnClickListener(this);
        styleImg.setOnClickListener(this);
        styleInfo.setOnClickListener(this);
        orderLeftBtn.setOnClickListener(this);
        orderRightBtn.setOnClickListener(this);
        tv_order_bottom3.setOnClickListener(this);
        issned.setOnClickListener(this);
        llOrderWuliu.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads with orderDetail.headId rather than orderId, whatever the request or result
        // code. It therefore assumes a detail has already loaded.
        if(presenter!=null) {
            presenter.loadOrderDetail(orderDetail.headId);
        }
    }

    @Override
    public void onClick(View v) {
        // Branches are chosen by view id. Each one reads orderDetail as last loaded, not fresh
        // data.
        if (v.getId() == ViewIds.copyClick) {
            copyToClipboard(orderDetail.orderNo);

        } else if(v.getId()==ViewIds.sendDetail){
            // The send screen gets IS_SEND true only when a first gem exists and its isDelivery is
            // not 1.
            boolean isHandleSend=orderDetail.customize.customizeStyleDto.customizeGemDtos.size()>0&&orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).isDelivery!=1;
            Intent intent = new Intent(activity, GemSendActivity.class);
            intent.putExtra("IS_SEND",isHandleSend);
            // CUSTOM_ID and PIC_LIST are added only for a non-empty gem list. The cast requires
            // the first gem's link list to be an ArrayList at runtime.
            if(orderDetail.customize.customizeStyleDto.customizeGemDtos!=null && !orderDetail.customize.customizeStyleDto.customizeGemDtos.isEmpty()){
                intent.putExtra("CUSTOM_ID", orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).id); // 裸石id
                intent.putParcelableArrayListExtra("PIC_LIST", (ArrayList<? extends Parcelable>)orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos); // 裸石图片
            }
            intent.putExtra("ORDER_NO", orderDetail.orderNo); // 订单号
            startActivity(intent);
        } else if (v.getId() == ViewIds.designIng||v.getId()==ViewIds.designDetail) {
            // Both the placeholder text and the design-detail label open the design screen with
            // customize.orderId, not headId.
            startActivity(new Intent(activity, OnlineDesignActivity.class).putExtra("ID_KEY", orderDetail.customize.orderId));
        } else if (v.getId() == ViewIds.orderLeftBtn) {
            CustomerLeftBtnClick();
        } else if (v.getId() == ViewIds.orderRightBtn) {
            CustomerRightBtnClick();
        } else if (v.getId() == ViewIds.tv_order_bottom3) {//订单底部按钮3
            // At status 8 the button submits the stored address. At status 10 it calls cancelOrder
            // with an empty reason, which is how this screen sends "确认收货".
            if (orderDetail.customize.status == 8) {
                submitAddress();
            } else if (orderDetail.customize.status == 10) {
                //确认收货
                if(presenter!=null) {
                    presenter.cancelOrder("", orderDetail.headId, orderDetail.orderNo);
                }
            }
        } else if (v.getId() == ViewIds.ll_order_wuliu) {
            // Opens logistics with the order's expressId. The row is clickable only while it is
            // visible, which is at status 10 or 11.
            LogisticsActivity.launcher.start(getContext(),orderDetail.expressId,"",1);
        }
    }

    /**
     * 取消订单
     */
    private void CustomerLeftBtnClick() {
        // Cancelling is a two-step action. Only the confirm button sends cancelOrder with the
        // fixed reason "其他原因", and dismissing the dialog sends nothing.
        CommonDialog.DialogBuilder dBuilder = new CommonDialog.DialogBuilder(activity);
        dBuilder.setMessage("确认是否取消订单?");
        dBuilder.setNegativeButton("取消", (View.OnClickListener) null);
        dBuilder.setPositiveButton("确认", "#f44c41", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(presenter!=null) {
                    presenter.cancelOrder("其他原因", orderDetail.headId, orderDetail.orderNo);
                }
            }
        });
        dBuilder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The only load guarded against a null orderId.
        if(presenter!=null&&orderId!=null) {
            presenter.loadOrderDetail(orderId);
        }
    }

    private void CustomerRightBtnClick() {
        // Follows the same order as the right button's label in showOrderDetail. If canSend is
        // false and the status is not 3, nothing happens, and the button is hidden in that case
        // anyway.
        if (orderDetail.customize.canSend) {
            Intent intent = new Intent(activity, GemSendActivity.class);
            // Unlike the sendDetail click, this path always opens the send screen in sending mode.
            intent.putExtra("IS_SEND", true);
            if(orderDetail.customize.customizeStyleDto.customizeGemDtos!=null && !orderDetail.customize.customizeStyleDto.customizeGemDtos.isEmpty()){
                intent.putExtra("CUSTOM_ID", orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).id); // 裸石id
                intent.putParcelableArrayListExtra("PIC_LIST", (ArrayList<? extends Parcelable>)orderDetail.customize.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos); // 裸石图片
            }
            intent.putExtra("ORDER_NO", orderDetail.orderNo); // 订单号
            startActivity(intent);
        } else if (orderDetail.customize.status == 3) {
            ServiceRegistry.dispatch(OrderNavigator.class, new ServiceCallback<OrderNavigator>() {
                @Override
                public void onEmpty() {
                    CallbackDispatcher.dispatch(this);
                }

                @Override
                public void onResult(OrderNavigator navigator) {
                    // Pays the deposit using estimateDepositAmount, not canPayAmount, under the
                    // deposit title.
                    navigator.openOrder(activity, 100, orderDetail.customize.estimateDepositAmount, 0,
                            0, orderDetail.headId, orderDetail.orderNo, "Acme珠宝定制定金",
                            2);

                }
            });
        }
    }

    public void submitAddress(){
        // The address counts as present only when showDefaultAddress stored one with a non-empty
        // id.
        boolean isSubmiited = false;
        /**
         * address的id存在，说明已有收货地址
         */
        if (address != null && StringUtils.isNotEmpty(address.id)) {
            isSubmiited = true;
        }
        if (isSubmiited) {
            if(presenter!=null){
                // After the save, onSaveSuccess decides between settling a zero balance and
                // opening payment.
                presenter.saveInvoiceAndAddress(orderDetail.headId,address.id);
                return;
            }
        }
        // Reached when there is no usable address, or when the presenter is null even though an
        // address exists.
        ToastUtils.show("请添加收货地址");
    }
}
