/*
 * Builds a share poster for the kind of content picked by the flag_id extra (live room, course,
 * goods, mini-program page, distributor shop or other content), fetches its data through
 * ApiRequest, and lets the user share or save it. initView binds the views and an image picker
 * whose adapter holds the same imageUrlList instance. initData then picks one request by flag_id,
 * and its callback stores the result in the shareModel field and fills sharePictureLayout, the
 * poster view. Each button in onClick renders that view to a Bitmap and sends it, with any picked
 * images, to chat share, the Moments dialog or the gallery. For a multi-image chat share, the
 * poster is saved, each picked image is downloaded on RxJava threads, and one multi-send intent
 * starts once all of them have arrived. copyShareText puts text from shareModel on the clipboard
 * alongside those actions.
 */
package vip.jpark.app.common.share.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import vip.jpark.app.shop.R;
import app.qrcode.QrCodeConstants;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import vip.jpark.app.common.bean.CourseModel;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.bean.share.ShareImgVideoUrlDto;
import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.share.adapter.ImgItemAdapter;
import vip.jpark.app.common.share.widget.TipDialog;
import vip.jpark.app.common.uitls.BitmapUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;

public class ShareImgActivity extends BaseMvpActivity implements View.OnClickListener {

    EasyTitleBar titleBar;
    private RecyclerView imageRecyclerView;
    ImgItemAdapter imgAdapter;

    private LinearLayout newLayout;
    private ConstraintLayout shareLayout;
    private LinearLayout shopLayout;
    private ConstraintLayout shareFriendLayout;
    private ConstraintLayout shareWxLayout;
    private LinearLayout imageListLayout;
    private ConstraintLayout courseLayout;

    private ImageView firstImage;
    private ImageView twoImage;
    private ImageView threeImage;
    private TextView miniTitleText;//主标题
    private TextView mallSubTitleText;//副标题


    private ImageView singleImage;
    private ImageView shareUrlImage;//扫一扫二维码
    private ImageView codeImage;

    private ImageView userImage;//头像
    private TextView shopNameText;//店铺名称
    private TextView titleNameText;//标题
    /**
     * The adapter is built with this very instance in initView, and the initData callbacks append
     * type 0 items to it. It is never cleared, so each success adds to what is already there.
     */
    List<ShareImgVideoUrlDto> imageUrlList;


    /**
     * Set by the initData branch that succeeds, or taken from the intent extra in the -4 and -2
     * branches. copyShareText reads it when a button is tapped and copies nothing while it is
     * still null.
     */
    ShareModel shareModel;


    /**
     * onClick renders this view to a bitmap. Each initData branch makes it visible once its data
     * arrives; the course branch does so at once.
     */
    private LinearLayout sharePictureLayout;
    private ImageView courseBgImage;
    private ImageView qrCodeImage;


    /**
     * flag_id selects the initData branch. flag_path becomes a page path, course id or goods id,
     * depending on that branch.
     */
    public static void start(Context context,String id,String page){
        Intent intent = new Intent(context,ShareImgActivity.class);
        intent.putExtra("flag_id",id);
        intent.putExtra("flag_path",page);
        context.startActivity(intent);
    }

    /**
     * Adds the room and content ids. Only the -5 branch of initData reads them, sending them as id
     * and contentNumberId.
     */
    public static void startWithContent(Context context,String id,String page,String contentId,String roomId){
        Intent intent = new Intent(context,ShareImgActivity.class);
        intent.putExtra("flag_id",id);
        intent.putExtra("flag_content_id",contentId);
        intent.putExtra("flag_room_id",roomId);
        intent.putExtra("flag_path",page);
        context.startActivity(intent);
    }

    /**
     * Carries a ShareModel parcelable. The -4 and -2 branches of initData take shareModel from it
     * instead of from a response.
     */
    public static void startWithShareModel(Context context,String id,String path,ShareModel shareModel){
        Intent  intent = new Intent(context, ShareImgActivity.class);
        intent.putExtra("flag_id",id);
        intent.putExtra("flag_path",path);
        intent.putExtra("flag_share_model",shareModel);
        context.startActivity(intent);
    }


    /**
     * 分享多张图片到微信
     */
    private void shareMultipleToWeChat(ArrayList<File> files, File file2,TipDialog dialog) {
        // Targets the app's image share screen by explicit component, so startActivity throws
        // ActivityNotFoundException when that component is not installed.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        ArrayList<Uri> uris = new ArrayList<>();
        // The rendered poster goes first. With 8 picked images the intent carries 9 streams, which
        // matches the limit onClick enforces.
        uris.add(Uri.fromFile(file2));
        for (File f : files) {
            // 存放照片的文件夹
            File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sharepics");
            if ( !fileDir.exists()) {
                fileDir.mkdir();//创建文件夹
            }

            // 给保存到手机的图片，命名
            String fileName = System.currentTimeMillis()+"_"+uris.size()+".jpg";
            File mFile = new File(fileDir, fileName);

            //  把正文中的图片存储到SD卡上面
            BitmapUtils.copyFile(f,mFile);
            uris.add(Uri.fromFile(mFile));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        getContext().startActivity(intent);
        // 关闭弹窗
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }


    /**
     *打开文件共享
     */
    private void enableFileUriExposure(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

    }

    @Override
    public void initData() {
        // Requires initView to have bound the views, because several branches below touch them
        // synchronously before any response arrives.
        ApiRequest apiRequest;
        BaseApiCallback callback;
        // flag_id must be non-null because the equals calls below dereference it. Every start
        // helper sets it.
        String id  = getIntent().getStringExtra("flag_id");
        String pagePath = getIntent().getStringExtra("flag_path");
        //根据类型控制界面
        if(id .equals("-5")){
            //直播间二维码
            apiRequest = ApiRequest.get("jf-demo-appstore-web-api/liveroom/liveRecommendationCode");
            apiRequest.setContext(this);
            String targetId = getIntent().getStringExtra("flag_room_id");
            String contentId = getIntent().getStringExtra("flag_content_id");
            apiRequest.addParam("id",targetId);
            apiRequest.addParam("contentNumberId",contentId);
            apiRequest.addParam("pagePath",pagePath);
            // The scene is the shop id plus a fixed suffix; for example, shop 17 gives
            // "17,isLive".
            String sceneText = UserCache.getInstance().getShopId()+",isLive";
            apiRequest.addParam("scene",sceneText);
            callback = new ContextApiCallback<ShareModel>(this) {
                @Override
                public void onSuccess(ShareModel shareModel) {
                    if (null != shareModel) {
                        //处理图片类型
                        Logger.logDebug(shareModel.toString());
                        ShareImgActivity.this.shareModel = shareModel;
                        showPreviewImages(shareModel);

                        showShareInfo(shareModel,getRequestContext());
                        newLayout.setVisibility(View.VISIBLE);
                        shopLayout.setVisibility(View.GONE);
                        // Only type 0 items enter the picker, and each is reset to unselected. The
                        // user therefore starts with no extra images and shares only the poster
                        // until some are ticked.
                        if(shareModel.shareImgVideoUrlDtos != null && shareModel.shareImgVideoUrlDtos.size()>0){
                            shareLayout.setVisibility(View.VISIBLE);
                            for (ShareImgVideoUrlDto shareImgVideoUrlDto : shareModel.shareImgVideoUrlDtos) {
                                //只显示图片
                                if(shareImgVideoUrlDto.type == 0){
                                    shareImgVideoUrlDto.isSelect = false;
                                    imageUrlList.add(shareImgVideoUrlDto);
                                }
                            }
                            imgAdapter.setNewData(imageUrlList);
                        }else {
                            shareLayout.setVisibility(View.GONE);
                        }
                    }
                }
            };
        }else if(id.equals("-4")){
            //课程二维码
            shareModel = getIntent().getParcelableExtra("flag_share_model");
            // The course views are shown before the request is sent, and titleNameText is hidden
            // for this layout.
            courseLayout.setVisibility(View.VISIBLE);
            sharePictureLayout.setVisibility(View.VISIBLE);
            titleNameText.setVisibility(View.GONE);
            apiRequest = ApiRequest.get("jf-demo-app-web-api/courseInfo/queryCourseInfoDetails");
            apiRequest.setContext(getContext());
            apiRequest.withLoading();
            // Here flag_path carries the course id, not a page path.
            apiRequest.addParam("courseInfoId",pagePath);
            callback = new BaseApiCallback<CourseModel>() {
                @Override
                public void onSuccess(CourseModel courseModel) {
                    try {
                        //课程二维码
                        String url = URLEncoder.encode(shareModel.shareUrl,"UTF-8");
                        // The background and the QR code load independently into their views.
                        // Nothing else in this branch waits for either of them.
                        Glide.with(getContext()).asBitmap().load(courseModel.posterPicUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                courseBgImage.setImageBitmap(resource);
                            }
                        });
                        //加载小程序二维码
                        Glide.with(getContext()).asBitmap().load(QrCodeConstants.qrCodeUrl+url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                qrCodeImage.setImageBitmap(resource);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }else if(id.equals("-3")){
            //商品二维码
            apiRequest = ApiRequest.get("jf-demo-app-web-api/shopGoodsInfo/detail/{id}");
            apiRequest.setContext(getContext());
            apiRequest.addParam("activityType",0);
            // flag_path carries the goods id here. It fills the {id} path segment and later the
            // scene.
            apiRequest.addPathParam("id",pagePath);
            // Copied into a local so the anonymous callback can capture it. pagePath is reassigned
            // in the -2 branch, so it is not effectively final and cannot be captured.
            String goodsId = pagePath;

            callback = new BaseApiCallback<GoodsModel>() {
                @Override
                public void onSuccess(GoodsModel goodsModel) {
                    if(goodsModel == null){
                        return;
                    }

                    // This second request is sent only after the goods detail arrives. Its result
                    // is treated as a String image URL and loaded into codeImage.
                    ApiRequest apiRequest = ApiRequest.get("jf-demo-app-web-api/wechat/maCode/getCodeUnlimitBytes");
                    apiRequest.setContext(getContext());
                    apiRequest.addParam("pagePath","pages/detail/detail");
                    // The scene is the goods id, then the shop id; for example, goods 88 in shop
                    // 17 gives "88,17".
                    apiRequest.addParam("scene",goodsId.concat(",").concat(UserCache.getInstance().getShopId()));

                    apiRequest.execute(new ContextApiCallback<Object>(getContext()) {
                        @Override
                        public void onSuccess(Object o) {
                            if (null != o) {
                                //加载二维码
                                GlideImageLoader2.loadImage(codeImage,(String) o);
                            }
                        }
                    });
                    // The model is built from the goods data without waiting for the code request
                    // above, which may finish before or after it.
                    ShareModel shareModel = new ShareModel();
                    //图片轮播类型
                    List<ShareImgVideoUrlDto> list = new ArrayList<>();

                    // picList must be non-null. Each picture becomes a type 0 item, so every
                    // picture appears in the picker below.
                    for (int i = 0; i < goodsModel.picList.size(); i++) {
                        ShareImgVideoUrlDto shareImgVideoUrlDto = new ShareImgVideoUrlDto();
                        //图片
                        shareImgVideoUrlDto.type = 0;
                        shareImgVideoUrlDto.url = goodsModel.picList.get(i);
                        list.add(shareImgVideoUrlDto);
                    }
                    //处理数据
                    shareModel.shareImgVideoUrlDtos = list;
                    // intro and shareCopy both get the goods name, so copyShareText copies the
                    // name whatever classifyType holds.
                    shareModel.intro = shareModel.shareCopy = goodsModel.goodsName;
                    shareModel.mallMainTitle = "示例商城小程序";
                    shareModel.mallSubTitle = "长按识别·去逛逛";

                    ShareImgActivity.this.shareModel = shareModel;
                    showPreviewImages(shareModel) ;
                    showShareInfo(shareModel,getContext());
                    newLayout.setVisibility(View.VISIBLE);
                    shopLayout.setVisibility(View.GONE);
                    if(shareModel.shareImgVideoUrlDtos != null && shareModel.shareImgVideoUrlDtos.size()>0){
                        shareLayout.setVisibility(View.VISIBLE);
                        for (ShareImgVideoUrlDto shareImgVideoUrlDto : shareModel.shareImgVideoUrlDtos) {
                            //只显示图片
                            if(shareImgVideoUrlDto.type == 0){
                                shareImgVideoUrlDto.isSelect = false;
                                imageUrlList.add(shareImgVideoUrlDto);
                            }
                        }
                        imgAdapter.setNewData(imageUrlList);
                    }else {
                        shareLayout.setVisibility(View.GONE);
                    }


                }
            };
        }else if(id.equals("-2")){
            //小程序码
            String sceneText = UserCache.getInstance().getShopId();
            if(pagePath.contains("?")){
                if(pagePath.contains("pages/webUrl/webUrl")){
                    try {
                        // For example, "pages/webUrl/webUrl?abc&shopUID=9" sets pagePath to
                        // "pages/webUrl/webUrl" and appends "abc" to the scene. Without
                        // "&shopUID", indexOf returns -1 and substring throws. The catch then
                        // keeps the bare shop id, but pagePath has already been stripped.
                        String[] strs = pagePath.split("\\?");
                        pagePath = strs[0];
                        String shopUid = strs[1].substring(0,strs[1].indexOf("&shopUID"));
                        sceneText = sceneText.concat(",").concat(shopUid);
                    }catch (Exception e){

                    }
                }else {
                    // For example, "pages/a/b?id=42&x=1" gives "id=42&x=1". Splitting on "id="
                    // leaves "42&x=1", and splitting on "&" leaves "42", so the scene becomes
                    // "<shopId>,42". A query "id=42" with no "&" after it adds nothing.
                    String[] strs = pagePath.split("\\?");
                    pagePath = strs[0];
                    if(StringUtils.isNotEmpty(strs[1]) && strs[1].contains("id=")){
                        strs = strs[1].split("id=");
                        try {
                            if(StringUtils.isNotEmpty(strs[1]) && strs[1].contains("&")){
                                strs = strs[1].split("&");
                                //处理运营活动小程序信息
                                //追加ID
                                sceneText = sceneText.concat(",").concat(strs[0]);
                            }
                        }catch (Exception e){

                        }

                    }
                }

            }
            // Read before the request so the callback can capture it. The callback reads
            // shareCodeUrl and intro from it, so this path expects startWithShareModel.
            ShareModel finalShareModel = (ShareModel) getIntent().getParcelableExtra("flag_share_model");

            if(pagePath.contains("?")){
                String [] strs = pagePath.split("\\?");
                //处理运营活动小程序信息
                pagePath = strs[0];
            }

            apiRequest = ApiRequest.get("jf-demo-app-web-api/wechat/maCode/getCodeUnlimitBytes");
            apiRequest.setContext(this);
            apiRequest.addParam("pagePath",pagePath);
            apiRequest.addParam("scene",sceneText);
            // Sent here with its own callback instead of through the shared execute at the end of
            // initData.
            apiRequest.execute(new ContextApiCallback<Object>(this) {
                @Override
                public void onSuccess(Object o) {
                    if (null != o) {
                        //加载数据
                        ShareImgActivity.this.shareModel = finalShareModel;
                        imageListLayout.setVisibility(View.GONE);
                        singleImage.setVisibility(View.VISIBLE);
                        // The poster image comes from the passed model, the code from the response
                        // String, and the avatar and shop name from UserCache.
                        GlideImageLoader2.loadAppShareImage(singleImage,shareModel.shareCodeUrl);
                        String iconUrl = UserCache.getInstance().getUserImg();
                        GlideImageLoader2.loadImageSkipCache(userImage,iconUrl);
                        GlideImageLoader2.loadImage(shareUrlImage,(String) o);
                        shopNameText.setText(UserCache.getInstance().getShopName());
                        titleNameText.setText(shareModel.intro);
                        shopLayout.setVisibility(View.VISIBLE);
                        newLayout.setVisibility(View.GONE);
                        shareLayout.setVisibility(View.GONE);
                        sharePictureLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // This return is required. callback is never assigned on this path, so falling through
            // to the shared execute would not compile, and the request has already been sent.
            return;
        }else if(id.equals("-1")){
            //分销商店铺二维码
            apiRequest = ApiRequest.get("jf-demo-appstore-web-api/distributionStore/getDistributionStoreShare");
            apiRequest.setContext(this);
            // In this branch the response supplies the avatar, code URL, shop name and title
            // directly. The picker stays hidden because shareLayout is set GONE.
            apiRequest.addParam("pathUrl",pagePath);
            callback = new ContextApiCallback<ShareModel>(this) {
                @Override
                public void onSuccess(ShareModel shareModel) {
                    if(shareModel == null){
                        return;
                    }
                    //加载数据
                    ShareImgActivity.this.shareModel = shareModel;
                    showPreviewImages(shareModel);

                    GlideImageLoader2.loadImageSkipCache(userImage,shareModel.img);
                    GlideImageLoader2.loadImage(shareUrlImage,shareModel.shareCodeUrl);
                    shopNameText.setText(shareModel.shopName);
                    titleNameText.setText(shareModel.title);
                    shopLayout.setVisibility(View.VISIBLE);
                    newLayout.setVisibility(View.GONE);
                    shareLayout.setVisibility(View.GONE);
                    sharePictureLayout.setVisibility(View.VISIBLE);

                }
            };

        }else {
            // Any query string is dropped before the page path is sent; for example, "pages/x?y=1"
            // becomes "pages/x".
            if(pagePath.contains("?")){
                String [] strs = pagePath.split("\\?");
                //处理运营活动小程序信息
                pagePath = strs[0];
            }
            // Unlike the other branches, this one shows newLayout before the response arrives.
            newLayout.setVisibility(View.VISIBLE);
            //通过ID+pagePath生成二维码
            apiRequest = ApiRequest.get("jf-demo-app-web-api/contentRecommendation/generateRecommendationCode");
            apiRequest.setContext(this);
            // In this default branch flag_id itself is the content id.
            apiRequest.addParam("id",id);
            apiRequest.addParam("pagePath",pagePath);
            callback = new ContextApiCallback<ShareModel>(this) {
                @Override
                public void onSuccess(ShareModel shareModel) {
                    if (null != shareModel) {
                        //处理图片类型
                        ShareImgActivity.this.shareModel = shareModel;
                        showPreviewImages(shareModel);
                        showShareInfo(shareModel,getRequestContext());
                        newLayout.setVisibility(View.VISIBLE);
                        shopLayout.setVisibility(View.GONE);
                        if(shareModel.shareImgVideoUrlDtos != null && shareModel.shareImgVideoUrlDtos.size()>0){
                            shareLayout.setVisibility(View.VISIBLE);
                            for (ShareImgVideoUrlDto shareImgVideoUrlDto : shareModel.shareImgVideoUrlDtos) {
                                //只显示图片
                                if(shareImgVideoUrlDto.type == 0){
                                    shareImgVideoUrlDto.isSelect = false;
                                    imageUrlList.add(shareImgVideoUrlDto);
                                }
                            }

                            imgAdapter.setNewData(imageUrlList);
                        }else {
                            shareLayout.setVisibility(View.GONE);
                        }
                    }
                }
            };
        }

        // Sends the request with the callback built by whichever branch ran.
        apiRequest.execute(callback);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_img;
    }

    /**
     * Shows a progress dialog and asks BitmapUtils to save each picked URL in turn. The dismissal
     * is posted through runOnUiThread once the loop has returned.
     */
    public void saveImagesToGallery(List<ShareImgVideoUrlDto> datas) {
        TipDialog tipDialog = new TipDialog(getContext());
        tipDialog.createDialog();
        tipDialog.update(getContext(),"图片保存中",5);
        tipDialog.show();
        for (ShareImgVideoUrlDto shareImgVideoUrlDto : datas) {
            BitmapUtils.saveImageFromUrl(getContext(),shareImgVideoUrlDto.url);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tipDialog.dismiss();
            }
        });
    }


    /**
     * Moments takes only the poster. With any image picked this just shows a toast, which matches
     * the dimmed button the picker listener sets.
     */
    public void showFriendCircleDialog(Bitmap bitmap,List<ShareImgVideoUrlDto> datas) {
        if(datas.size() > 0){
            ToastUtils.showToast("朋友圈暂不支持多图分享~");
        }else {
            View view = View.inflate(this, R.layout.dialog_share_info,null);
            TextView nameText = view.findViewById(R.id.tv2);
            nameText.setText("分享图片已自动复制");

            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder (getContext());
            builder.setContentView(view);
            //设置点击外部是否可以隐藏
            builder.setCancelable(true);
            builder.setTitle("去朋友圈分享");
            builder.setNegativeButton("取消","#333333",null);
            builder.setPositiveButton("打开朋友圈", "#FF6B00", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is copied first, as the dialog message states, then the bitmap
                    // captured at click time is handed to ShareHelper. This call passes 1, while
                    // shareToWeChat passes 0.
                    copyShareText(shareModel);
                    new ShareHelper(ShareImgActivity.this).shareWXImage(1,bitmap);
                }
            });
            builder.show();
        }
    }

    /**
     * Type 0 loads the URL as is, and type 1 loads it with a fixed suffix appended. Any other type
     * loads nothing, leaving the view's earlier image.
     */
    public void loadImageByType(ImageView imageView,ShareImgVideoUrlDto shareImgVideoUrlDto){
        switch (shareImgVideoUrlDto.type){
            case 0:
                GlideImageLoader2.loadImage(imageView,shareImgVideoUrlDto.url);
                break;

            case 1:
                String temp = shareImgVideoUrlDto.url+"?vframe/jpg/offset/1/w/750";
                GlideImageLoader2.loadImage(imageView,temp);
                break;

        }
    }

    /**
     * 下载并且分享指定图片到微信
     */
    @SuppressLint("CheckResult")
    public void downloadAndShareImages(List<ShareImgVideoUrlDto> dtos,Bitmap bitmap2) {
        // Collects files from concurrent downloads. It is locked by its own monitor because
        // results arrive on separate threads.
        ArrayList<File> filePaths = new ArrayList<>();

        TipDialog tipDialog = new TipDialog(getContext());
        tipDialog.createDialog();
        tipDialog.update(getContext(),"分享图生成中",5);
        tipDialog.show();

        // The poster is written to a file on the calling thread, before any download is started.
        File file2 = BitmapUtils.saveBitmapToFile(bitmap2);
        for (ShareImgVideoUrlDto dto : dtos) {
            // There is one Observable per picked item. Glide's blocking get() runs on the io
            // scheduler, and files are added in completion order, not selection order.
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) throws InterruptedException, ExecutionException {
                    File file = Glide.with(getContext())
                            .download(dto.url)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) //请求图的宽高
                            .get();
                    emitter.onNext(file);
                    emitter.onComplete();
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new io.reactivex.functions.Consumer<File>() {
                @Override
                public void accept(File file) {
                    synchronized (filePaths) {
                        filePaths.add(file);
                        // The share starts only when every download has arrived. If one fails, the
                        // count never reaches dtos.size(), so no share is started and the error
                        // consumer below dismisses the dialog.
                        if(filePaths.size() == dtos.size()){
                            shareMultipleToWeChat(filePaths, file2,tipDialog);
                        }
                    }
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    throwable.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tipDialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * 拷贝复制
     */
    public void copyShareText(ShareModel shareModel){
        // Nothing is copied unless both shareCopy and intro are non-null. intro is copied unless
        // classifyType is 4, in which case shareCopy is copied. For example, intro "A" and
        // shareCopy "B" give "B" for type 4 and "A" for any other type.
        if(shareModel != null){
            String share = shareModel.shareCopy;
            if(share!=null){
                String intro = shareModel.intro;
                if(intro != null){
                    String copyText;
                    if(shareModel.classifyType!= 4){
                        copyText =intro;
                    }else {
                        copyText = share;
                    }
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null,copyText);
                    if(cmb != null){
                        cmb.setPrimaryClip(clipData);

                    }
                }
            }
        }
    }

    /**
     * Each text and the code image are set only when their value is non-empty, so missing fields
     * leave those views as they were.
     */
    public void showShareInfo(ShareModel shareModel,Context context){
        if(StringUtils.isNotEmpty(shareModel.mallMainTitle)){
            miniTitleText.setText(shareModel.mallMainTitle);
        }
        if(StringUtils.isNotEmpty(shareModel.mallSubTitle)){
            mallSubTitleText.setText(shareModel.mallSubTitle);
        }
        if(StringUtils.isNotEmpty(shareModel.shareCopy)){
            titleNameText.setText(shareModel.shareCopy);
        }
        if(StringUtils.isNotEmpty(shareModel.shareCodeUrl)){
            GlideImageLoader2.loadImage(codeImage,shareModel.shareCodeUrl);
        }
        // Reveals the poster view that onClick renders to a bitmap.
        sharePictureLayout.setVisibility(View.VISIBLE);

    }


    /**
     * 保存文字和图片
     */
    public void saveAndShareImage(Bitmap bitmap2, List<ShareImgVideoUrlDto> datas){
        //保存图片
        BitmapUtils.saveWithPermission(this, bitmap2, new BitmapUtils.SaveCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast(R.string.share_img);

            }

            @Override
            public void onFail() {

            }
        });
        // The text is copied right after the poster save starts, without waiting for its callback.
        // Picked images are saved only when at least one is chosen.
        copyShareText(shareModel);
        if(datas.size() > 0){
            saveImagesToGallery(datas);
        }

    }

    /**
     * More than two items fill the three preview slots with the first three. One or two items show
     * only the first in the single view; for example, two items show item 0 alone. A null or empty
     * list falls back to a fixed image.
     */
    public void showPreviewImages(ShareModel shareModel){
        List<ShareImgVideoUrlDto> list = shareModel.shareImgVideoUrlDtos;
        if(list != null && list.size() > 2 ){
            //多张
            imageListLayout.setVisibility(View.VISIBLE);
            singleImage.setVisibility(View.GONE);
            loadImageByType(firstImage,shareModel.shareImgVideoUrlDtos.get(0));
            loadImageByType(twoImage,shareModel.shareImgVideoUrlDtos.get(1));
            loadImageByType(threeImage,shareModel.shareImgVideoUrlDtos.get(2));

        }else if(list != null && list.size() > 0){
            //单张图片
            imageListLayout.setVisibility(View.GONE);
            singleImage.setVisibility(View.VISIBLE);
            ShareImgVideoUrlDto shareImgVideoUrlDto = shareModel.shareImgVideoUrlDtos.get(0);

            // Uses the same type rule as loadImageByType, but through loadAppImage. Other types
            // leave singleImage unchanged.
            switch (shareImgVideoUrlDto.type){
                case 0:
                    GlideImageLoader2.loadAppImage(singleImage,shareImgVideoUrlDto.url);
                    break;

                case 1:
                    String temp = shareImgVideoUrlDto.url+"?vframe/jpg/offset/1/w/750";
                    GlideImageLoader2.loadAppImage(singleImage,temp);
                    break;

            }

        }else {
            imageListLayout.setVisibility(View.GONE);
            singleImage.setVisibility(View.VISIBLE);
            GlideImageLoader2.loadAppImage(singleImage,"http://cdn.example/woman-touching-gold-necklace-1454171.png");
        }
    }

    @SuppressLint("CheckResult")
    public void shareToWeChat(Bitmap bitmap2,List<ShareImgVideoUrlDto> datas){
        // When called from onClick this is already the UI thread, so the toast is shown at once,
        // before the permission prompt or share.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(R.string.share_wx_toast);
            }
        });
        copyShareText(shareModel);
        // With images picked, storage permission is requested first and a denial only shows a
        // toast. With none, the poster bitmap alone goes to ShareHelper.
        if(datas.size() > 0){
            new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if(aBoolean){
                        downloadAndShareImages(datas,bitmap2);
                    }else {
                        ToastUtils.showToast("请开启存储权限~");
                    }
                }
            });
        }else {
            new ShareHelper(this).shareWXImage(0,bitmap2);
        }
    }


    @Override
    public void initView() {
        // Binds every view that initData and the click handlers use. It has to run before
        // initData, whose branches touch these fields synchronously.
        sharePictureLayout = findViewById(R.id.sharePicture);
        courseLayout = findViewById(R.id.courseCly);
        qrCodeImage = findViewById(R.id.code);
        courseBgImage = findViewById(R.id.courseBg);
        shareWxLayout = findViewById(R.id.shareWx);


        shareLayout = findViewById(R.id.shareCly);
        firstImage = findViewById(R.id.firstImg);
        twoImage = findViewById(R.id.twoImg);
        threeImage = findViewById(R.id.threeImg);
        imageListLayout = findViewById(R.id.imageLls);
        miniTitleText = findViewById(R.id.miniTitle);
        mallSubTitleText = findViewById(R.id.mallSubTitle);

        singleImage = findViewById(R.id.shareImgVideoUrlDto);
        codeImage = findViewById(R.id.shareCodeUrl);

        imageRecyclerView = findViewById(R.id.recyclerView);
        shareFriendLayout = findViewById(R.id.shareFriend);
        titleNameText = findViewById(R.id.titleName);
        titleBar = findViewById(R.id.titleBar);
        shopLayout = findViewById(R.id.shopLly);
        newLayout = findViewById(R.id.newLly);
        shopNameText = findViewById(R.id.shopName);
        userImage = findViewById(R.id.userImg);
        shareUrlImage = findViewById(R.id.shareUrl);


        // The top padding equals the status bar height, so the title bar content starts below the
        // status bar.
        titleBar.setPadding(0, ScreenUtils2.getStatusBarHeight(this),0,0);
        findViewById(R.id.shareWx).setOnClickListener(this);
        findViewById(R.id.shareFriend).setOnClickListener(this);
        findViewById(R.id.saveLocal).setOnClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        imageRecyclerView.setLayoutManager(llm);
        // Because the adapter gets this same list, the callbacks that append to imageUrlList and
        // pass it to setNewData act on the adapter's own list.
        imageUrlList = new ArrayList<>();
        imgAdapter = new ImgItemAdapter(imageUrlList);
        imageRecyclerView.setAdapter(imgAdapter);
        imgAdapter.setListener(new ImgItemAdapter.ImageSelectListener() {
            @Override
            public void onImageSelected(ShareImgVideoUrlDto dto, int position) {
                // The selection is recomputed from the adapter on every change instead of being
                // tracked. More than 8 picked dims the chat button, which onClick refuses. Any
                // pick dims Moments, which showFriendCircleDialog refuses.
                List<ShareImgVideoUrlDto> datas = new ArrayList<>();
                List<ShareImgVideoUrlDto> list = imgAdapter.getData();
                for (ShareImgVideoUrlDto shareImgVideoUrlDto : list) {
                    if(shareImgVideoUrlDto.isSelect){
                        datas.add(shareImgVideoUrlDto);
                    }
                }

                // For example, 9 picked images set the chat button's alpha to 0.4, while 8 keep it
                // at 1.
                if(datas.size()>8){
                    shareWxLayout.setAlpha(0.4f);
                }else {
                    shareWxLayout.setAlpha(1f);
                }

                if(datas.size() > 0){
                    shareFriendLayout.setAlpha(0.4f);
                }else {
                    shareFriendLayout.setAlpha(1f);
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        // The selection is read again at click time. The listener's dimming is only visual, and
        // the checks below and in the share methods enforce the limits.
        List<ShareImgVideoUrlDto> datas = new ArrayList<>();
        List<ShareImgVideoUrlDto> list = imgAdapter.getData();
        for (ShareImgVideoUrlDto shareImgVideoUrlDto : list) {
            if(shareImgVideoUrlDto.isSelect){
                datas.add(shareImgVideoUrlDto);
            }
        }


        // This runs for every button, including save, before any file is written or shared.
        enableFileUriExposure();


        if(v.getId() == R.id.shareWx){
            // 8 picked images plus the poster make 9 attachments, so more than 8 picked is
            // refused.
            if(datas.size() > 8){
                ToastUtils.showToast("亲，微信最多只支持9张图分享哦~");
                return;
            }

            // Captures the poster as currently drawn. If images or the QR code are still loading,
            // the bitmap holds only what has loaded so far.
            Bitmap bitmap2 = BitmapUtils.createBitmapFromView(sharePictureLayout);


            shareToWeChat(bitmap2,datas);



        }else if(v.getId() == R.id.shareFriend){
            Bitmap bitmap2 = BitmapUtils.createBitmapFromView(sharePictureLayout);
            showFriendCircleDialog(bitmap2,datas);

        }else if(v.getId() == R.id.saveLocal){
            Bitmap bitmap2 = BitmapUtils.createBitmapFromView(sharePictureLayout);
            saveAndShareImage(bitmap2,datas);
        }

    }
}
