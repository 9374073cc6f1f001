/*
 * Extends the goods detail screen with a group-buy mode. After the base screen renders a goods
 * model, showGoodsDetail decides whether group buying applies; if it does, it swaps in the
 * group-buy bar, fills the list of open groups, starts a countdown for the newest group and draws
 * the single-buy and group-buy price buttons. The buy buttons and joinGroup set isGroupMode and
 * selectedGroupNo before opening the SKU selector, and onSkuChanged reads those fields to build a
 * one-item order, check that the SKU is still listed and open order confirmation. A result event
 * sets pendingGroupCheck so the next detail load shows the join dialog; onDestroy cancels the
 * timers.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.GroupBuyBean;
import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import app.config.UrlConfig;
import vip.jpark.app.common.event.ResultEvent;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.route.RouteNavigator;
import vip.jpark.app.common.share.ShareDialogs;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.DateParser;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.PriceTextFormatter;
import vip.jpark.app.common.uitls.SpannableBuilder;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.TextFormatUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.shop.R;
import vip.jpark.app.mall.adapter.GroupBuyAdapter;
import vip.jpark.app.mall.callback.GroupBuyCallback;
import vip.jpark.app.mall.dialog.GroupDialog;
import vip.jpark.app.mall.dialog.GroupJoinDialog;
import shop.app.module.mall.event.GroupBuyFinishEvent;

/**
 * Reached by router path; openGroupBuy also starts it directly by class, passing only goods_id.
 */
@Route(path = "/module_mall/group_buy")
public class GroupBuyActivity extends GoodsDetailActivity implements GroupBuyCallback {

    View groupBuyView;
    LinearLayout tipLayout;
    ImageView tipAvatar;
    TextView tipContent;
    TextView tipButton;
    TextView titleText;
    TextView moreText;
    RecyclerView groupRecyclerView;
    TextView priceTypeText;
    View commentBuyView;
    View groupBuyLayout;
    TextView singleBuyText;
    TextView groupBuyText;

    private GroupDialog groupDialog;
    /**
     * Group-buy activity id from groupBuyBase; copied into groupActivityId only when the order is
     * a group order.
     */
    private int activityId;
    /**
     * Backing list shared with groupAdapter and refilled from goods.groupBuyDtos; its last entry
     * is the featured group for the tip bar and the join dialog.
     */
    private List<GroupBuyDto> groupDtos;
    private GroupBuyAdapter groupAdapter;
    /**
     * Tip bar countdown; cancelled before a replacement is made and in onDestroy, so an old timer
     * stops redrawing tipContent.
     */
    private CountDownTimer countDownTimer;
    /**
     * Activity id sent to order confirmation: activityId for group orders, 0 for single orders.
     */
    private int groupActivityId;

    /**
     * True means group pricing with activityPrice; only the single-buy button sets it false, and
     * joinGroup and the group-buy button set it back to true.
     */
    private boolean isGroupMode = true;
    /**
     * Set by the result event and cleared by the next showGoodsDetail that has open groups and
     * stock, so the join dialog shows once.
     */
    public boolean pendingGroupCheck = false;
    /**
     * Group number being joined; null when starting a new group or buying alone.
     */
    private String selectedGroupNo;

    /**
     * Finds the group-buy views after the base class binds its own.
     */
    @Override
    protected void bindViews() {
        super.bindViews();

        groupBuyView = findViewById(R.id.groupbuy);
        tipLayout = findViewById(R.id.groupbuyTipLl);
        tipAvatar = findViewById(R.id.groupbuyTipPic);
        tipContent = findViewById(R.id.groupbuyTipContent);
        tipButton = findViewById(R.id.groupbuyTipTv);
        titleText = findViewById(R.id.groupbuyTitleTv);
        moreText = findViewById(R.id.groupbuyMoreTv);
        groupRecyclerView = findViewById(R.id.groupbuyRv);

        priceTypeText = findViewById(R.id.priceTypeTv);
        commentBuyView = findViewById(R.id.commentBuy);
        groupBuyLayout = findViewById(R.id.groupBuyLl);
        singleBuyText = findViewById(R.id.singleBuyTv);
        groupBuyText = findViewById(R.id.groupBuyTv);
    }

    /**
     * Requests the goods detail and the first 20 comment records; the detail response drives
     * showGoodsDetail. Nothing is requested while presenter is null.
     */
    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.loadGoodsDetail(goodsId, 0, roomId);
            presenter.loadCommentRecords(goodsId, 1, 20, 0);
        }
    }

    /**
     * The base class renders first. The group layout is applied only if three checks pass: group
     * stock is not used up while regular stock remains, isGroupBuy equals "1", and
     * groupBuyGoodsDtos is non-empty.
     */
    @Override
    public void showGoodsDetail(GoodsModel goods) {
        super.showGoodsDetail(goods);

        // Group stock is used up while regular stock remains: keep the plain goods layout
        if (goods.groupBuyBase != null &&
                goods.groupBuyBase.groupBuyGoodsDtos != null &&
                goods.groupBuyBase.groupBuyGoodsDtos.size() > 0 &&
                goods.groupBuyBase.groupBuyGoodsDtos.get(0).currentStock == 0 &&
                goods.stockNum > 0) {
            return;
        }
        if (!"1".equals(goods.isGroupBuy)) {
            return;
        }
        if (goods.groupBuyBase == null ||
                goods.groupBuyBase.groupBuyGoodsDtos == null ||
                goods.groupBuyBase.groupBuyGoodsDtos.size() <= 0) {
            return;
        }

        groupDtos = new ArrayList<>();
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        groupAdapter = new GroupBuyAdapter(groupDtos, this);
        groupRecyclerView.setAdapter(groupAdapter);
        // Rows may keep a CountDownTimer in their view tag; cancelling it on recycle stops a
        // reused row from ticking with old data.
        groupRecyclerView.setRecyclerListener(holder -> {
            View view = holder.itemView;
            Object tag = view.getTag();
            if (tag instanceof CountDownTimer) {
                ((CountDownTimer) tag).cancel();
            }
        });

        // Hides the activity and coupon sections and replaces the comment/buy bar with the single
        // and group buy buttons.
        goodsActivityLayout.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);

        commentBuyView.setVisibility(View.GONE);
        groupBuyLayout.setVisibility(View.VISIBLE);

        skuSelectHelper.setActivityMode(true);

        // The dialog and the adapter are filled from the same goods.groupBuyDtos list.
        groupDialog = new GroupDialog(context, this);
        groupDialog.setData(goods.groupBuyDtos);
        groupDtos.clear();
        groupDtos.addAll(goods.groupBuyDtos);
        groupAdapter.notifyDataSetChanged();

        activityId = goods.groupBuyBase.activityId;

        // do/while(false) lets each failure break to the price code below instead of returning: no
        // groups or zero stock hides the whole section, and an expired or unparsable end time
        // hides only the tip bar.
        do {
            if (groupDtos.size() <= 0 || goods.stockNum == 0) {
                groupBuyView.setVisibility(View.GONE);
                tipLayout.setVisibility(View.GONE);
                break;
            }
            groupBuyView.setVisibility(View.VISIBLE);
            String text = "人正在拼单，可直接参与";
            // The title starts with the group count, e.g. 3 open groups gives "3" followed by the
            // fixed text.
            titleText.setText(groupDtos.size() + text);
            tipLayout.setVisibility(View.VISIBLE);

            // The last entry is featured; its button joins that group.
            final GroupBuyDto groupBuyDto = groupDtos.get(groupDtos.size() - 1);
            GlideImageLoader.loadAvatar(context, groupBuyDto.userPicUrl, tipAvatar);
            tipButton.setOnClickListener(v -> {
                joinGroup(groupBuyDto.groupNo);
            });
            // If the logged-in user created the featured group, the button is relabelled and
            // instead shares an H5 invite page carrying the group number.
            if (UserCache.getInstance().isLoggedIn() && groupBuyDto.createBy.equals(UserCache.getInstance().getUserId())) {
                tipButton.setText("邀请好友");
                tipButton.setOnClickListener(v -> {
                    String url = UrlConfig.getWebUrl()+"jpark-h5-shop/#/inviate?groupNo=" + groupBuyDto.groupNo;
                    ShareDialogs.shareInvite(context, url);
                });
            }
            // Members still missing, e.g. 5 needed and 3 joined gives "还差2人".
            final String tip = "还差" + (groupBuyDto.groupMemberNumber - groupBuyDto.groupMemberJoined) + "人";

            // A zero placeholder time is drawn at once, so the tip is filled before the first
            // tick.
            SpannableBuilder builder = SpannableBuilder.of(tipContent);
            builder.append("剩余");
            builder.append("00:00:00.0");
            builder.color(ContextCompat.getColor(context, R.color.primary));
            builder.append(",");
            builder.append(tip);
            builder.build();

            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            try {
                // Remaining time is taken from the server's currentTime, not the device clock;
                // e.g. current 10:00:00 and end 10:30:00 gives 1,800,000 ms.
                long now = DateParser.parse(groupBuyDto.currentTime);
                long end = DateParser.parse(groupBuyDto.groupEndTime);
                long diff = end - now;
                if (diff <= 0L) {
                    tipLayout.setVisibility(View.GONE);
                    break;
                }

                // Ticks every 100 ms and redraws the tip with the remaining time; on finish it
                // hides the tip, posts GroupBuyFinishEvent and closes the group dialog.
                countDownTimer = new CountDownTimer(diff, 100L) {
                    @Override
                    public void onTick(long l) {
                        String formatHMS = TextFormatUtils.formatHmsCentis(l, 4, 0);
                        SpannableBuilder builder = SpannableBuilder.of(tipContent);
                        builder.append("剩余");
                        builder.append(formatHMS);
                        builder.color(ContextCompat.getColor(context, R.color.primary));
                        builder.append(",");
                        builder.append(tip);
                        builder.build();
                    }

                    @Override
                    public void onFinish() {
                        tipLayout.setVisibility(View.GONE);
                        EventBusUtils.post(new GroupBuyFinishEvent());
                        groupDialog.cancel();
                    }

                };
                countDownTimer.start();
            } catch (Exception ex) {
                ex.printStackTrace();
                tipLayout.setVisibility(View.GONE);
                break;
            }
        }
        while (false);

        // The first entry, known to be non-empty from the checks above, supplies the sales count
        // and the group stock.
        GroupBuyGoodsBean bestGroupBuyGoods = goods.groupBuyBase.groupBuyGoodsDtos.get(0);

        do {
            // A label price holding "~" or "-" is a range and is drawn whole; otherwise
            // splitDecimal gives two parts, the first drawn after ¥ and the second after a dot in
            // smaller text.
            if (goods.labelPrice.contains("~") || goods.labelPrice.contains("-")) {
                SpannableBuilder builder = SpannableBuilder.of(singleBuyText);
                builder.append("¥");
                builder.size(10, true);
                builder.appendSmall(goods.labelPrice);
                builder.size(16, true);
                builder.append("单独购买");
                builder.build();
                break;
            }
            final String[] strings = StringUtils.splitDecimal(goods.labelPrice);
            SpannableBuilder builder = SpannableBuilder.of(singleBuyText);
            builder.append("¥");
            builder.size(10, true);
            builder.append(strings[0]);
            builder.size(16, true);
            builder.append(".");
            builder.appendSmall(strings[1]);
            builder.size(12, true);
            builder.append("单独购买");
            builder.build();
        } while (false);

        // The group button draws the activity price in the same split form.
        String[] strings = StringUtils.splitDecimal(goods.activityPrice);
        SpannableBuilder builder = SpannableBuilder.of(groupBuyText);
        builder.append("¥");
        builder.size(10, true);
        builder.append(strings[0]);
        builder.size(16, true);
        builder.append(".");
        builder.appendSmall(strings[1]);
        builder.size(12, true);
        builder.append("发起拼单");
        builder.build();

        priceTypeText.setText("拼团价");

        // The default of 0 is replaced by the first group goods' saleCount.
        stockText.setText("已拼: 0件");
        List<GroupBuyGoodsBean> gList = goods.groupBuyBase.groupBuyGoodsDtos;
        if (gList != null && gList.size() > 0) {
            stockText.setText("已拼: " + bestGroupBuyGoods.saleCount + "件");
        }

        priceText.setText(PriceTextFormatter.formatPrice(goods.activityPrice, 0.667f));
        // Single buy clears group mode and the group number, so onSkuChanged prices at sku.price
        // and sends activity id 0; group buy keeps group mode with no group number, which starts a
        // new group.
        singleBuyText.setOnClickListener(view -> {
            isGroupMode = false;
            selectedGroupNo = null;
            skuSelectHelper.showDialog(true);
        });
        groupBuyText.setOnClickListener(view -> {
            isGroupMode = true;
            selectedGroupNo = null;
            skuSelectHelper.show();
        });
        moreText.setOnClickListener(view -> {
            groupDialog.show();
        });

        // With group stock at zero, both buttons are disabled and dimmed and the sold-out label is
        // shown.
        if (bestGroupBuyGoods.currentStock == 0) {
            soldOutText.setVisibility(View.VISIBLE);
            singleBuyText.setEnabled(false);
            groupBuyText.setEnabled(false);

            singleBuyText.setAlpha(0.3f);
            groupBuyText.setAlpha(0.3f);
        }


        // After a result event, opens the join dialog for the featured group with the missing
        // member count and remaining ms (0 if the times don't parse), then clears the flag.
        if (pendingGroupCheck && groupDtos.size() > 0 && this.goods.stockNum != 0) {
            GroupBuyDto groupBuyDto = groupDtos.get(groupDtos.size() - 1);

            int gapCount = groupBuyDto.groupMemberNumber - groupBuyDto.groupMemberJoined;
            long remainingTime;
            try {
                long gt = DateParser.parse(groupBuyDto.currentTime);
                long gt2 = DateParser.parse(groupBuyDto.groupEndTime);
                remainingTime = gt2 - gt;
            } catch (ParseException pex) {
                pex.printStackTrace();
                remainingTime = 0L;
            }

            new GroupJoinDialog(context, gapCount, remainingTime, groupBuyDto).show();
            pendingGroupCheck = false;
        }
    }

    /**
     * goodsType 1 goes to the cart; every other type goes straight to ordering through
     * onSkuChanged.
     */
    @Override
    public void onSkuSelected(SkuItemModel sku, int selectedCount) {
        if (goodsType == 1) {
            addToCart(sku, selectedCount);
        } else {
            onSkuChanged(sku, selectedCount);
        }
    }

    /**
     * Repeats the three group checks from showGoodsDetail; failing any of them breaks to the base
     * onSkuChanged. When all pass, a token is required, otherwise the user is sent to login.
     */
    @Override
    public void onSkuChanged(final SkuItemModel sku, final int addnum) {
        do {
            if (!"1".equals(goods.isGroupBuy)) {
                break;
            }
            if (goods.groupBuyBase == null || goods.groupBuyBase.groupBuyGoodsDtos == null ||
                    goods.groupBuyBase.groupBuyGoodsDtos.size() <= 0) {
                break;
            }
            if (goods.stockNum > 0 && goods.groupBuyBase.groupBuyGoodsDtos.get(0).currentStock == 0) {
                break;
            }

            if (!AppPrefs.getExistingInstance().hasToken()) {
                ToastUtils.show("您尚未登陆，请登录");
                RouteNavigator.openLogin();
                return;
            }

            // One-item order list built from the goods and the chosen SKU.
            final ArrayList<CartOrderModel> list = new ArrayList<>();

            CartOrderModel model = new CartOrderModel();
            model.areatype = 0;
            model.setid = goods.shopId;
            model.goodsUrl = goods.masterPicUrl;
            model.goodsName = goods.goodsName;
            model.givePoint = goods.givePoint;
            model.addnum = addnum;

            model.actId = sku.actId;
            model.skuId = sku.skuId;
            model.propsel = sku.name;
            list.add(model);


            boolean temp = false;
            // Group mode prices at the SKU activity price and sets AppConstants.enabledFlag, which
            // onResume clears; single mode uses sku.price and passes true as the flag to
            // confirmation.
            if (isGroupMode) {
                //是否拼团
                groupActivityId = activityId;

                model.labelPrice = sku.activityPrice;
                AppConstants.enabledFlag = true;
            } else {
                groupActivityId = 0;
                model.labelPrice = sku.price;
                temp = true;
            }

            final boolean fTemp = temp;
            // Total is unit price times count, e.g. "59.90" × 2 gives 119.80.
            final BigDecimal totalPrice = new BigDecimal(model.labelPrice);
            final BigDecimal totalPriceTemp = totalPrice.multiply(new BigDecimal(addnum));

            // Body has the form {"shopGoodsSkuDtos":[{"shopGoodsId":actId,"skuId":skuId}]}.
            JsonObject bodyJson = new JsonObject();
            JsonArray bodyArray = new JsonArray();
            JsonObject goodsSkuDto = new JsonObject();
            goodsSkuDto.addProperty("shopGoodsId", sku.actId);
            goodsSkuDto.addProperty("skuId", sku.skuId);
            bodyArray.add(goodsSkuDto);
            bodyJson.add("shopGoodsSkuDtos", bodyArray);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            final RequestBody body = RequestBody.create(JSON, bodyJson.toString());

            ApiRequest request = ApiRequest.post("jf-jpark-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
            request.setContext(getContext());
            request.setBody(body);
            // true means the SKU is off sale and only a toast is shown; false opens
            // ConfirmOrderActivity with the list, the total as a string, the group activity id and
            // the selected group number.
            request.execute(new BaseApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean item) {
                    if (item) {
                        ToastUtils.show("商品已下架！");
                    } else {
                        ConfirmOrderActivity.start(getContext(), list, 0,
                                0, String.valueOf(totalPriceTemp),
                                null, groupActivityId, selectedGroupNo,
                                fTemp, 3, "");
                    }
                }
            });
            // Returning here skips the base onSkuChanged once the group order path has run.
            return;
        }
        while (false);

        super.onSkuChanged(sku, addnum);
    }

    /**
     * Starts this screen with the goods id stored under goods_id; GroupListActivity calls it after
     * its activity check succeeds.
     */
    public static void openGroupBuy(Context context, Long goodsId) {
        Intent intent = new Intent(context, GroupBuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("goods_id", goodsId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Records the group to join and opens the SKU selector in group mode; with zero stock it shows
     * a sold-out toast instead.
     */
    @Override
    public void joinGroup(final String groupNo) {
        if (goods.stockNum != 0) {
            isGroupMode = true;
            selectedGroupNo = groupNo;
            skuSelectHelper.show();
        } else {
            Toast.makeText(context, "商品已售罄", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any ResultEvent, delivered on the main thread, arms pendingGroupCheck; the dialog appears
     * only when showGoodsDetail runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupBuyPaySucc(ResultEvent event) {
        Logger.logInfo("GroupBuyPaySuccEvent--------");
        pendingGroupCheck = true;
    }

    /**
     * Stops the tip timer and the adapter's row timers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (groupAdapter != null) {
            groupAdapter.cancelTimers();
        }
    }

    /**
     * Clears the flag set when a group order starts, so it holds only until this screen is
     * resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        AppConstants.enabledFlag = false;
    }

}
