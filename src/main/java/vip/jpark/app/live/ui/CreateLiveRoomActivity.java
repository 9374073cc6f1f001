/*
 * Runs the form on which an anchor applies for a live room: title, category, start option with an
 * optional start time, chosen products, three square cover images and an introduction. When
 * validation passes, it posts everything to the server. initView binds the views and refills them
 * from any saved draft, initData needs the AnchorInfo extra and loads the categories, and
 * initListeners routes the clicks to onClick. A cover image goes from the media picker to
 * cropping, then to a token request and a Qiniu upload, and selectedBannerIndex decides which of
 * the three slots gets the resulting URL. Leaving through back or the title bar's left area goes
 * through confirmExit, which can save the form as a draft through LiveRoomUtils.
 */
package vip.jpark.app.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import com.gyf.immersionbar.OnKeyboardListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import io.reactivex.Observer;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.ContextApiCallback;
import app.api.DefaultApiClient;
import app.net.model.RequestParams;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.baseui.imagepicker.MediaPickerActivity;
import vip.jpark.app.baseui.ucrop.JparkCropActivity;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.QiniuRespBean;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.event.GoodsListEvent;
import vip.jpark.app.common.event.NetworkEvent;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.RxUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.live.bean.AnchorInfo;
import vip.jpark.app.live.bean.ContentRecommendationBean;
import vip.jpark.app.live.bean.CreateLiveRoomInfoSaveData;
import vip.jpark.app.live.bean.CreateLiveRoomReqBean;
import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.live.utils.LiveRoomUtils;
import vip.jpark.app.live.utils.PermissionHelper;
import vip.jpark.app.live.widget.dialog.LiveCategoryDialog;
import vip.jpark.app.live.widget.timepicker.TimePickerDialog;

/**
 * Registered with ARouter under this path, and also started by start(), which supplies the
 * AnchorInfo extra that initData requires.
 */
@Route(path = "/live/create_live_room")
public class CreateLiveRoomActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Comma-joined list of the non-empty cover URLs. buildBannerUrl rebuilds it after each upload,
     * and only the draft stores it; submitRoom uses the three separate cover fields instead.
     */
    private String bannerUrl;
    /**
     * Per-slot cover URLs, set after a successful upload or restored from a draft. All three must
     * be non-empty before the submit button reaches submitRoom.
     */
    private String firstCoverUrl;
    private String secondCoverUrl;
    private String thirdCoverUrl;
    /**
     * Slot (0, 1 or 2) that the next uploaded image fills. onClick sets it before opening the
     * picker, and the upload callback reads it on completion, so the slot is whatever was tapped
     * last when the upload finishes.
     */
    private int selectedBannerIndex = 0;
    /**
     * Start option; id "1" shows the time row, makes a start time required and makes submitRoom
     * send liveTime.
     */
    private LiveTypeData selectedOption;
    private LiveTypeData selectedCategory;
    /**
     * Value passed back as param by the time picker; timeEdit holds the matching display text.
     */
    private String selectedLiveTime;
    /**
     * Always the same list instance, which updateSelectedGoods clears and refills. It is passed
     * into the draft and into the product chooser.
     */
    private ArrayList<GoodsModel> selectedGoods = new ArrayList<>();
    private AnchorInfo anchorInfo;
    /**
     * Refreshed on start, on restart, on the permission result and on tapping submit while false;
     * submission is blocked while it is false.
     */
    private boolean hasPermission = false;
    /**
     * Filled by setCategories when the category request in loadCategories succeeds.
     */
    private List<LiveTypeData> categories = new ArrayList<>();
    /**
     * Holds the two fixed start options added in initData.
     */
    private ArrayList<LiveTypeData> options = new ArrayList<>();
    private CommonDialog exitDialog = null;
    private TimePickerDialog timePickerDialog = null;
    /**
     * The option picker is created on the first click and reused afterwards, and the category
     * picker below works the same way.
     */
    private LiveCategoryDialog optionPicker = null;
    private LiveCategoryDialog categoryPicker = null;
    EasyTitleBar titleBar;
    EditText titleEdit;
    EditText categoryEdit;
    TextView productText;
    EditText optionEdit;
    EditText timeEdit;
    EditText introEdit;
    TextView actionButton;
    LinearLayout productLayout;
    LinearLayout timeLayout;
    ImageView firstBannerView;
    ImageView secondBannerView;
    ImageView thirdBannerView;
    TextView totalText;

    /**
     * Captures the current input into a draft object before the dialog is shown. If every text is
     * empty and nothing is selected, the activity finishes at once. Otherwise the dialog's confirm
     * button saves the draft and finishes, and its cancel button finishes without saving.
     */
    private void confirmExit() {
        final CreateLiveRoomInfoSaveData saveData = new CreateLiveRoomInfoSaveData();
        saveData.bannerUrl = bannerUrl;
        saveData.roomName = titleEdit.getText().toString().trim();
        // The room type in the draft is always "0".
        saveData.roomType = "0";
        saveData.liveTypeData = selectedCategory;
        saveData.liveOption = selectedOption;
        saveData.goodsModels = selectedGoods;
        saveData.liveTime = selectedLiveTime;
        // Holds the comma-joined product names from productText, so any selected goods also make
        // this non-empty.
        saveData.showProductSelect = productText.getText().toString();
        saveData.showTime = timeEdit.getText().toString().trim();
        saveData.liveIntroduction = introEdit.getText().toString().trim();
        // Example: with only a title typed, roomName is non-empty, the condition fails and the
        // keep-input dialog is shown instead of finishing.
        if (TextUtils.isEmpty(saveData.bannerUrl) &&
                TextUtils.isEmpty(saveData.roomName) &&
                TextUtils.isEmpty(saveData.liveTime) &&
                TextUtils.isEmpty(saveData.showProductSelect) &&
                TextUtils.isEmpty(saveData.showTime) &&
                TextUtils.isEmpty(saveData.liveIntroduction) &&
                saveData.liveTypeData == null &&
                saveData.liveOption == null &&
                saveData.goodsModels.isEmpty()) {
            finish();
        } else {
            // Rebuilt every time so that "save" keeps the input as it is now
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
            builder.setCancelable(true);
            builder.setMessage("是否保留当前输入内容");
            builder.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveDraft(saveData);
                }
            });
            builder.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            exitDialog = builder.build();
            exitDialog.show();
        }
    }

    /**
     * Clears first, so each new result replaces the selection rather than adding to it. A null or
     * empty list hides the total and blanks the product text.
     */
    private void updateSelectedGoods(List<GoodsModel> models) {
        selectedGoods.clear();
        if (models == null || models.isEmpty()) {
            totalText.setVisibility(View.GONE);
            totalText.setText("");
            productText.setText("");
        } else {
            selectedGoods.addAll(models);
            GoodsModel goods = models.get(0);
            StringBuffer stringBuffer = new StringBuffer();
            // Appends every name followed by a comma, and the next step removes the comma after
            // the last name: names A and B give "A,B," and then "A,B".
            for (GoodsModel goodsModel : models) {
                stringBuffer.append(goodsModel.goodsName);
                stringBuffer.append(",");
            }
            stringBuffer.replace(stringBuffer.length() - 1, stringBuffer.length(), "");
            productText.setText(stringBuffer.toString());
            totalText.setVisibility(View.VISIBLE);
            // The total shows the count of selected goods, for example 2 after the two-name case
            // above.
            totalText.setText(String.format("共计：%s件", selectedGoods.size()));
        }
    }

    /**
     * Puts the AnchorInfo under the "anchorInfo" key; without it initData finishes the activity at
     * once.
     */
    public static void start(Context context, AnchorInfo anchorInfo) {
        Intent intent = new Intent(context, CreateLiveRoomActivity.class);
        intent.putExtra("anchorInfo", anchorInfo);
        context.startActivity(intent);
    }

    /**
     * Runs in two asynchronous steps. First it posts the file name and the business parameter
     * "comment" as JSON to the token endpoint. Then it uploads the local file with the returned
     * key and token through the Qiniu UploadManager. The loading dialog shown here is dismissed on
     * every outcome: upload success, upload failure, a parse exception or a request error.
     */
    private void uploadImage(final LocalMediaItem itemData) {
        QiniuReqBean reqBean = new QiniuReqBean();
        reqBean.setFileName(itemData.getName());
        reqBean.setBusinessParam("comment");
        LoadDialog.show3(context, "加载中...");
        Gson gson = new Gson();
        String json = gson.toJson(reqBean);
        RequestBody requestBody = RequestBody.create(RequestParams.JSON, json);
        DefaultApiClient.getInstance().apiService()
                .post("example-mall-app-web-api/oss/getToken", requestBody)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindToDestroy(context))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        try {
                            String json = body.string();
                            // The response body is read as a string and parsed into QiniuRespBean,
                            // which supplies the key, the token and the domain used below.
                            final QiniuRespBean respBean = gson.fromJson(json, QiniuRespBean.class);
                            com.qiniu.android.storage.UploadManager uploadManager = new com.qiniu.android.storage.UploadManager();
                            uploadManager.put(itemData.getPath(), respBean.getKeyExtend(), respBean.getToken(), new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo result, org.json.JSONObject response) {
                                    if (result.isOK()) {
                                        // The public URL is the domain and the returned key joined
                                        // by a slash, so domain d and key k give "d/k".
                                        String url = String.format("%s/%s", respBean.getDomain(), key);
                                        // The slot comes from selectedBannerIndex as it is when
                                        // the upload completes, not when the upload started.
                                        if (selectedBannerIndex == 0) {
                                            firstCoverUrl = url;
                                            Glide.with((Activity) context).load(url).into(firstBannerView);
                                        } else if (selectedBannerIndex == 1) {
                                            secondCoverUrl = url;
                                            Glide.with((Activity) context).load(url).into(secondBannerView);
                                        } else if (selectedBannerIndex == 2) {
                                            thirdCoverUrl = url;
                                            Glide.with((Activity) context).load(url).into(thirdBannerView);
                                        }
                                        // Rebuilt after every upload so that the joined URL list
                                        // saved in a draft matches the current slots.
                                        buildBannerUrl(firstCoverUrl, secondCoverUrl, thirdCoverUrl);
                                        // The dismissal and toast are posted with runOnUiThread so
                                        // they run on the main thread whichever thread delivers
                                        // the completion.
                                        runOnUiThread(() -> {
                                            LoadDialog.dismissLoading(context);
                                            ToastUtils.show("图片上传成功");
                                        });
                                    } else {
                                        runOnUiThread(() -> {
                                            ToastUtils.show("图片上传失败");
                                            LoadDialog.dismissLoading(context);
                                        });
                                    }
                                }
                            }, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("图片上传失败");
                            LoadDialog.dismissLoading(context);
                        } finally {
                            // Closes the response body in every case. The Qiniu upload already
                            // under way only needs the parsed respBean values.
                            body.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("图片上传失败");
                        LoadDialog.dismissLoading(context);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reached only from the exit dialog's confirm button. It stores the draft and then leaves the
     * screen.
     */
    private void saveDraft(CreateLiveRoomInfoSaveData infoSaveData) {
        LiveRoomUtils.saveLiveRoomInfo(infoSaveData);
        ToastUtils.show("保存成功");
        finish();
    }

    /**
     * Choosing "0" hides the time row but keeps selectedLiveTime; submitRoom leaves it out because
     * it sends liveTime only for option "1".
     */
    private void selectOption(LiveTypeData typeData) {
        selectedOption = typeData;
        optionEdit.setText(typeData.name);
        timeLayout.setVisibility("1".equals(typeData.id) ? View.VISIBLE : View.GONE);
    }

    private void selectCategory(LiveTypeData typeData) {
        selectedCategory = typeData;
        categoryEdit.setText(typeData.name);
    }

    /**
     * Fills the view fields. It must run before restoreDraft and before any listener is set,
     * because both use these fields.
     */
    private void bindViews() {
        titleBar = findViewById(ViewIds.tb_header);
        titleEdit = findViewById(ViewIds.et_title);
        categoryEdit = findViewById(ViewIds.et_category);
        productText = findViewById(ViewIds.et_product);
        optionEdit = findViewById(ViewIds.et_option);
        timeEdit = findViewById(ViewIds.et_time);
        productLayout = findViewById(ViewIds.ll_product);
        timeLayout = findViewById(ViewIds.ll_time);
        ImageView ivSelect = findViewById(ViewIds.iv_select);
        TextView tvProductName = findViewById(ViewIds.tv_product_name);
        TextView tvProductPrice = findViewById(ViewIds.tv_product_price);
        actionButton = findViewById(ViewIds.tv_action);
        totalText = findViewById(ViewIds.totalTv);
        firstBannerView = findViewById(ViewIds.bannerIv);
        secondBannerView = findViewById(ViewIds.bannerIv2);
        thirdBannerView = findViewById(ViewIds.bannerIv3);
        introEdit = findViewById(ViewIds.etIntroduction);
        titleBar.setBackgroundColor(getResources().getColor(ColorIds.white));
    }

    /**
     * A null result means no draft was saved, and the form then stays empty. Category and option
     * are restored through the select methods, so the option also restores the visibility of the
     * time row.
     */
    private void restoreDraft() {
        CreateLiveRoomInfoSaveData infoSaveData = LiveRoomUtils.loadSaveData();
        if (infoSaveData != null) {
            titleEdit.setText(infoSaveData.roomName);
            if (infoSaveData.liveTypeData != null) {
                selectCategory(infoSaveData.liveTypeData);
            }
            if (infoSaveData.liveOption != null) {
                selectOption(infoSaveData.liveOption);
            }
            // The time text is restored only together with a non-empty stored liveTime value.
            if (!TextUtils.isEmpty(infoSaveData.liveTime)) {
                selectedLiveTime = infoSaveData.liveTime;
                timeEdit.setText(infoSaveData.showTime);
            }
            if (!TextUtils.isEmpty(infoSaveData.liveIntroduction)) {
                introEdit.setText(infoSaveData.liveIntroduction);
            }
            // A restored product list also rebuilds the product text and the total through
            // updateSelectedGoods.
            if (infoSaveData.goodsModels != null) {
                updateSelectedGoods(infoSaveData.goodsModels);
            }
            if (!TextUtils.isEmpty(infoSaveData.bannerUrl)) {
                bannerUrl = infoSaveData.bannerUrl;
                Logger.logDebug("bannerUrlAll:" + bannerUrl);
                // The joined string holds only non-empty slots, so gaps close up when it is
                // restored. Example: covers in slots 0 and 2 were saved as "u0,u2", which splits
                // into 2 parts and refills slots 0 and 1.
                final String[] bannerUrls = bannerUrl.split(",");
                // At most the first three parts are used; any further parts are ignored.
                if (bannerUrls.length >= 3) {
                    firstCoverUrl = bannerUrls[0];
                    secondCoverUrl = bannerUrls[1];
                    thirdCoverUrl = bannerUrls[2];
                    Glide.with(context).load(bannerUrls[0]).into(firstBannerView);
                    Glide.with(context).load(bannerUrls[1]).into(secondBannerView);
                    Glide.with(context).load(bannerUrls[2]).into(thirdBannerView);
                } else if (bannerUrls.length >= 2) {
                    firstCoverUrl = bannerUrls[0];
                    secondCoverUrl = bannerUrls[1];
                    Glide.with(context).load(bannerUrls[0]).into(firstBannerView);
                    Glide.with(context).load(bannerUrls[1]).into(secondBannerView);
                } else if (bannerUrls.length >= 1) {
                    firstCoverUrl = bannerUrls[0];
                    Glide.with(context).load(bannerUrls[0]).into(firstBannerView);
                }
            }
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without the AnchorInfo extra the screen cannot build the submission, because submitRoom
        // reads its id and name.
        anchorInfo = intent.getParcelableExtra("anchorInfo");

        if (this.anchorInfo == null) {
            finish();
            // Returning here skips the permission check and the category request for an activity
            // that is already finishing.
            return;
        }

        hasPermission = PermissionHelper.checkAndRequestPermissions(context);
        loadCategories();
        // Option ids are fixed: "0" is a free start and "1" is a chosen start time. Other code
        // checks the id "1".
        options.add(new LiveTypeData("0", "自由开播"));
        options.add(new LiveTypeData("1", "指定开播时间"));
    }


    @Override
    public int getLayoutId() {
        return LayoutIds.activity_livesetting;
    }

    @Override
    public void initListeners() {
        // Make the three banner images square
        secondBannerView.post(new Runnable() {
            @Override
            public void run() {
                int with = firstBannerView.getWidth();
                ViewGroup.LayoutParams params1 = firstBannerView.getLayoutParams();
                params1.height = with;
                ViewGroup.LayoutParams params2 = secondBannerView.getLayoutParams();
                params2.height = with;
                ViewGroup.LayoutParams params3 = thirdBannerView.getLayoutParams();
                params3.height = with;
                firstBannerView.setLayoutParams(params1);
                secondBannerView.setLayoutParams(params2);
                thirdBannerView.setLayoutParams(params3);
            }
        });
        // These views all go through onClick, which tells them apart by view id.
        actionButton.setOnClickListener(this);
        firstBannerView.setOnClickListener(this);
        secondBannerView.setOnClickListener(this);
        thirdBannerView.setOnClickListener(this);
        optionEdit.setOnClickListener(this);
        categoryEdit.setOnClickListener(this);
        timeEdit.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        productText.setOnClickListener(this);
        // The title bar's right text opens the anchor's list of live rooms, and the right image
        // opens the navigation dialog.
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyLiveListActivity.class));
            }
        });

        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainNavDialog.show2(context);
            }
        });

        // The left area of the title bar behaves like the back key, so the draft prompt applies to
        // both.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
        // Let the introduction field scroll by itself inside the scrolling parent
        introEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == ViewIds.etIntroduction) {
                    // The parent may not intercept touches from the first event until ACTION_UP,
                    // which gives it back. Returning false lets the EditText still handle the
                    // touch itself.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_UP:
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Resets the joined string and then adds each non-empty URL in slot order, separating them
     * with commas. Example: ("a", null, "c") gives "a,c", and all three empty give "".
     */
    public void buildBannerUrl(String url1, String url2, String url3) {
        bannerUrl = "";
        if (!TextUtils.isEmpty(url1)) {
            bannerUrl = url1;
        }
        if (!TextUtils.isEmpty(url2)) {
            if (TextUtils.isEmpty(bannerUrl)) {
                bannerUrl = url2;
            } else {
                bannerUrl += "," + url2;
            }
        }
        if (!TextUtils.isEmpty(url3)) {
            if (TextUtils.isEmpty(bannerUrl)) {
                bannerUrl = url3;
            } else {
                bannerUrl += "," + url3;
            }
        }
    }

    /**
     * The caller validates first, so category and option are non-null here. Builds a
     * CreateLiveRoomReqBean, nests it in a ContentRecommendationBean as liveRoomForm, and posts
     * that as JSON with a loading indicator; success hands off to onRoomCreated.
     */
    public void submitRoom(List<GoodsModel> selectedGoods, String roomName, LiveTypeData category, LiveTypeData option, String liveTime, String liveIntroduction) {

        List<String> ids = new ArrayList<>();
        // Product ids are sent as strings built from shopId: shop ids 7 and 9 give ["7", "9"].
        for (GoodsModel goodsModel : selectedGoods) {
            ids.add("" + goodsModel.shopId);
        }

        CreateLiveRoomReqBean reqBean = new CreateLiveRoomReqBean();
        reqBean.roomName = roomName;
        reqBean.categoryId = category.id;
        reqBean.categoryName = category.name;
        reqBean.liveTimeOption = option.id;
        // A start time is included only for the chosen-time option, so a time stored earlier is
        // dropped under the free option.
        if ("1".equals(reqBean.liveTimeOption)) {
            reqBean.liveTime = liveTime;
        }
        // The room's own bannerUrl is the first cover only, while the full set of three goes in
        // the cover list below.
        reqBean.bannerUrl = firstCoverUrl;
        reqBean.productIds = ids;
        reqBean.userid = UserCache.getInstance().getUserId();
        reqBean.username = UserCache.getInstance().getUserNickName();
        reqBean.accid = UserCache.getInstance().getString("imAccount");
        if (!TextUtils.isEmpty(liveIntroduction)) {
            reqBean.liveIntroduction = liveIntroduction;
        }
        // LinkedHashMap keeps the keys in insertion order, type first and then url, in the JSON.
        // Each cover entry has type "0".
        Map<String, String> map1 = new LinkedHashMap<>();
        map1.put("type", "0");
        map1.put("url", firstCoverUrl);
        Map<String, String> map2 = new LinkedHashMap<>();
        map2.put("type", "0");
        map2.put("url", secondCoverUrl);
        Map<String, String> map3 = new LinkedHashMap<>();
        map3.put("type", "0");
        map3.put("url", thirdCoverUrl);
        List<Map<String, String>> list = new ArrayList<>();
        list.add(map1);
        list.add(map2);
        list.add(map3);

        ContentRecommendationBean recommendationBean = new ContentRecommendationBean();
        recommendationBean.titleName = roomName;
        recommendationBean.intro = liveIntroduction;
        recommendationBean.contentNumberId = anchorInfo.id + "";
        recommendationBean.shareCopy = anchorInfo.contentNumberName + "的直播简直太火爆了，" + "快来看！";
        // The same three-entry list serves as both the cover images and the picture URLs.
        recommendationBean.coverImgs = list;
        recommendationBean.pictureUrls = list;
        recommendationBean.liveRoomForm = reqBean;

        // The same goods are also sent as objects with a single id key: shop ids 7 and 9 give
        // [{"id":"7"}, {"id":"9"}].
        List<Map<String, String>> goodsIds = new ArrayList<>();
        for (GoodsModel goods : selectedGoods) {
            Map<String, String> map = new HashMap<>();
            map.put("id", goods.shopId + "");
            goodsIds.add(map);
        }
        recommendationBean.shopGoodsInfoDtos = goodsIds;
        Gson gson = new Gson();
        String json2 = gson.toJson(recommendationBean);
        RequestBody requestBody = RequestBody.create(RequestParams.JSON, json2);
        ApiRequest getFreeActivityRequest = ApiRequest.post("example-mall-appstore-web-api/liveroom/saveContentRecommendation");
        getFreeActivityRequest.setContext(getContext());
        getFreeActivityRequest.withLoading();
        getFreeActivityRequest.setBody(requestBody);
        getFreeActivityRequest.execute(new ContextApiCallback<LiveRoomData>(context) {
            @Override
            public void onSuccess(LiveRoomData data) {
                onRoomCreated(data);
            }
        });
    }

    /**
     * Posts a NetworkEvent for other subscribers and shows a "pending review" toast. It clears the
     * stored draft by saving null, then finishes.
     */
    public void onRoomCreated(LiveRoomData data) {
        EventBusUtils.post(new NetworkEvent());
        ToastUtils.show("房间申请成功，待审核");
        LiveRoomUtils.saveLiveRoomInfo(null);
        finish();
    }

    /**
     * Delivered on the main thread, and it replaces the current selection with the goods from the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAfterSearchSelect(GoodsListEvent event) {
        updateSelectedGoods(event.goodsList);
    }


    /**
     * Binding comes first because restoreDraft writes into the bound views.
     */
    @Override
    public void initView() {
        bindViews();
        restoreDraft();
    }

    @Override
    protected int initKeyboardListener() {
        // Hide the action button while the soft keyboard is shown
        statusBar.setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean visibility, int height) {
                if (visibility) {
                    actionButton.setVisibility(View.GONE);
                } else {
                    actionButton.setVisibility(View.VISIBLE);
                }
            }
        });

        return 0;
    }

    /**
     * Results are handled by request code and only when RESULT_OK. Code 1 carries chosen products
     * under "selectedProduct". Code 2 carries picked media under "selectedMedias", which go on to
     * JparkCropActivity. Code 3 carries cropped images under "images", and only the first of them
     * is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            List<GoodsModel> selectedGoods = bundle.getParcelableArrayList("selectedProduct");
            updateSelectedGoods(selectedGoods);
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            ArrayList items = bundle.getParcelableArrayList("selectedMedias");
            if (items != null) {
                JparkCropActivity.start(context, items, 3, 210, 210);
            }
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            ArrayList<LocalMediaItem> images = bundle.getParcelableArrayList("images");
            if (images != null && !images.isEmpty()) {
                // Goes into the slot that was last set in onClick.
                uploadImage(images.get(0));
            }
        }
    }

    /**
     * Replaces the default finish with the draft prompt in confirmExit.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Dispatches by view id. The three cover views differ only in the slot index they set before
     * opening the same media picker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.et_category) {
            // The current category is marked isSelected only when the dialog is first built. Later
            // openings reuse the dialog as it was created.
            if (categoryPicker == null) {
                if (selectedCategory != null) {
                    for (LiveTypeData option : categories) {
                        if (option.id.equals(selectedCategory.id)) {
                            option.isSelected = true;
                            break;
                        }
                    }
                }
                categoryPicker = new LiveCategoryDialog(context, categories);
                categoryPicker.setTypeListener((category, position) -> {
                    selectCategory(category);
                });
            }
            categoryPicker.show();
        } else if (id == ViewIds.bannerIv) {
            selectedBannerIndex = 0;
            MediaPickerActivity.start(context, 1, 0, 2);
        } else if (id == ViewIds.bannerIv2) {
            selectedBannerIndex = 1;
            MediaPickerActivity.start(context, 1, 0, 2);
        } else if (id == ViewIds.bannerIv3) {
            selectedBannerIndex = 2;
            MediaPickerActivity.start(context, 1, 0, 2);
        } else if (id == ViewIds.et_time) {
            if (timePickerDialog == null) {
                timePickerDialog = new TimePickerDialog(context);
                // The picker returns a display text for the field and a separate param value,
                // which is what gets submitted.
                timePickerDialog.setOnTimeSelectedListener((displayTime, param) -> {
                    selectedLiveTime = param;
                    timeEdit.setText(displayTime);
                });
            }
            timePickerDialog.show();
        } else if (id == ViewIds.et_option) {
            if (optionPicker == null) {
                if (selectedOption != null)  {
                    for (LiveTypeData option : options) {
                        if (option.id.equals(selectedOption.id)) {
                            option.isSelected = true;
                            break;
                        }
                    }
                }
                optionPicker = new LiveCategoryDialog(context, options);
                optionPicker.setTypeListener((category, position) -> {
                    selectOption(category);
                });
            }
            optionPicker.show();
            // The title is set after show on each opening of the option picker.
            optionPicker.setTitle("开播选项");
        } else if (id == ViewIds.et_product || id == ViewIds.ll_product) {
            // Both the product row and its text open the chooser with the current selection.
            LiveProductChooseActivity.start(context, selectedGoods, 1, 1);
        } else if (id == ViewIds.tv_action) {
            // Missing permissions block submission; the tap shows a toast and asks for the
            // permissions again.
            if (!hasPermission) {
                ToastUtils.show("请先允许app所需要的权限");
                hasPermission = PermissionHelper.checkAndRequestPermissions(context);
            } else {
                // The checks run in this order, and the first failure shows its toast and stops:
                // title, category, goods, option, start time when the option is "1", all three
                // covers, then introduction.
                String roomName = titleEdit.getText().toString().trim();
                if (TextUtils.isEmpty(roomName)) {
                    ToastUtils.show("请输入直播间标题");
                    return;
                }
                if (selectedCategory == null) {
                    ToastUtils.show("请选择直播分类");
                    return;
                }

                if (selectedGoods.isEmpty()) {
                    ToastUtils.show("请先选择商品");
                    return;
                }
                if (selectedOption == null) {
                    ToastUtils.show("请选择开播选项");
                    return;
                }
                // This check looks at the displayed time text, not at selectedLiveTime.
                if ("1".equals(selectedOption.id) && TextUtils.isEmpty(timeEdit.getText().toString().trim())) {
                    ToastUtils.show("请选择开播时间");
                    return;
                }
                if (TextUtils.isEmpty(firstCoverUrl) ||
                        TextUtils.isEmpty(secondCoverUrl) ||
                        TextUtils.isEmpty(thirdCoverUrl)) {
                    ToastUtils.show("请上传3张宣传图");
                    return;
                }
                // Unlike the title, the introduction is not trimmed, so text made only of spaces
                // passes this check.
                String introduction = introEdit.getText().toString();
                if (TextUtils.isEmpty(introduction)) {
                    ToastUtils.show("请输入简介");
                    return;
                }
                submitRoom(selectedGoods, roomName, selectedCategory, selectedOption, selectedLiveTime, introduction);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 updates the permission flag.
        if (requestCode == 100) {
            hasPermission = PermissionHelper.checkPermissionsResult(context, permissions, grantResults);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Checks again each time the activity comes back after being stopped, so permissions
        // granted elsewhere unblock submission.
        hasPermission = PermissionHelper.checkAndRequestPermissions(context);
    }

    /**
     * Replaces the contents of the existing list object rather than assigning a new list.
     */
    public void setCategories(List<LiveTypeData> _categories) {
        categories.clear();
        categories.addAll(_categories);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Fetches every category without a loading indicator. On success the result replaces the
     * categories list through setCategories.
     */
    public void loadCategories() {
        ApiRequest getFreeActivityRequest = ApiRequest.get("example-mall-appstore-web-api/liveroom/getAllCategory");
        getFreeActivityRequest.setContext(getContext());
        getFreeActivityRequest.execute(new ContextApiCallback<List<LiveTypeData>>(context) {
            @Override
            public void onSuccess(List<LiveTypeData> data) {
                setCategories(data);
            }
        });
    }
}
