/*
 * Shows a goods detail page that switches to a timed flash-sale layout when the loaded goods carry
 * a snatchDto, and otherwise keeps the inherited detail behaviour. loadData asks the presenter for
 * the goods, and showGoodsDetail picks a not-started, running or ended layout from
 * snatchDto.isEnd. startCountDown then runs a one-second timer that reloads the data when it
 * reaches zero, so the page moves to the next state on its own. The buy, cart and action buttons
 * set goodsType and useActivityPrice before opening the SKU selector. onSkuSelected later reads
 * both to either add to cart or build an order in onSkuChanged.
 */
package vip.jpark.app.mall.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.google.gson.JsonArray;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;

import app.api.BaseApiCallback;
import app.api.ApiRequest;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.DateParser;
import vip.jpark.app.common.uitls.SpannableBuilder;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.mall.widget.CountDownViewWithDay;
import app.route.RouteNavigator;
import com.google.gson.JsonObject;

@Route(path = "/module_mall/buy_in_time")
public class BuyInTimeDetailActivity extends GoodsDetailActivity {
    /**
     * Only one countdown exists at a time: startCountDown cancels the previous timer before
     * storing a new one, and onDestroy cancels the last one.
     */
    private CountDownTimer timer;
    /**
     * 根据activityPrice/price不同进行特殊处理下单时的数据
     */
    public boolean useActivityPrice = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flash-sale views are looked up only after super.onCreate has returned, because
        // showGoodsDetail and the countdown read these fields directly.
        initTabListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from calling loadData after the page is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void loadData() {
        // An activity_id extra selects the activity-aware detail request instead of the plain one.
        // In both cases the first page of 20 comments is requested too, and nothing is requested
        // at all while presenter is null.
        String activityId = getIntent().getStringExtra("activity_id");
        if (presenter != null) {
            if (StringUtils.isNotEmpty(activityId)) {
                presenter.loadGoodsDetailWithActivity(goodsId, 0, roomId, activityId);
            } else {
                presenter.loadGoodsDetail(goodsId, 0, roomId);
            }
            /*加载评价信息*/
            presenter.loadCommentRecords(goodsId, 1, 20, 0);
        }
    }

    /**
     * The base class fills the common detail views first. This override reshapes the page only
     * when snatchDto is present, and in every case it rebinds the parameter, buy-now and
     * add-to-cart listeners.
     */
    @Override
    public void showGoodsDetail(GoodsModel model) {
        super.showGoodsDetail(model);
        if (goods.snatchDto != null) {
            commentBuyLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            buyInTimeLayout.setVisibility(View.VISIBLE);
            countDownView.setTextColors(Color.WHITE, Color.BLACK, Color.BLACK);
            countDownBefore.setTextColors(Color.WHITE, Color.BLACK, Color.BLACK);
            goodsActivityLayout.setVisibility(View.GONE);
            /*抢购商品数量 0无库存*/
            if ((model.snatchShopTotal - model.snatchShopNumber) == 0) {
                // Remaining stock is the total minus the sold count, so a total of 50 with 50 sold
                // gives 0, and the action button is greyed out and disabled. Only an exact
                // difference of zero takes this path.
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setAlpha(0.3f);
                actionButton.setEnabled(false);
                /*进行中 已售罄*/
                actionButton.setText("已售罄");
            }
            couponLayout.setVisibility(View.GONE);
            /*0未开始 1进行中 2已结束*/
            switch (goods.snatchDto.isEnd) {
                // "0" shows the countdown to the start with spike mode off, and "1" shows the
                // running sale. "2" or any other value restores the ordinary buy bar and hides the
                // flash-sale views.
                case "0":
                    showBeforeState(model);
                    skuSelectHelper.setSpikeMode(false);
                    break;
                case "1":
                    showSnatchingState(model);
                    break;
                case "2":
                default:
                    commentBuyLayout.setVisibility(View.VISIBLE);
                    actionButton.setVisibility(View.GONE);
                    buyInTimeLayout.setVisibility(View.GONE);
                    break;
            }
            // Clicking the ordinary buy bar goes through initScrollListener, which opens the
            // selector in the form that matches the current sale state.
            commentBuyLayout.setOnClickListener(v -> initScrollListener());
        }

        /*选商品参数代码*/
        selectParamsLayout.setOnClickListener(v -> {
            // goodsType 2 sends the SKU result to onSkuChanged (order). goodsType 1 sends it to
            // addToCart.
            goodsType = 2;
            // Flash-sale goods open the selector with its plain show() call, while ordinary goods
            // use the dialog form.
            if (skuSelectHelper != null) {
                if (goods.snatchDto != null) {
                    skuSelectHelper.show();
                } else {
                    skuSelectHelper.showDialog(true);
                }
            }
        });
        /*立即购买*/
        buyButton.setOnClickListener(v -> {
            //立即购买时使用原价
            useActivityPrice = false;
            // useActivityPrice is set back to true only when actionButton is clicked in the
            // running state.
            goodsType = 2;
            if (skuSelectHelper != null) {
                skuSelectHelper.showDialog(true);
            }
        });
        /*加入购物车*/
        addCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把商品加入购物车时使用原价
                useActivityPrice = false;
                // goodsType 1 makes onSkuSelected call addToCart instead of placing an order.
                goodsType = 1;
                if (skuSelectHelper != null) {
                    skuSelectHelper.showDialog(true);
                }
            }
        });
    }

    /*点击立即购买 弹起框模式切换*/
    public void initScrollListener() {
        /*0未开始 1进行中 2已结束*/
        if (goods.snatchDto == null) return;
        // A state other than "0" or "1" does nothing here. Case "1" leaves useActivityPrice
        // unchanged, so whether the activity price applies depends on the last button that set it.
        switch (goods.snatchDto.isEnd) {
            /*未开始*/
            case "0":
                useActivityPrice = false;
                if (skuSelectHelper != null) {
                    skuSelectHelper.showDialog(true);//直接显示框
                }
                break;
            /*进行中*/
            case "1":
                goodsType = 2;
                if (skuSelectHelper != null) {
                    skuSelectHelper.show();//显示框
                }
                break;
        }

    }


    /**
     * Lays out the running sale: a countdown to endTime, the sold count, the activity price beside
     * the label price, and an action button that opens the selector in spike mode.
     */
    private void showSnatchingState(GoodsModel model) {
        if (null == goods.snatchDto) return;
        startCountDown(goods.snatchDto.currentTime, goods.snatchDto.endTime, true);
        //显示抢购商品数量
        limitedNumText.setText(String.format("已抢%s件", model.snatchShopNumber));
        // The parts returned by splitPrice are joined with a dot, index 0 before it and index 1
        // after it, so at least two entries are needed here and in the other price blocks.
        String[] activityPrice = StringUtils.splitPrice(model.activityPrice);
        SpannableBuilder.with(salePrice)
                .append("¥")
                .append(" ")
                .append(activityPrice[0])
                .append(".")
                .append(activityPrice[1])
                .setFontSize(16, true)
                .create();
        //"原价："----
        String[] price = StringUtils.splitPrice(model.labelPrice);
        SpannableBuilder.with(priceOriginal)
                .append("原价：")
                .setFontSize(10, true)
                .append(price[0] + ".")
                .setFontSize(14, true)
                .setStrikethrough()
                .append(price[1])
                .setFontSize(10, true)
                .setStrikethrough()
                .create();
        buyInTimeBeforeLayout.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);
        tagRecycler.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        scrollView.scrollTo(0, 0);
        // The listener is attached only once the sale is running, because the not-started state
        // hides this button. Spike mode is switched on before show(); the not-started branch
        // switches it off.
        actionButton.setOnClickListener(view -> {
            useActivityPrice = true;
            goodsType = 2;
            if (null != skuSelectHelper) {
                skuSelectHelper.setSpikeMode(true);
                skuSelectHelper.show();
            }
        });
    }

    /**
     * Lays out the not-started sale: a countdown to startTime in countDownBefore, the flash-sale
     * price, the struck-through label price, and the ordinary buy bar instead of the action
     * button. It is called only from showGoodsDetail after snatchDto was checked non-null.
     */
    private void showBeforeState(GoodsModel model) {
        startCountDown(goods.snatchDto.currentTime, goods.snatchDto.startTime, false);
        String[] activityPrice = StringUtils.splitPrice(model.activityPrice);
        //秒杀价：----
        SpannableBuilder.with(salePriceBefore)
                .append("秒杀价：")
                .setFontSize(10, true)
                .append(activityPrice[0])
                .setFontSize(14, true)
                .append(".")
                .append(activityPrice[1])
                .setFontSize(10, true)
                .create();
        //"原价：----
        String[] price = StringUtils.splitPrice(model.labelPrice);
        SpannableBuilder.with(originalPriceBefore)
                .append("¥ ")
                .setStyle(2)
                .append(price[0])
                .append(".")
                .append(price[1])
                .setFontSize(14, true)
                .setStrikethrough()
                .create();
        buyInTimeBeforeLayout.setVisibility(View.VISIBLE);
        buyInTimeLayout.setVisibility(View.GONE);
        commentBuyLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        descText.setVisibility(View.GONE);
        tagRecycler.setVisibility(View.GONE);
        couponLayout.setVisibility(View.GONE);
        scrollView.scrollTo(0, 0);
    }

    private void startCountDown(String currentTime, String endTime, boolean isSnatching) {
        // duration is the gap between the two server-supplied times, so the device clock does not
        // change it. If either time fails to parse, duration stays 0 and no timer starts; a target
        // already past gives the same result. For example, 10:00:00 to 10:00:30 gives 30000 ms,
        // which is about thirty one-second ticks.
        long duration = 0;
        try {
            duration = DateParser.parseMillis(endTime) - DateParser.parseMillis(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (duration > 0) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    CountDownViewWithDay view = null;
                    // isSnatching picks the running countdown view; otherwise the pre-start view
                    // receives the remaining milliseconds.
                    if (isSnatching) {
                        view = countDownView;
                    }
                    // falls back to the pre-start countdown when the running one is missing
                    if (null == view) {
                        view = countDownBefore;
                    }
                    if (null != view) {
                        view.setTime(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    // Reloading refetches the goods, and the new isEnd value moves the page from
                    // not-started to running or from running to ended. showGoodsDetail then starts
                    // the next countdown if one is needed.
                    BuyInTimeDetailActivity.this.loadData();
                }
            };
            timer.start();
        }
    }

    /**
     * These views are bound in initTabListeners and stay null until onCreate has called it.
     */
    TextView priceOriginal;
    CountDownViewWithDay countDownView;
    TextView actionButton;
    View buyInTimeLayout;
    View commentBuyLayout;
    TextView salePrice;
    TextView limitedNumText;
    View buyInTimeBeforeLayout;
    TextView salePriceBefore;
    TextView originalPriceBefore;
    CountDownViewWithDay countDownBefore;

    private void initTabListeners() {
        priceOriginal = findViewById(ResourceIds.tv_price_original);
        countDownView = findViewById(ResourceIds.cdvwd);
        actionButton = findViewById(ResourceIds.tv_action);
        buyInTimeLayout = findViewById(ResourceIds.ll_buy_in_time);
        commentBuyLayout = findViewById(ResourceIds.commentBuy);
        salePrice = findViewById(ResourceIds.tv_price_sale);
        limitedNumText = findViewById(ResourceIds.limitedNumTv);
        buyInTimeBeforeLayout = findViewById(ResourceIds.ll_buy_in_time_before);
        salePriceBefore = findViewById(ResourceIds.tv_price_sale_before);
        originalPriceBefore = findViewById(ResourceIds.tv_price_original_before);
        countDownBefore = findViewById(ResourceIds.cdvwdBefore);
    }

    /**
     * For flash-sale goods this builds a one-item order itself instead of using the base flow. It
     * requires a login, prices the item by useActivityPrice, and asks the server whether the SKU
     * was taken off sale. It opens the confirm page only when the answer is false.
     */
    @Override
    public void onSkuChanged(SkuItemModel skuItem, int goodsNum) {
        if (goods.snatchDto != null) {
            // Without a token the user is sent to login, and the current selection is dropped.
            if (!AppPrefs.getExistingInstance().hasToken()) {
                ToastUtils.show("您尚未登陆，请登录");
                RouteNavigator.openLogin();
                return;
            }
            final ArrayList<CartOrderModel> cartOrders = new ArrayList<>();
            final CartOrderModel cartOrder = new CartOrderModel();
            cartOrder.areatype = 0;
            cartOrder.setid = goods.shopId;
            cartOrder.goodsUrl = goods.masterPicUrl;
            cartOrder.goodsName = goods.goodsName;
            cartOrder.givePoint = goods.givePoint;
            cartOrder.addnum = goodsNum;
            cartOrder.actId = skuItem.actId;
            cartOrder.skuId = skuItem.skuId;
            cartOrder.propsel = skuItem.name;
            boolean isLabelPrice = false;
            // isLabelPrice records which price was chosen and is passed on to the confirm page
            // with the order.
            if (useActivityPrice) {
                cartOrder.labelPrice = skuItem.activityPrice;
            } else {
                cartOrder.labelPrice = skuItem.price;
                isLabelPrice = true;
            }
            cartOrders.add(cartOrder);
            // The total is the chosen unit price times the quantity, e.g. "99.90" × 2 gives
            // 199.80. new BigDecimal throws NumberFormatException if the price string is not a
            // number.
            final BigDecimal totalPrice = new BigDecimal(cartOrder.labelPrice).multiply(new BigDecimal(goodsNum));

            JsonObject object = new JsonObject();
            JsonArray array = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("shopGoodsId", skuItem.actId);
            jsonObject.addProperty("skuId", skuItem.skuId);
            array.add(jsonObject);
            object.add("shopGoodsSkuDtos", array);
            // The body holds one entry pairing actId, sent as shopGoodsId, with skuId, so only the
            // chosen SKU is checked.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            ApiRequest req = ApiRequest.post("demo-shop-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
            req.setContext(getContext());
            req.setBody(body);
            // The callback needs an effectively final copy, because isLabelPrice is reassigned
            // above.
            boolean finalIsLabelPrice = isLabelPrice;
            req.execute(new BaseApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean isOffline) {
                    // A true answer stops the order with a toast; only false goes on to the
                    // confirm page.
                    if (isOffline) {
                        ToastUtils.show("商品已下架！");
                        return;
                    }
                    ConfirmOrderActivity.start(BuyInTimeDetailActivity.this.getContext(),
                            cartOrders,
                            0,
                            0,
                            String.valueOf(totalPrice),
                            null,
                            0,
                            null,
                            finalIsLabelPrice,
                            4,
                            roomId);
                }
            });
        } else {
            super.onSkuChanged(skuItem, goodsNum);
        }
    }

    @Override
    public void onSkuSelected(SkuItemModel skuItem, int number) {
        // The selector reports its choice here. goodsType, set by whichever button opened it,
        // sends 1 to addToCart and any other value to onSkuChanged.
        if (goodsType == 1) {
            addToCart(skuItem, number);
        } else {
            onSkuChanged(skuItem, number);
        }
    }


}
