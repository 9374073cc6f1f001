/*
 * Bottom-anchored dialog listing a live room's goods. The constructor chooses once between a
 * titled vertical list in portrait and an untitled horizontal strip otherwise. showGoods fills the
 * list, records roomId and shows the dialog, while setLiveRoom and setPlatform supply what a
 * routed row tap needs. Row taps either call openGoods directly or hand a GoodsJumpCallback to
 * LiveRouter. The buy button posts a cart-add request answered by CartAddCallback, and the seek
 * button passes the start time to a ProgressListener activity.
 */
package vip.jpark.app.live.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.config.UrlConfig;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.route.RouteNavigator;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.res.id.Styles;
import app.player.callback.ProgressListener;

import ui.system.bar.NavigationHeightUtil;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.Platform;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.live.adapter.LiveGoodsListAdapter;
import vip.jpark.app.live.ui.LiveRoomActivity;
import vip.jpark.app.live.utils.LiveRouter;
import vip.jpark.app.live.utils.LiveRoomApi;

/**
 * 直播间商品列表弹窗
 */
public final class MoreGoodsDialog extends Dialog {

    /**
     * activity, goodsList and roomId are package-visible because CartAddCallback and
     * GoodsJumpCallback read them through the dialog.
     */
    Activity activity;
    private TextView titleView;
    private RecyclerView goodsRecycler;

    /**
     * Handed to the adapter once. showGoods refills this same list in place, so the adapter and
     * GoodsJumpCallback always see its current contents.
     */
    List<GoodsModel> goodsList = new ArrayList<>();
    private LiveGoodsListAdapter adapter;

    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * itemSpacing (1dp) and sideMargin (10dp) are converted to pixels once in the constructor and
     * used only by the portrait decoration.
     */
    private int itemSpacing;

    private int sideMargin;
    private LiveRoomData liveRoom;

    /**
     * Defaults to MOBILE and is passed to LiveRouter.openLiveRoomWithNetwork when a row tap is
     * routed through the live room.
     */
    private Platform platform = Platform.MOBILE;
    /**
     * Set only by showGoods. Until then it is null, and openGoods and CartAddCallback pass that
     * null to enterShoppingRoom.
     */
    String roomId;

    public MoreGoodsDialog(final Activity activity, int orientation) {
        super(activity, Styles.BottomDialog);
        this.activity = activity;
        dividerPaint.setColor(ContextCompat.getColor(activity, ColorIds.divider_color));
        itemSpacing = DensityUtils.dp2px(activity, 1.0f);
        sideMargin = DensityUtils.dp2px(activity, 10.0f);
        View view = LayoutInflater.from(this.activity).inflate(LayoutIds.live_layout_more_goods_dialog, null);
        titleView = view.findViewById(ViewIds.titleTv);
        goodsRecycler = view.findViewById(ViewIds.recyclerView);
        setContentView(view);
        Window window = getWindow();
        // Everything below, including the adapter and its listeners, is created only when a window
        // exists. Otherwise adapter stays null, and showGoods and setLiveRoom dereference it.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 0.978 of the screen width, truncated to int: a 1080px screen gives
            // 1056px.
            lp.width = (int) (DensityUtils.getScreenWidth(activity) * 0.978);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;

            ViewGroup.LayoutParams layoutParams = goodsRecycler.getLayoutParams();

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                titleView.setVisibility(View.VISIBLE);
                // goodsList is still empty here, so the title shows a count of 0 until showGoods
                // rewrites it.
                titleView.setText(String.format("全部商品 %s", goodsList.size()));
                // The portrait list is half the screen height, for example 1170px on a 2340px
                // screen.
                layoutParams.height = ScreenUtils2.getScreenHeight(activity) / 2;

                goodsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every row gets sideMargin on both sides, and every row except adapter
                        // position 0 also gets itemSpacing above it. This leaves the band that
                        // onDraw paints.
                        int pos = parent.getChildAdapterPosition(view);
                        outRect.left = sideMargin;
                        outRect.right = sideMargin;
                        if(pos != 0) {
                            outRect.top = itemSpacing;
                        }
                    }

                    @Override
                    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.onDraw(c, parent, state);
                        // Targets the itemSpacing band above each visible child except position 0
                        // with the divider paint, matching the top offsets set in getItemOffsets.
                        for (int i = 0; i < parent.getChildCount(); i++) {
                            View view = parent.getChildAt(i);
                            if(parent.getChildAdapterPosition(view) == 0) {
                                continue;
                            }
                            c.drawRect(view.getLeft(), view.getTop(), view.getRight(), view.getTop() - itemSpacing, dividerPaint);
                        }

                    }
                });
                goodsRecycler.setLayoutManager(new LinearLayoutManager(activity));
                adapter = new LiveGoodsListAdapter(LayoutIds.live_listitem_more_goods_port, goodsList);

            } else {
                titleView.setVisibility(View.GONE);
                // Landscape uses a fixed 180dp height and a horizontal list with the title hidden.
                layoutParams.height = DensityUtils.dp2px(activity, 180.0f);
                goodsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int pos = parent.getChildAdapterPosition(view);
                        // Only the first item gets a left margin while every item gets a right
                        // margin, so items sit 10dp apart with 10dp at both ends.
                        if(pos == 0) {
                            outRect.left = DensityUtils.dp2px(activity, 10.0f);
                        }
                        outRect.right = DensityUtils.dp2px(activity, 10.0f);
                    }
                });
                goodsRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                adapter = new LiveGoodsListAdapter(LayoutIds.live_listitem_more_goods_land, goodsList);
            }

            adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
                String goodsId = goodsList.get(position).shopId + "";
                if (TextUtils.isEmpty(goodsId)) {
                    return;
                }
                // The goods open at once only when the host is a LiveRoomActivity whose isMuted()
                // returns false. Any exception from that check is printed, and the tap falls
                // through to the routed path.
                try {
                    if(this.activity instanceof LiveRoomActivity) {
                        boolean neeedJump = ((LiveRoomActivity) this.activity).isMuted();
                        if(!neeedJump) {
                            openGoods(goodsId, goodsList.get(position));
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Otherwise the live room is opened through LiveRouter with the current liveRoom
                // and platform, and GoodsJumpCallback carries the id and position so openGoods can
                // run later. The dialog is dismissed only on this path; the direct path above
                // leaves it open.
                LiveRouter.openLiveRoomWithNetwork(this.activity, liveRoom, platform, new GoodsJumpCallback(this, goodsId, position));
                dismiss();
            });

            adapter.setOnItemChildClickListener((quickAdapter, itemView, position) -> {
                if(itemView.getId() == ViewIds.buyTv) {
                    // A user who is not logged in is sent to login with request code 3, and
                    // nothing is added to the cart.
                    if(!UserCache.getInstance().isLoggedIn()) {
                        RouteNavigator.openLoginForResult(this.activity, 3);
                        return;
                    }
                    GoodsModel goods = goodsList.get(position);
                    // A stock of exactly 0 shows a sold-out toast instead of sending the request.
                    if(goods.stockNum == 0) {
                        ToastUtils.show("已售罄");
                        return;
                    }
                    // Adds one unit of the row's SKU as a form-encoded POST, passing shopId as
                    // actId and skuName as propsel. The reply goes to CartAddCallback.
                    ApiRequest request = ApiRequest.post("sample-mall/shoppingcart/add");
                    request.setContext(activity);
                    request.useJsonServer();
                    request.asFormUrlEncoded();
                    request.addParam("goodsId", goods.goodsId);
                    request.addParam("num", 1);
                    request.addParam("type", 0);
                    request.addParam("actId", goods.shopId);
                    request.addParam("skuId", goods.skuId);
                    request.addParam("propsel", goods.skuName);
                    request.addParam("periodsNo", "0");

                    request.execute(new CartAddCallback(this));
                } else if(itemView.getId() == ViewIds.ivSeek) {
                    GoodsModel goods = goodsList.get(position);
                    // The seek button acts only when the host activity implements
                    // ProgressListener: that activity receives livingStartTime and the dialog
                    // closes. Otherwise the tap does nothing.
                    if(activity instanceof ProgressListener) {
                        ((ProgressListener) this.activity).onProgress(goods.livingStartTime);
                        dismiss();
                    }
                }
            });

            goodsRecycler.setAdapter(adapter);
        }

    }

    /**
     * First calls enterShoppingRoom for roomId and ignores the reply, then routes by goods type:
     * group or spike goods go to native pages with goods_id and room_id, and anything else opens a
     * web detail page. shopId must parse as a long, or Long.parseLong throws NumberFormatException
     * after the enterShoppingRoom call but before any navigation.
     */
    public void openGoods(String shopId, GoodsModel goodsModel) {

        LiveRoomApi.enterShoppingRoom(activity, roomId, new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {

            }
        });

        Bundle bl;
        String targetUrl ;
        // isGroup is tested first, so a model for which both isGroup and isSpike hold goes to the
        // group-buy page.
        if (goodsModel.isGroup()) {
            bl = new Bundle();
            bl.putLong("goods_id", Long.parseLong(shopId));
            bl.putString("room_id", roomId);
            targetUrl = "/module_mall/group_buy";
        }else if (goodsModel.isSpike()){
            bl = new Bundle();
            bl.putLong("goods_id", Long.parseLong(shopId));
            bl.putString("room_id", roomId);
            targetUrl = "/module_mall/buy_in_time";
        } else {
            bl = new Bundle();
            // The web URL carries the parsed id, the navigation bar height passed through px2dp,
            // and the user's token as query parameters.
            bl.putString("flag_url", UrlConfig.getWebUrl() + "sample-uniapp/#/pages/goods/detail?id=" + Long.parseLong(shopId) +
                    "&height=" + DensityUtils.px2dp(NavigationHeightUtil.getNavigationBarHeight(activity)) +
                    "&token=" + UserCache.getInstance().getToken());
            targetUrl = "/baseui/day_url_activity";
        }
        RouteNavigator.openWithBundle(targetUrl, bl);
    }


    /**
     * Replaces the list contents, refreshes the adapter and the title count (three goods give
     * "全部商品 3"), then shows the dialog. It is the only place roomId is set.
     */
    public void showGoods(List<GoodsModel> modelList, String roomId) {
        this.roomId = roomId;
        goodsList.clear();
        goodsList.addAll(modelList);
        adapter.notifyDataSetChanged();
        titleView.setText(String.format("全部商品 %s", goodsList.size()));
        super.show();
    }

    /**
     * Keeps the room for the routed row-tap path and also hands it to the adapter, so it needs the
     * adapter built in the constructor.
     */
    public void setLiveRoom(LiveRoomData liveRoom) {
        this.liveRoom = liveRoom;
        adapter.setLiveRoom(liveRoom);
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }
}
