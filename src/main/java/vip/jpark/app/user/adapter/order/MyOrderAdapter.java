/*
 * Binds a flattened order list in which each order is drawn as a top row (number, time, type badge
 * and status label), goods rows, and a bottom row (amounts and action buttons), chosen by item
 * view types 0, 1 and 2. Each row casts its entity by that view type, so every entity's
 * getItemType must match its class: OrderTopInfo, OrderMiddleInfo or OrderBottomInfo. Within each
 * row, type == 3 selects the customized-order layout, driven by the int status in the order
 * model's customizeDto. Every other type is drawn as a stock order using its own String status.
 * Bottom-row button taps reach the host through the adapter's child-click listener, while goods
 * rows open the order detail themselves.
 */
package vip.jpark.app.user.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.custom.CustomizeDto;
import vip.jpark.app.common.uitls.PriceFormatter;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.user.bean.order.OrderBottomInfo;
import vip.jpark.app.user.bean.order.OrderMiddleInfo;
import vip.jpark.app.user.bean.order.OrderTopInfo;
import vip.jpark.app.user.ui.order.OrderDetailActivity;

public class MyOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public MyOrderAdapter(List<MultiItemEntity> data) {
        super(data);
        // These three ids are the item types the entities must report, and convert switches on the
        // same numbers, so a change here needs the matching case below.
        addItemType(0, LayoutIds.item_mall_order_top);
        addItemType(1, LayoutIds.item_order_middle);
        addItemType(2, LayoutIds.item_mall_order_bottom);
    }

    /**
     * BaseViewHolder.setGone makes a view VISIBLE when passed true and GONE when passed false, so
     * passing true here shows both buttons and ViewIds.view, and false removes all three.
     */
    private void setBottomButtonsGone(BaseViewHolder helper, boolean gone) {
        helper.setGone(ViewIds.itemBottomOrderOneBtn, gone);
        helper.setGone(ViewIds.itemBottomOrderTwoBtn, gone);
        helper.setGone(ViewIds.view, gone);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        // An entity reporting any other type is left unbound, because the switch has no default.
        switch (helper.getItemViewType()) {
            case 0:
                OrderTopInfo topInfo = (OrderTopInfo) entity;
                helper.setText(ViewIds.itemTopOrderNum, topInfo.getOrderNum());
                helper.setText(ViewIds.tv_order_create_time, topInfo.createTime);
                // Type 3 marks a customized order, and any other type is drawn as a stock order.
                if (topInfo.type == 3) {
                    helper.setText(ViewIds.tv_order_type, "定制订单");
                    TextView viewById = helper.getView(ViewIds.itemTopOrderSates);
                    TextView orderType = helper.getView(ViewIds.tv_order_type);
                    orderType.setTextColor(mContext.getResources().getColor(ColorIds.primary));
                    orderType.setBackgroundResource(ResourceIds.icon_order_custom_status);
                    // Orange is set before the status switch so that an int status with no case,
                    // such as 0 or 1, still leaves the label orange.
                    viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                    // customizeDto is read without a null check, so a type 3 order must carry one.
                    // Statuses 2 to 15 each get a label and colour; for example, 3 shows 待付定金
                    // (deposit due) in 4ABCDF, and 8 shows 待付尾款 (balance due) in ff6b00.
                    switch (topInfo.getOrderModel().customizeDto.status) {
                        case 2:
                            helper.setText(ViewIds.itemTopOrderSates, "审核中");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                        case 3:
                            viewById.setText("待付定金");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                        case 4:
                            viewById.setText("审核未通过");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case 5:
                            viewById.setText("待生产");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case 6:
                            viewById.setText("设计中");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case 7:
                            viewById.setText("生产中");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case 8:
                            viewById.setText("待付尾款");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case 9:
                            helper.setText(ViewIds.itemTopOrderSates, "待发货");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                        case 10:
                            helper.setText(ViewIds.itemTopOrderSates, "待收货");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case 11:
                            helper.setText(ViewIds.itemTopOrderSates, "待评价");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                        case 12:
                            helper.setText(ViewIds.itemTopOrderSates, "退款中");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case 13:
                            helper.setText(ViewIds.itemTopOrderSates, "拒绝退款");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                        case 14:
                            viewById.setText("已退款");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case 15:
                            helper.setText(ViewIds.itemTopOrderSates, "已取消");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                    }
                } else {
                    helper.setText(ViewIds.tv_order_type, "现货订单");
                    TextView orderType = helper.getView(ViewIds.tv_order_type);
                    orderType.setBackgroundResource(ResourceIds.icon_order_status);
                    TextView viewById = helper.getView(ViewIds.itemTopOrderSates);
                    // A switch on a String throws NullPointerException when getStatus() returns
                    // null, so stock orders need a status. A value outside "1" to "13" leaves the
                    // label's text and colour as the recycled view last had them.
                    switch (topInfo.getStatus()) {
                        case "1":
                            helper.setText(ViewIds.itemTopOrderSates, "待付款");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.s_f44C41));
                            break;
                        case "2":
                            helper.setText(ViewIds.itemTopOrderSates, "待发货");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                        case "3":
                            helper.setText(ViewIds.itemTopOrderSates, "待收货");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                        case "4":
                            helper.setText(ViewIds.itemTopOrderSates, "待评价");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case "5":
                            helper.setText(ViewIds.itemTopOrderSates, "订单已取消");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case "6":
                            helper.setText(ViewIds.itemTopOrderSates, "已付款");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case "7":
                            helper.setText(ViewIds.itemTopOrderSates, "已评价");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case "8":
                            helper.setText(ViewIds.itemTopOrderSates, "已删除");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case "9":
                            helper.setText(ViewIds.itemTopOrderSates, "退款中");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                        case "10":
                            helper.setText(ViewIds.itemTopOrderSates, "退款成功");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case "11":
                            helper.setText(ViewIds.itemTopOrderSates, "售后中");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                        case "12":
                            helper.setText(ViewIds.itemTopOrderSates, "售后结束");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_ff6b00));
                            break;
                        case "13":
                            helper.setText(ViewIds.itemTopOrderSates, "拼团中");
                            viewById.setTextColor(ContextCompat.getColor(mContext, ColorIds.text_4ABCDF));
                            break;
                    }

                }
                break;
            case 1:
                OrderMiddleInfo middleInfo = (OrderMiddleInfo) entity;
                // Tapping a goods row, stock or customized, opens the order detail for its order
                // model, so a recycled row never keeps another order's.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderDetailActivity.start(helper.itemView.getContext(), middleInfo.getOrderModel());
                    }
                });
                // Customized goods show customCly and hide mallRly, and stock goods do the
                // opposite.
                if (middleInfo.type == 3) {
                    helper.setGone(ViewIds.mallRly, false);
                    helper.setGone(ViewIds.customCly, true);
                    RecyclerView recyclerView = helper.getView(ViewIds.gem);
                    // A new horizontal layout manager is attached on every bind, replacing
                    // whatever the recycled row held.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    CustomizeDto customizeDto = middleInfo.getOrderModel().customizeDto;
                    // The first gem's type decides what the gem strip lists: type 1 lists all gems
                    // through CustomGemAdapter, and any other type lists that first gem's
                    // customizeLinkDtos through CustomStyleAdapter. With an empty gem list, no new
                    // adapter is set in this bind.
                    if (customizeDto.customizeStyleDto.customizeGemDtos.size() > 0) {
                        if (customizeDto.customizeStyleDto.customizeGemDtos.get(0).type == 1) {
                            CustomGemAdapter adapter = new CustomGemAdapter(customizeDto.customizeStyleDto.customizeGemDtos);
                            recyclerView.setAdapter(adapter);
                        } else {
                            if (customizeDto.customizeStyleDto.customizeGemDtos.size() > 0) {
                                CustomStyleAdapter adapter = new CustomStyleAdapter(customizeDto.customizeStyleDto.customizeGemDtos.get(0).customizeLinkDtos);
                                recyclerView.setAdapter(adapter);
                            }
                        }
                    }
                    // Style type 4 shows designDetail, and every other style type hides it.
                    if (customizeDto.customizeStyleDto.type == 4) {
                        helper.setGone(ViewIds.designDetail, true);
                    } else {
                        helper.setGone(ViewIds.designDetail, false);
                    }
                    // The style image strip is shown, and the designIng text hidden, when the
                    // style has links or the status is 15, 4 or below 3; otherwise the text shows
                    // instead. For example, status 5 with no links shows designIng, while status 2
                    // with no links shows an empty image strip.
                    if (customizeDto.customizeStyleDto.customizeLinkDtos.size() != 0 || customizeDto.status == 15 || customizeDto.status == 4 || customizeDto.status < 3) {
                        helper.setGone(ViewIds.designIng, false);
                        helper.setGone(ViewIds.styleImg, true);
                        RecyclerView recyclerView1 = helper.getView(ViewIds.styleImg);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
                        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView1.setLayoutManager(layoutManager1);
                        CustomStyleAdapter adapter = new CustomStyleAdapter(customizeDto.customizeStyleDto.customizeLinkDtos);
                        recyclerView1.setAdapter(adapter);
                    } else {
                        helper.setGone(ViewIds.designIng, true);
                        helper.setGone(ViewIds.styleImg, false);
                        // Only status 3 sets this text here; other statuses reaching this branch
                        // keep whatever designIng already holds.
                        if (customizeDto.status == 3) {
                            helper.setText(ViewIds.designIng, "支付定金后开始设计");
                        }
                    }
                } else {
                    helper.setGone(ViewIds.mallRly, true);
                    helper.setGone(ViewIds.customCly, false);
                    // order_empty serves both as the placeholder while loading and as the image on
                    // a failed load, and centerCrop fills the image view.
                    Glide.with(helper.itemView.getContext()).load(middleInfo.getMasterPicUrl())
                            .apply(((RequestOptions) new RequestOptions().placeholder(ResourceIds.order_empty).error(ResourceIds.order_empty).dontAnimate()).centerCrop())
                            .into((ImageView) helper.getView(ViewIds.itemInOrderImg));
                    helper.setText(ViewIds.itemInOrderName, middleInfo.getActName());
                    helper.setText(ViewIds.itemInOrderType, "属性名称:" + middleInfo.getProp());
                    // TextUtils.isEmpty treats null as empty, so both a null and an empty lucky
                    // number hide the line.
                    if (TextUtils.isEmpty(middleInfo.getLuckyNo())) {
                        helper.setGone(ViewIds.itemInOrderLuckyNum, false);
                    } else {
                        helper.setGone(ViewIds.itemInOrderLuckyNum, true);
                        helper.setText(ViewIds.itemInOrderLuckyNum, "幸运号" + middleInfo.getLuckyNo());
                    }
                    PriceFormatter.setPriceText(helper.getView(ViewIds.itemInOrderPrice), middleInfo.getCostPrice(), 14, 10);
                    helper.setText(ViewIds.itemInOrderCount, "数量：x" + middleInfo.getNum());

                }
                break;
            case 2:
                OrderBottomInfo bottomInfo = (OrderBottomInfo) entity;
                // These two ids are routed as child clicks to the listener the host sets on the
                // adapter, which receives only the view id, while each button's text changes with
                // the status below.
                helper.addOnClickListener(ViewIds.itemBottomOrderOneBtn)
                        .addOnClickListener(ViewIds.itemBottomOrderTwoBtn);
                if (bottomInfo.type == 3) {
                    CustomizeDto customizeDto = bottomInfo.getOrderModel().customizeDto;
                    helper.setText(ViewIds.tv_order_num, "订单金额: ");
                    // A null amount is shown as 0.00.
                    PriceFormatter.setPriceText(helper.getView(ViewIds.customPrice), bottomInfo.getAmount() != null ? bottomInfo.getAmount() : "0.00", 18, 13);

                    // The deposit row appears only when an estimated deposit exists and the status
                    // is below 12. It reads 已付定金 (deposit paid) above status 4 and 待付定金 (deposit
                    // due) otherwise, so status 3 shows due and 5 shows paid.
                    if (StringUtils.hasValue(customizeDto.estimateDepositAmount) && customizeDto.status < 12) {
                        helper.setGone(ViewIds.depositLly, true);
                        helper.setText(ViewIds.itemBottomOrderCountAndPrice1, customizeDto.status > 4 ? "已付定金: " : "待付定金: ");
                        PriceFormatter.setPriceText(helper.getView(ViewIds.itemBottomOrderCountAndPrice2), customizeDto.estimateDepositAmount, 18, 13);
                    } else {
                        helper.setGone(ViewIds.depositLly, false);
                    }
                    // The balance row follows the same rule, with the paid label starting at
                    // status 9; for example, status 8 reads 待付尾款 and 10 reads 已付尾款.
                    if (StringUtils.hasValue(customizeDto.estimateTailAmount) && customizeDto.status < 12) {
                        helper.setGone(ViewIds.tailMoney, true);
                        helper.setText(ViewIds.tailMoneyName, customizeDto.status >= 9 ? "已付尾款: " : "待付尾款: ");
                        PriceFormatter.setPriceText(helper.getView(ViewIds.tailMoneyValue), customizeDto.estimateTailAmount, 18, 13);
                    } else {
                        helper.setGone(ViewIds.tailMoney, false);
                    }


                    // Both buttons are shown first, so each branch below only hides what it
                    // doesn't use, which also undoes hiding left over from a recycled row.
                    helper.setGone(ViewIds.itemBottomOrderOneBtn, true);
                    helper.setGone(ViewIds.itemBottomOrderTwoBtn, true);
                    // Below status 7 the first button cancels, at 10 or 11 it shows logistics, and
                    // at 7 to 9 or 12 and above it is hidden.
                    if (customizeDto.status < 7) {
                        helper.setText(ViewIds.itemBottomOrderOneBtn, "取消订单");
                    } else if (customizeDto.status >= 10 && customizeDto.status < 12) {
                        helper.setText(ViewIds.itemBottomOrderOneBtn, "查看物流");
                    } else {
                        helper.setGone(ViewIds.itemBottomOrderOneBtn, false);
                    }
                    // canSend takes priority over status for the second button. Without it, only
                    // statuses 3, 8 and 10 get a label (pay deposit, pay balance, confirm
                    // receipt), and any other status hides the button.
                    if (customizeDto.canSend) {
                        helper.setText(ViewIds.itemBottomOrderTwoBtn, "寄送宝石");
                    } else {
                        if (customizeDto.status == 3) {
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "支付定金");
                        } else if (customizeDto.status == 8) {
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "支付尾款");
                        } else if (customizeDto.status == 10) {
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "确认收货");
                        } else {
                            helper.setGone(ViewIds.itemBottomOrderTwoBtn, false);
                        }
                    }
                } else {
                    // Stock orders reuse the deposit row to show the amount paid (实付款), clear
                    // customPrice, and hide the balance and o2o rows before the status decides the
                    // buttons.
                    PriceFormatter.setPriceText(helper.getView(ViewIds.itemBottomOrderCountAndPrice2), bottomInfo.getAmount(), 18, 13);
                    helper.setText(ViewIds.tv_order_num, "共计 " + bottomInfo.getCount() + " 件商品");
                    helper.setText(ViewIds.customPrice, "");
                    helper.setGone(ViewIds.depositLly, true);
                    helper.setText(ViewIds.itemBottomOrderCountAndPrice1, "实付款: ");
                    helper.setGone(ViewIds.tailMoney, false);
                    // Hiding o2oInfoLl on every bind means only a status "3" order with delivery
                    // data can show it again.
                    helper.setGone(ViewIds.o2oInfoLl, false);
                    String status = bottomInfo.getStatus();
                    // Status "1" offers cancel and pay now, "3" tracking and confirm receipt, and
                    // "4" only review; "2" and every unlisted status hide both buttons.
                    switch (status) {
                        case "1":
                            setBottomButtonsGone(helper, true);
                            helper.setText(ViewIds.itemBottomOrderOneBtn, "取消订单");
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "立即支付");
                            break;
                        case "2":
                            setBottomButtonsGone(helper, false);
                            break;
                        case "3":
                            if (bottomInfo.getDelivery() != null) {
                                // setVisible returns the row to VISIBLE after the GONE set above,
                                // and the service time fills the 预约时间 (appointment time) label.
                                helper.setVisible(ViewIds.o2oInfoLl, true);
                                helper.setText(ViewIds.serviceTimeTv, String.format("预约时间：%s", bottomInfo.getDelivery().getServiceTime()));
                                helper.setText(ViewIds.codeTv, bottomInfo.getDelivery().getServiceCode());
                            }
                            helper.setText(ViewIds.itemBottomOrderOneBtn, "物流跟踪");
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "确认收货");
                            setBottomButtonsGone(helper, true);
                            break;
                        case "4":
                            setBottomButtonsGone(helper, true);
                            // All three views are shown by the helper, then the first button is
                            // hidden again, leaving only the review button and ViewIds.view.
                            helper.setGone(ViewIds.itemBottomOrderOneBtn, false);
                            helper.setText(ViewIds.itemBottomOrderTwoBtn, "去评价");
                            break;
                        default:
                            setBottomButtonsGone(helper, false);
                            break;
                    }
                }
                break;
        }
    }

}
