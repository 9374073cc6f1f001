/*
 * Shows one product's detail page and sends the user on to cart, order confirmation, coupons,
 * favourites or reviews. initData and onStart call loadData, which asks the presenter for the
 * goods and its comments. The presenter replies through the GoodsDetailView callbacks.
 * showGoodsDetail fills the banner, tags, coupons, parameters, activity, price, stock, detail
 * images and rich text, then asks for related goods. showRelevantGoods rebuilds the SKU dialog and
 * calls hideLoading, which may apply the goods_type extra. The goodsType field, set by the bottom
 * buttons, decides in onSkuSelected whether a chosen SKU is added to the cart or checked and sent
 * to ConfirmOrderActivity. showLoading switches to an empty state with a two-column grid of hot
 * goods. Scroll position drives the fading top bar and the three-tab indicator.
 */
package vip.jpark.app.mall.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.roundview.RoundTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.math.BigDecimal;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.route.RouteNavigator;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.resource.StringIds;
import app.shop.core.mall.event.RefreshGoodsEvent;
import app.cart.GoodsDetailPresenter;
import app.mall.GoodsDetailView;
import app.mall.SkuSelectListener;
import app.mall.sku.ParamsDialog;
import app.mall.sku.SkuSelectDialog;
import com.gyf.immersionbar.ImmersionBar;
import net.nightwhistler.htmlspanner.HtmlSpanner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.widget.ScrollViewEx;
import vip.jpark.app.common.bean.GoodsRelevance;
import vip.jpark.app.common.bean.mall.CartOrderModel;
import vip.jpark.app.common.bean.mall.CouponItem;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.mall.ShopGoodsActivityDtos;
import vip.jpark.app.common.bean.mall.SkuItemModel;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.PriceTextFormatter;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.TextFormatUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.GridSpaceDecoration;
import vip.jpark.app.common.widget.ThroughView;
import vip.jpark.app.mall.adapter.HomeShopAdapter;
import vip.jpark.app.mall.adapter.ImageListAdapter;
import vip.jpark.app.mall.adapter.MallGoodsTagAdapter;
import vip.jpark.app.mall.adapter.MallTabAdapter;
import vip.jpark.app.mall.bean.DetailBannerItem;
import vip.jpark.app.mall.bean.EvaluateModel;
import vip.jpark.app.mall.widget.gem.GemChooseView;
import vip.jpark.app.mall.widget.CouponGetDialog;
import vip.jpark.app.mall.widget.ListTopSpaceDecoration;
import vip.jpark.app.mall.widget.ActivitySelectDialog;

/**
 * Routed screen that implements both the presenter's view callbacks and the SKU dialog's selection
 * callback. Most view fields are filled by bindViews. The empty-state fields at the bottom of the
 * class are filled by showLoading.
 */
@Route(path = "/module_mall/goods_detail")
public class GoodsDetailActivity extends BaseMvpActivity<GoodsDetailPresenter> implements GoodsDetailView, SkuSelectListener {

    /**
     * 标签
     */
    RecyclerView tagRecycler;

    /**
     * 商品介绍
     */
    RecyclerView shopRecycler;
    /**
     * 领取优惠券
     */
    View couponLayout;
    /**
     * Ends up showing the name of the lowest-index coupon whose isGotten is "true", because
     * showCoupons2 walks the list backwards and overwrites the text at each match.
     */
    TextView couponText;
    //规格
    View selectParamsLayout;
    TextView selectParamsText;
    View paramsLayout;
    TextView paramsText;
    //评论
    View evaluateLayout;
    TextView evaluateNumText;
    View allCommentsText;
    ImageView userAvatar;
    TextView userNameText;
    TextView evaluateTimeText;
    TextView evaluateText;
    View evaluateGroup;
    View noCommentsText;
    View commentBottomLine;
    //活动
    LinearLayout goodsActivityLayout;
    TextView activityNameText;
    /**
     * 描述
     */
    TextView descText;
    /**
     * 底部操作栏
     */
    LinearLayout bottomLayout;
    TextView collectText;
    /**
     * 量尺寸
     */
    TextView measureText;
    /**
     * 咨询客服
     */
    TextView consultText;
    /**
     * 加入购物车
     */
    RoundTextView addCartButton;
    /**
     * 购买
     */
    RoundTextView buyButton;
    //售罄
    TextView soldOutText;
    //失效
    TextView invalidText;

    ConstraintLayout noGoodsLayout;

    ConstraintLayout goodsLayout;

    GemChooseView gemChooseView;

    /**
     * Video items come first and pictures after them. onPageSelected and the image tab rely on
     * this order, using videoCount as the index of the first picture.
     */
    private List<DetailBannerItem> bannerItems = new ArrayList<>();
    private List<CouponItem> couponList = new ArrayList<>();
    private List<String> labelList = new ArrayList<>();
    /**
     * Set by initBanner from the goods lists. videoCount only changes when the goods has at least
     * one video.
     */
    private int videoCount = 0, picCount = 0;

    /**
     * Null until showGoodsDetail runs. The collect handler checks for this. The coupon, activity
     * and SKU paths read it directly.
     */
    GoodsModel goods;
    /**
     * Replaced by showRelevantGoods and handed to each new SkuSelectDialog.
     */
    List<GoodsRelevance> relevanceList = new ArrayList<>();

    //规格展示
    ParamsDialog paramsDialog;
    //活動选择
    ShopGoodsActivityDtos selectedActivity;
    ActivitySelectDialog activitySelectDialog;

    private CouponGetDialog couponDialog;
    private MallGoodsTagAdapter tagAdapter;
    HomeShopAdapter homeShopAdapter;

    View topContainer;
    ImageView backImage;
    ImageView adImage;
    ImageView cartImage;
    TextView showNumText;
    View topBgView;
    ThroughView throughView;
    MagicIndicator indicator;
    ScrollViewEx scrollView;
    BGABanner banner;
    LinearLayout videoImageLayout;
    TextView videoTab;
    TextView imageTab;

    TextView priceText;
    TextView stockText;
    TextView goodsNameText;
    TextView subTitleText;
    TextView paramsSelectText;

    ImageListAdapter imageListAdapter;
    /**
     * Null until the first showGoodsDetail. It is then rebuilt there and again in
     * showRelevantGoods, so every tap handler checks it before use.
     */
    SkuSelectDialog skuSelectHelper;

    //购物车
    public static final int REQUEST_CART_CODE = 0x23;

    /**
     * Read from the GEM_SELECT_MODE extra. When true, the bottom bar is replaced by gemChooseView.
     */
    boolean gemMode;
    /**
     * Jump type of the last action: 1 from the add-to-cart button, 2 from buy or the spec row.
     * onSkuSelected sends 1 to addToCart and any other value, including the starting 0, to
     * onSkuChanged.
     */
    int goodsType = 0;
    /**
     * Taken from the goods_id extra (0 when absent). It is replaced by the id returned from the
     * cart screen.
     */
    Long goodsId = 0L;
    /**
     * Overwritten in initData by the room_id extra, which is null when that extra is absent.
     * Passed to the detail request and to ConfirmOrderActivity.
     */
    String roomId = "";

    @Override
    public void initView() {
        AppConstants.enabledFlag = false;
        setStatusBarStyle(true, "#00000000");
        // Must run first, because every later step in initView reads a view field that bindViews
        // fills.
        bindViews();
        // The status bar is transparent, so the top bar gets a status-bar-height margin and its
        // background gets matching top padding. The content then sits below the status bar while
        // the background reaches under it.
        ScreenUtils2.addStatusBarMargin(context, topContainer);
        topBgView.setPadding(0, ScreenUtils2.getStatusBarHeight(context), 0, 0);
        throughView.setImageResource(app.resource.ResourceIds.ic_through_bg);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shopRecycler.setLayoutManager(layoutManager);
        // Nested scrolling is off so the detail image list scrolls with the outer ScrollViewEx
        // instead of on its own.
        shopRecycler.setNestedScrollingEnabled(false);
        imageListAdapter = new ImageListAdapter();
        shopRecycler.setAdapter(imageListAdapter);

        tagRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        tagRecycler.addItemDecoration(new ListTopSpaceDecoration(this));
        // The adapter wraps labelList itself. showGoodsDetail refreshes the tags by clearing and
        // refilling that same list and then notifying.
        tagAdapter = new MallGoodsTagAdapter(labelList);
        tagRecycler.setAdapter(tagAdapter);

        initListeners();
        initTabListeners();
        if (getIntent() != null) {
            gemMode = getIntent().getBooleanExtra("GEM_SELECT_MODE", false);
            // In gem mode both buttons of gemChooseView open the SKU dialog without touching
            // goodsType. The choice therefore follows whatever jump type is current, such as 0
            // (order path) or a value set by hideLoading.
            if (gemMode) {
                bottomLayout.setVisibility(View.GONE);
                gemChooseView.setVisibility(View.VISIBLE);
                gemChooseView.setClick(view -> {
                    if (view.getId() == ResourceIds.tvLeft) {
                        // Taps before the goods detail arrives are ignored, since the dialog does
                        // not exist yet.
                        if (skuSelectHelper == null) {
                            return;
                        }
                        skuSelectHelper.show();
                    } else if (view.getId() == ResourceIds.tvRight) {
                        if (skuSelectHelper == null) {
                            return;
                        }
                        skuSelectHelper.show();
                    }
                });
            }
        }
    }

    /**
     * Starts the screen without a goods_type extra, so hideLoading reads 0 and leaves goodsType
     * alone.
     */
    public static void start(Context context, Long goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    /**
     * Adds goods_type; a positive value is forwarded to the SKU dialog by hideLoading once related
     * goods have loaded.
     */
    public static void start(Context context, Long goodsId, int goodsType) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("goods_type", goodsType);
        context.startActivity(intent);
    }

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected boolean isCustomTitleBar() {
        return true;
    }

    /**
     * Looks up the main layout's views. The empty-state views (goodsRecycler, titleLayout,
     * backImageView) are looked up later, in showLoading.
     */
    protected void bindViews() {
        gemChooseView = findViewById(ResourceIds.gemChooseView);
        topContainer = findViewById(ResourceIds.cl_top_container);
        topBgView = findViewById(ResourceIds.clTopBg);
        backImage = findViewById(ResourceIds.backIv);
        cartImage = findViewById(ResourceIds.gemDetailShoppingCart);
        showNumText = findViewById(ResourceIds.showNum);
        adImage = findViewById(ResourceIds.adImage);
        throughView = findViewById(ResourceIds.throughView);
        indicator = findViewById(ResourceIds.mi_Indicator);
        scrollView = findViewById(ResourceIds.scrollView);
        banner = findViewById(ResourceIds.bannerViewPager);
        videoImageLayout = findViewById(ResourceIds.ll_image_video);
        videoTab = findViewById(ResourceIds.tv_video);
        imageTab = findViewById(ResourceIds.tv_image);
        priceText = findViewById(ResourceIds.price);
        stockText = findViewById(ResourceIds.stockNum);
        goodsNameText = findViewById(ResourceIds.goodsName);
        subTitleText = findViewById(ResourceIds.subTitle);
        tagRecycler = findViewById(ResourceIds.tagRv);
        couponLayout = findViewById(ResourceIds.couponLl);
        couponText = findViewById(ResourceIds.couponTv);
        selectParamsLayout = findViewById(ResourceIds.sedParamsLl);
        selectParamsText = findViewById(ResourceIds.sedParamsTv);
        paramsLayout = findViewById(ResourceIds.paramsLl);
        paramsText = findViewById(ResourceIds.paramsTv);
        paramsSelectText = findViewById(ResourceIds.paramsSelect);
        evaluateLayout = findViewById(ResourceIds.evaluatelly);
        evaluateNumText = findViewById(ResourceIds.evaluateNum);
        allCommentsText = findViewById(ResourceIds.allCommentsTv);
        userAvatar = findViewById(ResourceIds.userAvatar);
        userNameText = findViewById(ResourceIds.userName);
        evaluateTimeText = findViewById(ResourceIds.evaluateTime);
        evaluateText = findViewById(ResourceIds.evaluate);
        evaluateGroup = findViewById(ResourceIds.evaluateGroup);
        noCommentsText = findViewById(ResourceIds.tvNoComments);
        commentBottomLine = findViewById(ResourceIds.v_comment_bottom_line);
        descText = findViewById(ResourceIds.desc);
        shopRecycler = findViewById(ResourceIds.shopRecycler);
        bottomLayout = findViewById(ResourceIds.bottomLl);
        collectText = findViewById(ResourceIds.collect);
        measureText = findViewById(ResourceIds.measure);
        consultText = findViewById(ResourceIds.consult);
        addCartButton = findViewById(ResourceIds.addCart);
        buyButton = findViewById(ResourceIds.gemDetailBuy);
        soldOutText = findViewById(ResourceIds.soldOutTv);
        invalidText = findViewById(ResourceIds.invalid);
        noGoodsLayout = findViewById(ResourceIds.noGoodCly);
        goodsLayout = findViewById(ResourceIds.goodsCly);
        activityNameText = findViewById(ResourceIds.activityName);
        goodsActivityLayout = findViewById(ResourceIds.goodsActivityLly);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_mall_detail;
    }

    @Override
    public void initData() {
        // getLongExtra falls back to 0 when the screen is started without goods_id.
        goodsId = getIntent().getLongExtra("goods_id", 0L);
        roomId = getIntent().getStringExtra("room_id");
        loadData();
    }

    /**
     * Sends the detail request and the comment request through the presenter. Nothing is sent
     * while presenter is null. This runs again on every onStart, on refresh events, after adding
     * to cart and after a cart result.
     */
    public void loadData() {
        if (presenter != null) {
            presenter.loadGoodsDetail(goodsId, 0, roomId);
            presenter.loadCommentRecords(goodsId, 1, 20, 0);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Autoplay runs only between onResume and onStop, so the banner does not keep cycling
        // while the screen is hidden.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads each time the screen becomes visible, so changes made on other screens (cart,
        // favourites) show on return.
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so RefreshGoodsEvent only reaches a
        // living instance.
        EventBus.getDefault().register(GoodsDetailActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(GoodsDetailActivity.this);
    }

    /**
     * Delivered on the main thread, so loadData and the view updates it leads to stay on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshGoodsEvent event) {
        loadData();
    }

    @SuppressLint("SetTextI18n")
    private void showCoupons2(List<CouponItem> couponItems) {
        for (int i = couponItems.size() - 1; i >= 0; i--) {
            CouponItem couponItem = couponItems.get(i);
            if ("true".equals(couponItem.isGotten)) {
                String condition = couponItem.acount;
                couponText.setText(couponItem.name);
            }
        }
    }

    @Override
    public void initListeners() {
        // Each banner item loads its url (a still image even for videos) and shows the play icon
        // only for video items. A null item leaves the recycled view as it was.
        banner.setAdapter(new BGABanner.Adapter<View, DetailBannerItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, DetailBannerItem item, int position) {
                ImageView imageView = itemView.findViewById(ResourceIds.iv);
                ImageView startImageView = itemView.findViewById(ResourceIds.iv_play);
                if (item != null) {
                    GlideImageLoader.loadAppImage(itemView.getContext(), item.url, imageView);
                    startImageView.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
                }
            }
        });
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Opens the preview with the full mixed list and the tapped index, so it can page
                // through videos and pictures together.
                VideoImagePreviewActivity.start(GoodsDetailActivity.this.activity, bannerItems, position);
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (videoCount != 0) {
                    if (position > (videoCount - 1)) {
                        setTabSelected(true, false, ColorIds.white, ColorIds.text_333232);
                    } else {
                        setTabSelected(false, true, ColorIds.text_333232, ColorIds.white);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //收藏
        collectText.setOnClickListener(view -> {
            if (goods == null) {
                return;
            }
            // A positive collectionId sends the stored id with the request. A null or non-positive
            // id sends a plain add. The presenter answers through setFavorite.
            Long collectId = goods.collectionId;
            if (collectId != null && collectId > 0) {
                presenter.addCollectionWithId(goodsId, goods.collectionId);
            } else {
                presenter.addCollection(goodsId);
            }
        });
        //加入购物车
        addCartButton.setOnClickListener(v -> {
            // Only records jump type 1 and passes it to the dialog. The later onSkuSelected
            // callback uses this value to take the cart path.
            goodsType = 1;
            if (skuSelectHelper != null) {
                skuSelectHelper.setJumpFrom(this.goodsType);
            }

        });
        //选择商品参数
        paramsLayout.setOnClickListener(v -> {
            if (paramsDialog != null) {
                paramsDialog.showParams();
            }
        });
        //选择商品规格
        selectParamsLayout.setOnClickListener(v -> {
            // Jump type 2 makes the later SKU choice go through onSkuChanged to order
            // confirmation. The buy button below does the same.
            goodsType = 2;
            if (skuSelectHelper != null) {
                skuSelectHelper.setJumpFrom(this.goodsType);
            }

        });
        buyButton.setOnClickListener(v -> {
            goodsType = 2;
            if (skuSelectHelper != null) {
                skuSelectHelper.setJumpFrom(this.goodsType);
            }

        });
        //全部评论
        allCommentsText.setOnClickListener(view -> {
            CatEvaluateActivity.start(this, 0, goodsId);
        });
        backImage.setOnClickListener(view -> {
            finish();
        });
        //领取优惠券
        couponLayout.setOnClickListener(view -> {
            if (!UserCache.getInstance().isLoggedIn()) {
                RouteNavigator.openLogin();
                return;
            }
            // An empty couponList means coupons were never loaded, so they are requested and
            // showCoupons opens the dialog on reply. Otherwise the dialog created by that first
            // reply is reopened as is.
            if (couponList.isEmpty()) {
                presenter.loadCouponProducts(goods.shopId);
            } else {
                couponDialog.show();
            }
        });
        cartImage.setOnClickListener(view -> {
            if (UserCache.getInstance().isLoggedIn()) {
                // The cart screen may return an "id" extra, which onActivityResult uses to switch
                // to that goods.
                startActivityForResult(new Intent(this, CartActivity.class), REQUEST_CART_CODE);
            } else {
                RouteNavigator.openLogin();
            }
        });
        //尺寸测量
        measureText.setOnClickListener(view -> {
            presenter.loadDemonstration();
        });
        //咨询客服
        consultText.setOnClickListener(view -> {
            if (UserCache.getInstance().isLoggedIn()) {
                CustomerServiceHelper.openCustomerService(this);
            } else {
                RouteNavigator.openLogin();
            }
        });

        goodsActivityLayout.setOnClickListener(view ->
        {
            // The layout is only visible when showGoodsDetail found at least one activity, and the
            // size check guards taps on an empty list.
            if (goods.shopGoodsActivityDtos.size() > 0) {
                showActivityDialog(goods);
            }
        });

    }

    /**
     * Builds a new dialog each time over the goods' activity list. A chosen entry becomes
     * selectedActivity and its name replaces the label text.
     */
    public void showActivityDialog(GoodsModel goods) {
        activitySelectDialog = new ActivitySelectDialog(getContext(), goods.shopGoodsActivityDtos);
        activitySelectDialog.show();
        activitySelectDialog.setOnActivitySelectedListener(shopGoodsActivityDtos -> {
            selectedActivity = shopGoodsActivityDtos;
            activityNameText.setText(shopGoodsActivityDtos.activityName);
        });
    }

    @Override
    public void showRecommendGoods(List<GoodsModel> goodsList) {
        // Status 0 shows content; onLoadFailed uses 1. homeShopAdapter is created in showLoading,
        // so that must have run first.
        setViewStatus(0);
        homeShopAdapter.updateGoods(goodsList);
        homeShopAdapter.notifyDataSetChanged();
        //设置跳转
        homeShopAdapter.setGoodsClickListener(goodsModel -> start(getContext(), goodsModel.shopId));
    }

    @Override
    public void onLoadFailed() {
        setViewStatus(1);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onSkuSelected(SkuItemModel skuItemModel, int buyNum) {
        if (goodsType == 1) {
            addToCart(skuItemModel, buyNum);
        } else {
            onSkuChanged(skuItemModel, buyNum);
        }
    }

    public void onSkuChanged(SkuItemModel skuItemModel, int buyNum) {
        // Needs a stored token. Without one the user is told to log in and no request is sent.
        if (!AppPrefs.getExistingInstance().hasToken()) {
            ToastUtils.show("您尚未登陆，请登录");
            RouteNavigator.openLogin();
            return;
        }
        // Builds the one-line order handed to ConfirmOrderActivity: shopId as the set id, SKU
        // actId/skuId/name and the SKU price as label price.
        final ArrayList<CartOrderModel> cartOrders = new ArrayList<>();
        final CartOrderModel cartOrder = new CartOrderModel();
        cartOrder.areatype = 0;
        cartOrder.setid = goods.shopId;
        cartOrder.goodsUrl = goods.masterPicUrl;
        cartOrder.goodsName = goods.goodsName;
        cartOrder.givePoint = goods.givePoint;
        cartOrder.addnum = buyNum;
        cartOrder.actId = skuItemModel.actId;
        cartOrder.skuId = skuItemModel.skuId;
        cartOrder.propsel = skuItemModel.name;
        cartOrder.labelPrice = skuItemModel.price;
        cartOrders.add(cartOrder);
        // Total is the SKU price times the quantity in BigDecimal. Example: price 12.5 and buyNum
        // 3 give 37.5, passed on as the string "37.5".
        final BigDecimal totalPrice = new BigDecimal(cartOrder.labelPrice).multiply(new BigDecimal(buyNum));
        // The body has the form {"shopGoodsSkuDtos":[{"shopGoodsId":actId,"skuId":skuId}]} and is
        // sent as UTF-8 JSON.
        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("shopGoodsId", skuItemModel.actId);
        jsonObject.addProperty("skuId", skuItemModel.skuId);
        array.add(jsonObject);
        object.add("shopGoodsSkuDtos", array);
        ApiRequest req = ApiRequest.post("acme-shop-app-web-api/shopGoodsInfo/checkSkuIfTakeOff");
        req.setContext(getContext());
        req.setBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString()));
        req.execute(new BaseApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isOffline) {
                // A true reply means the SKU is off sale, so the user is told and no order screen
                // opens. A false reply continues to confirmation with the prepared order and
                // total.
                if (isOffline) {
                    ToastUtils.show("商品已下架！");
                    return;
                }
                ConfirmOrderActivity.start(getContext(), cartOrders, 0, 0, String.valueOf(totalPrice), null, 0, null, true, 0, roomId);
            }
        });
    }

    @Override
    public void showGoodsDetail(GoodsModel goods) {
        this.goods = goods;
        // Related goods are requested first. Their reply rebuilds the SKU dialog with the
        // relevance list and then runs hideLoading.
        presenter.loadRelevantGoods(goods.shopId);
        goodsLayout.setVisibility(View.VISIBLE);
        noGoodsLayout.setVisibility(View.GONE);
        throughView.setGoodsModel(this.goods);
        labelList.clear();
        // Refills the list the tag adapter already wraps, so notify alone redraws the tags.
        labelList.addAll(goods.labelList);
        tagAdapter.notifyDataSetChanged();
        // The ad image is shown only when its url is non-empty and the goods is not in an
        // activity.
        if (StringUtils.isNotEmpty(goods.advertisingImgUrl) && goods.isNotActivity()) {
            adImage.setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImageCrop(adImage, goods.advertisingImgUrl);
        } else {
            adImage.setVisibility(View.GONE);
        }
        // Without coupons the coupon row keeps its current visibility.
        if (goods.coupon != null && !goods.coupon.isEmpty()) {
            couponLayout.setVisibility(View.VISIBLE);
            showCoupons2(goods.coupon);
        }
        // Goods with stock that is not put on sale shows the invalid label and loses the bottom
        // action bar.
        if (this.goods.stockNum != 0 && !goods.putaway) {
            invalidText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
        }
        // With exactly one SKU its name is shown as already chosen, since there is nothing to
        // pick.
        if (goods.sku != null && goods.sku.skuList.size() == 1) {
            SkuItemModel skuItemModel = goods.sku.skuList.get(0);
            selectParamsText.setText(skuItemModel.name);
            paramsSelectText.setText("已选");
        }
        if (this.goods.shopGoodsActivityDtos != null && this.goods.shopGoodsActivityDtos.size() > 0) {
            // The first activity is marked selected and its name shown by default, until the user
            // picks another in the activity dialog.
            this.goods.shopGoodsActivityDtos.get(0).isSelect = true;
            ShopGoodsActivityDtos shopGoodsActivityDtos = this.goods.shopGoodsActivityDtos.get(0);
            activityNameText.setText(this.goods.shopGoodsActivityDtos.get(0).activityName);
            goodsActivityLayout.setVisibility(View.VISIBLE);
        } else {
            goodsActivityLayout.setVisibility(View.GONE);
        }
        showNumText.setText(goods.shoppingCartNum);
        initBanner();

        if (goods.propList != null && goods.propList.size() > 0) {
            // Joins the property names with ";". Each element's JSON text is split at the first
            // ":" and its leading "{" dropped. Example: [{"Color":"red"},{"Size":"M"}] gives
            // "Color";"Size", keeping the quotes. Elements whose text has no ":" would not split
            // this way.
            StringBuffer stringBuffer = new StringBuffer();
            for (JsonElement jsonElement : goods.propList) {
                String name = jsonElement.toString().split(":")[0].substring(1);
                String end = jsonElement.toString().split(":")[1];
                String value = end.substring(0, end.length() - 1);
                stringBuffer.append(name);
                stringBuffer.append(";");
            }
            // Removes the trailing ";". The size check above guarantees at least one name was
            // appended.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            paramsText.setText(stringBuffer.toString());
        }

        // Both dialogs are rebuilt from the fresh goods each time the detail arrives.
        paramsDialog = new ParamsDialog(this, goods);
        skuSelectHelper = new SkuSelectDialog(this, goods, paramsSelectText, selectParamsText, this, relevanceList);
        //收藏
        collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, goods.collectionId != null && goods.collectionId > 0 ? app.resource.ResourceIds.ic_goods_favorite_highlight : app.resource.ResourceIds.ic_goods_favorite_normal, 0, 0);
        //详情
        goodsNameText.setText(goods.goodsName);
        // An empty subtitle leaves the view's visibility unchanged.
        if (!TextUtils.isEmpty(goods.subtitle)) {
            subTitleText.setText(goods.subtitle);
            subTitleText.setVisibility(View.VISIBLE);
        }

        priceText.setText(PriceTextFormatter.formatPrice(goods.labelPrice, 0.667f));
        stockText.setText("库存: " + goods.stockNum);

        if (goods.goodsDtl != null) {
            ArrayList<String> imageList = new ArrayList<>();
            // goodsDtl is parsed as a JSON array of objects with a "url" field, and null entries
            // are skipped. Example: [{"url":"a"},null,{"url":"b"}] gives [a, b].
            JsonArray imageArray = new JsonParser().parse(goods.goodsDtl).getAsJsonArray();
            for (int i = 0; i < imageArray.size(); i++) {
                JsonElement element = imageArray.get(i);
                if (!element.isJsonNull()) {
                    imageList.add(element.getAsJsonObject().get("url").getAsString());
                }
            }
            // The adapter is only reset when the list differs, so the repeated loads from onStart
            // do not reload identical images.
            if (imageListAdapter.getImageUrls() == null || !imageListAdapter.getImageUrls().equals(imageList)) {
                imageListAdapter.setImageUrls(imageList);
            }
        }
        if (StringUtils.isNotEmpty(this.goods.detailRichText)) {
            descText.setVisibility(View.VISIBLE);
            // Rich text is parsed off the main thread, then shown on it
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    final Spannable spannable = new HtmlSpanner().fromHtml(GoodsDetailActivity.this.goods.detailRichText);
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread before the parsed text is set.
                            if (descText != null) {
                                descText.setText(spannable);
                            }
                        }
                    });
                }
            });
        } else {
            descText.setVisibility(View.GONE);
        }
        // The scroll listener and indicator are rebuilt on every detail load, so they use the
        // current layout positions.
        initScrollListener();

        initMagicIndicator();
        // Zero stock shows the sold-out label and disables both buttons, dimming them to 30%
        // opacity. Any other stock restores them, so a reload after a restock re-enables them.
        if (this.goods.stockNum == 0) {
            soldOutText.setVisibility(View.VISIBLE);
            addCartButton.setEnabled(false);
            buyButton.setEnabled(false);
            addCartButton.setAlpha(0.3f);
            buyButton.setAlpha(0.3f);
        } else {
            soldOutText.setVisibility(View.GONE);
            addCartButton.setEnabled(true);
            buyButton.setEnabled(true);
            addCartButton.setAlpha(1f);
            buyButton.setAlpha(1f);
        }
        setViewStatus(0);
    }

    /**
     * Rebuilds bannerItems from scratch: videos first, then pictures. Example: 2 videos and 3
     * pictures give 5 items with indexes 0–1 as videos and videoCount 2.
     */
    public void initBanner() {
        bannerItems.clear();
        if (goods.videoUrlList != null && !goods.videoUrlList.isEmpty()) {
            videoCount = goods.videoUrlList.size();
            for (String url : goods.videoUrlList) {
                DetailBannerItem item = new DetailBannerItem();
                // The displayed image is the video url plus a fixed query suffix, while the raw
                // url is kept in videoUrl for playback.
                item.url = url + "?vframe/jpg/offset/0";
                item.isVideo = true;
                item.videoUrl = url;
                bannerItems.add(item);
            }
        } else {
            // Without videos the video/image tab strip is hidden, since there is nothing to switch
            // between.
            videoImageLayout.setVisibility(View.GONE);
        }
        if (goods.picList != null) {
            picCount = goods.picList.size();
            for (String url : goods.picList) {
                DetailBannerItem item = new DetailBannerItem();
                item.url = url;
                item.isVideo = false;
                bannerItems.add(item);
            }
        }
        // With no items the banner keeps its previous data. A single item disables autoplay but
        // still shows the indicator.
        if (!bannerItems.isEmpty()) {
            banner.setData(LayoutIds.goods_detail_banner_item, bannerItems, null);
            if (bannerItems.size() == 1) {
                banner.setAutoPlayAble(false);
                banner.setIsNeedShowIndicatorOnOnlyOnePage(true);
            }
        }
    }

    private void initScrollListener() {
        // The top bar fades in over the first 46dp of scroll.
        final float scrollDistance = TextFormatUtils.dp2px(context, 46);
        final int statusBarHeight = ScreenUtils2.getStatusBarHeight(context);

        scrollView.setListener((x, y, oldX, oldY) -> {
            if (y < scrollDistance) {
                // Opacity grows in proportion to scroll. Example: 46dp is 138px at density 3, so y
                // = 69 gives 0.5. Values are clamped to 0–1, and at 0 the indicator is hidden
                // entirely.
                float percent = y / scrollDistance;
                if (percent < 0) {
                    percent = 0;
                } else if (percent > 1) {
                    percent = 1;
                }
                if (percent == 0.0F) {
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.VISIBLE);
                }
                backImage.setImageResource(app.resource.ResourceIds.back_bg);
                throughView.setImageResource(app.resource.ResourceIds.ic_through_bg);
                cartImage.setImageResource(app.resource.ResourceIds.ic_mall_detail_cart_bg);
                indicator.setAlpha(percent);
                topBgView.setAlpha(percent);
            } else {
                // Past 46dp the bar is fully opaque, and the icons switch from the variants with a
                // backing to the plain ones.
                indicator.setVisibility(View.VISIBLE);
                indicator.setAlpha(1.0F);
                topBgView.setAlpha(1.0F);
                backImage.setImageResource(app.resource.ResourceIds.back);
                throughView.setImageResource(app.resource.ResourceIds.ic_through);
                cartImage.setImageResource(app.resource.ResourceIds.ic_mall_detail_cart);
            }

            // Picks the tab by region. Above the review section's top (less 46dp and the status
            // bar) is tab 0. From there to the comment divider's top less 46dp is tab 1. Below
            // that is tab 2. A y exactly on a boundary matches no branch and leaves the tab as it
            // was.
            if (y < evaluateLayout.getTop() - scrollDistance - statusBarHeight) {
                scrollToTab(0);
            } else if (y > evaluateLayout.getTop() - scrollDistance - statusBarHeight && y < commentBottomLine.getTop() - scrollDistance) {
                scrollToTab(1);
            } else if (y > commentBottomLine.getTop() - scrollDistance) {
                scrollToTab(2);
            }
        });
    }

    /**
     * The first flag and third colour go to imageTab, the second flag and fourth colour to
     * videoTab. Example: (false, true, dark, white) marks the video tab selected in white and the
     * image tab unselected in dark text.
     */
    private void setTabSelected(boolean videoSelected, boolean imageSelected, int videoTextColor, int imageTextColor)
    {
        if (imageTab != null) {
            imageTab.setSelected(videoSelected);
            imageTab.setTextColor(context.getResources().getColor(videoTextColor));
        }
        if (videoTab != null) {
            videoTab.setSelected(imageSelected);
            videoTab.setTextColor(context.getResources().getColor(imageTextColor));
        }
    }

    private void initTabListeners() {
        // Starts with the video tab highlighted.
        setTabSelected(false, true, ColorIds.t_333333, ColorIds.white);

        videoTab.setOnClickListener(view -> {
            setTabSelected(false, true, ColorIds.t_333333, ColorIds.white);
            if (videoCount != 0) {
                // Moves to the first banner item only when videos exist. The highlight changes
                // either way.
                banner.setCurrentItem(0);
            }
        });

        imageTab.setOnClickListener(view -> {
            setTabSelected(true, false, ColorIds.white, ColorIds.t_333333);
            // Jumps to index videoCount, the first picture, only when both videos and pictures
            // exist.
            if (videoCount != 0 && picCount != 0) {
                banner.setCurrentItem(videoCount);
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Tab taps scroll to the same offsets the scroll listener uses as region boundaries, so
        // the listener keeps the same tab selected after the jump.
        MallTabAdapter adapter = new MallTabAdapter(context, indicator, index -> {
            if (index == 0) {
                scrollView.scrollTo(0, 0);
            } else if (index == 1) {
                scrollView.scrollTo(0, evaluateLayout.getTop() - TextFormatUtils.dp2px(context, 46) - ScreenUtils2.getStatusBarHeight(context));
            } else if (index == 2) {
                scrollView.scrollTo(0, commentBottomLine.getTop() - TextFormatUtils.dp2px(context, 46) - ScreenUtils2.getStatusBarHeight(context));
            }
        });
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
    }

    private void scrollToTab(int tabIndex) {
        // Drives the indicator directly with a selected page and a zero scroll offset, since it is
        // not bound to a ViewPager.
        indicator.onPageSelected(tabIndex);
        indicator.onPageScrolled(tabIndex, 0.0f, 0);
    }

    @Override
    public void showCoupons(List<CouponItem> couponItemList) {
        // Copies into couponList, the list the dialog was built over, so a reused dialog shows the
        // fresh data.
        couponList.clear();
        couponList.addAll(couponItemList);
        showCoupons2(couponItemList);

        // The dialog is created only once. Its click handler looks up coupons in couponList by
        // position at tap time.
        if (couponDialog == null) {
            couponDialog = new CouponGetDialog(this, couponList);
            couponDialog.setClickListener(position ->
            {
                CouponItem couponItem = couponList.get(position);
                // Only coupons not yet taken are requested. The position is passed along so
                // showCartCount can update the same entry.
                if (!"true".equals(couponItem.isGotten)) {
                    presenter.receiveCoupon(position, couponItem.serialNo, goods.shopId);
                }
            });
        }
        ImmersionBar.with(this, couponDialog).navigationBarColor("#ffffff");
        couponDialog.show();
    }

    @Override
    public void showEvaluate(EvaluateModel evaluateModel) {
        // With data, the count shows the number of records returned and the first record's user,
        // time, avatar and text. An empty nickname shows as an anonymous user. With no data,
        // nothing is changed.
        if (evaluateModel.data != null && evaluateModel.data.size() > 0) {
            noCommentsText.setVisibility(View.GONE);
            evaluateGroup.setVisibility(View.VISIBLE);
            evaluateNumText.setText(String.format(getResources().getString(StringIds.detail_comment), evaluateModel.data.size()));
            String nickName = evaluateModel.data.get(0).nickName;
            userNameText.setText(TextUtils.isEmpty(nickName) ? "匿名用户" : nickName);
            evaluateTimeText.setText(evaluateModel.data.get(0).commentTime);
            if (evaluateModel.data.get(0).headportrait != null) {
                GlideImageLoader.loadAvatar(getContext(), evaluateModel.data.get(0).headportrait, userAvatar);
            }
            evaluateText.setText(evaluateModel.data.get(0).commentDtl);
        }
    }

    @Override
    public void showNetworkError() {
        // A failed comment load shows a zero count and the no-comments placeholder.
        evaluateGroup.setVisibility(View.GONE);
        evaluateNumText.setText(String.format(getResources().getString(StringIds.detail_comment), 0));
        noCommentsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFavorite(boolean fav) {
        // Shows a toast and switches the icon to match the new favourite state reported by the
        // presenter.
        if (fav) {
            ToastUtils.show("收藏成功");
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, app.resource.ResourceIds.ic_goods_favorite_highlight, 0, 0);
        } else {
            ToastUtils.show("已取消收藏");
            collectText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, app.resource.ResourceIds.ic_goods_favorite_normal, 0, 0);
        }
    }

    //领取优惠券
    @Override
    public void showCartCount(int position) {
        ToastUtils.show("领取成功");
        // Handles a successful coupon claim. The entry at position in couponList is marked gotten
        // and its usage window copied from its get times. Then its row is redrawn and the coupon
        // text recomputed.
        CouponItem couponItem = couponList.get(position);
        couponItem.isGotten = "true";
        couponItem.useStartTime = couponItem.getStartTime;
        couponItem.useEndTime = couponItem.getEndTime;
        couponDialog.refresh(position);
        showCoupons2(couponList);
    }

    @Override
    public void showPrice(String url) {
        // Opens the web page whose url the measurement request returned.
        MeasureWebActivity.start(this, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GoodsDetailActivity.REQUEST_CART_CODE) {
            // Only a result carrying data switches the screen; a missing "id" extra gives goods id
            // 0 before reloading.
            if (data != null) {
                goodsId = data.getLongExtra("id", 0L);
                loadData();
            }
        }
    }

    /**
     * Runs after showRelevantGoods rebuilds skuSelectHelper. A positive goods_type extra that
     * differs from the jump type of the last button tap is forwarded, and goodsType takes its
     * value. Otherwise goodsType is kept.
     */
    @Override
    public void hideLoading() {
        int currentJump = getIntent().getIntExtra("goods_type", 0);
        // Example: started with goods_type 1 and no button tapped yet (goodsType 0). The dialog
        // gets 1, and the next SKU choice goes to addToCart.
        if (currentJump > 0 && currentJump != goodsType) {
            skuSelectHelper.setJumpFrom(currentJump);
            this.goodsType = currentJump;
        }
    }

    @Override
    public void showLoading() {
        // Binds the empty-state views here rather than in bindViews, then shows the empty layout
        // instead of the goods layout.
        goodsRecycler = findViewById(ResourceIds.goodList);
        titleLayout = findViewById(ResourceIds.titleCl);
        backImageView = findViewById(ResourceIds.backImage);
        goodsLayout.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.VISIBLE);
        ScreenUtils2.addStatusBarMargin(context, titleLayout);
        // Two-column grid for hot goods. homeShopAdapter starts empty and is filled by
        // showRecommendGoods when the presenter answers loadHot.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        goodsRecycler.setLayoutManager(manager);
        goodsRecycler.addItemDecoration(new GridSpaceDecoration(20, 2));
        goodsRecycler.setNestedScrollingEnabled(false);
        homeShopAdapter = new HomeShopAdapter(new ArrayList<>());
        goodsRecycler.setAdapter(homeShopAdapter);
        backImageView.setOnClickListener(view -> {
            finish();
        });
        if (presenter != null) {
            presenter.loadHot();
        }
    }

    /**
     * Posts a form-encoded add-to-cart request with the goods id, quantity, the goods' shopId as
     * actId and the SKU id and name. On success it reloads, which refreshes the cart count shown
     * from shoppingCartNum.
     */
    public void addToCart(SkuItemModel skuItemModel, int buyNum) {
        ApiRequest request = ApiRequest.post("acme-shop-mall/shoppingcart/add");
        request.setContext(getContext());
        request.useJsonServer();
        request.asFormUrlEncoded();
        request.addParam("goodsId", goods.goodsId);
        request.addParam("num", buyNum);
        request.addParam("type", 0);
        request.addParam("actId", goods.shopId);
        request.addParam("skuId", skuItemModel.skuId);
        request.addParam("propsel", skuItemModel.name);
        request.addParam("periodsNo", "0");
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("添加购物车成功");
                loadData();
            }
        });
    }

    @Override
    public void showRelevantGoods(List<GoodsRelevance> data) {
        // Stores the list and rebuilds the SKU dialog so it sees the relevance data. hideLoading
        // then re-applies any goods_type extra to the new dialog.
        relevanceList = data;
        skuSelectHelper = new SkuSelectDialog(this, goods, paramsSelectText, selectParamsText, this, relevanceList);
        hideLoading();
    }

    /**
     * Bound in showLoading, not bindViews; null until that has run.
     */
    RecyclerView goodsRecycler;

    ConstraintLayout titleLayout;

    ImageView backImageView;
}
