/*
 * Lets the user write a review for each item of an order, attach photos from the gallery (at most
 * five per item, counting ones already attached) or the camera, upload each photo to Qiniu, and
 * post all reviews as one JSON request. initView reads the order id, order number and item models
 * from the launching Intent and wires the adapter callbacks: typed text goes into commentMap, and
 * a photo tap goes through a permission request, a chooser dialog and onActivityResult. Each
 * picked image enters imageMap with state 0, and its upload later sets it to 2 with a network URL,
 * or to 1 on failure. The handler refreshes the list after each upload, and collectComments posts
 * only when every item has text and every image has state 2.
 */
package vip.jpark.app.user.ui.order.comment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.api.ApiRequest;
import app.api.ContextApiCallback;
import app.api.DefaultApiClient;
import app.net.model.RequestParams;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res.dialog.AvatarDialog;
import app.res.dialog.AvatarDialogUtils;
import app.base.lib.res.DimenRes;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.baseui.widget.decoration.SpaceDecoration;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.bean.QiniuRespBean;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.uitls.BitmapSampler;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.KeyboardUtils;
import vip.jpark.app.common.uitls.MediaPathKt;
import vip.jpark.app.common.uitls.RxUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.user.adapter.MyEvaluateAdapter;
import vip.jpark.app.user.bean.EvaluateImgInfo;
import vip.jpark.app.user.bean.order.CommentRecordModel;
import vip.jpark.app.user.bean.order.EvaluateUpInfo;

public class EvaluateActivity extends BaseMvpActivity {

    TextView publishButton;
    RecyclerView evaluateList;
    EasyTitleBar titleBar;

    private MyEvaluateAdapter adapter;
    /**
     * Keyed by the adapter position of an item; each value holds that item's image records in the
     * order they were picked. The same map is passed to the adapter's constructor, which it uses
     * to draw the images.
     */
    private Map<Integer, List<EvaluateImgInfo>> imageMap;

    /**
     * Adapter position to the latest accepted text for that item. There is no entry for an item
     * whose text never changed, and collectComments treats that as missing text.
     */
    private Map<Integer, String> commentMap;

    /**
     * Rebuilt on each picker result with the local paths of the current item's images.
     */
    private List<String> urls;

    /**
     * Scratch list built in onActivityResult from the item's existing images plus the new ones,
     * then stored into imageMap under currentPosition.
     */
    private List<EvaluateImgInfo> imageInfos;

    private String currentPath;
    private String orderId;
    private String orderNum;

    /**
     * Position of the item whose add-image button was tapped last. onActivityResult files the
     * picked images under this position, so it must not change between opening the picker and the
     * result.
     */
    private int currentPosition = 0;
    private String currentName;

    /**
     * Network URL of each successful upload, appended in the order the uploads finish.
     */
    private List<String> netUrls;

    /**
     * Message 1 asks for a full list refresh. Upload callbacks send this message rather than
     * touching the adapter themselves, so the refresh runs on the thread that created this
     * handler.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Rebuilt on every publish tap, so a run that stops on a validation error leaves nothing
     * behind for the next try.
     */
    List<EvaluateUpInfo.CommentListBean> commentList;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_mall_evaluate;
    }

    /**
     * initView calls this first, so every later step there and in initListener finds the views
     * already bound.
     */
    private void bindViews() {
        publishButton = findViewById(ViewIds.publish);
        evaluateList = findViewById(ViewIds.MyEvaluateRcl);
        titleBar = findViewById(ViewIds.gemDetailEtb);
    }

    @Override
    public void initListener() {
        publishButton.setOnClickListener(view -> collectComments());
    }

    /**
     * @param fileName 文件名
     * @param bitmap   图片
     */
    public void saveBitmap(String path, String fileName, Bitmap bitmap) {
        File dirsFile = new File(path);
        if (!dirsFile.exists()) {
            // mkdirs also returns false when the folder already exists by the time it runs, so the
            // isDirectory check lets that case go on.
            if (!dirsFile.mkdirs()) {
                if (!dirsFile.isDirectory()) {
                    return;
                }
            }
        }

        File myCaptureFile = new File(path + fileName);
        // An existing file is not deleted here; the FileOutputStream below replaces its contents.
        if (!myCaptureFile.exists()) {
            try {
                myCaptureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(myCaptureFile);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initView() {
        bindViews();

        // Both ids are copied into the request body by collectComments.
        orderId = getIntent().getStringExtra("orderId");
        orderNum = getIntent().getStringExtra("orderNum");
        urls = new ArrayList<>();
        imageMap = new HashMap<>();

        netUrls = new ArrayList<>();
        commentMap = new HashMap<>();

        new UploadManager();
        adapter = new MyEvaluateAdapter(imageMap);
        evaluateList.setAdapter(adapter);

        adapter.setAddImageListener(new MyEvaluateAdapter.OnAddImageListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onAddImage(int position) {
                // Saved before the permission request and dialog so the later picker result is
                // filed under this item.
                currentPosition = position;
                RxPermissions rxPermissions = new RxPermissions(EvaluateActivity.this);
                // The subscriber gets one combined result, which is true only when all three
                // permissions are granted.
                rxPermissions.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe((Boolean granted) ->
                {
                    if (granted) {
                        AvatarDialog avatarDialog = new AvatarDialog(activity);
                        avatarDialog.setListener(new AvatarDialog.AvatarDialogListener() {
                            @Override
                            public void onSelectPhoto() {
                                openGallery2();
                            }

                            @Override
                            public void onCancel() {
                                AvatarDialogUtils.attachListener(this);
                            }

                            @Override
                            public void onTakePhoto() {
                                openCamera3();
                            }
                        });
                        avatarDialog.show();
                    } else {
                        ToastUtils.show("请开启相应权限");
                    }
                });
            }
        });
        // The positions used as keys in commentMap and imageMap index into this list.
        List<CommentRecordModel> models = getIntent().getParcelableArrayListExtra("models");
        adapter.replaceData(models);
        adapter.setContentChangedListener(new MyEvaluateAdapter.OnContentChangedListener() {
            @Override
            public void onContentChanged(int position, String content) {
                // The limit is strict: 599 characters are stored, while 600 or more only show a
                // toast and keep the previously stored text.
                if (content.length() < 600) {
                    commentMap.put(position, content);
                } else {
                    ToastUtils.show("亲，文思泉涌，但最多只允许评论600字哦");
                }
            }
        });

        adapter.setImageActionListener(new MyEvaluateAdapter.OnImageActionListener() {
            @Override
            public void onImageAction(int pos, int imgPos) {
                // Tapping an image uploads it again from its local path, which is held in the
                // record's url field.
                uploadImage(imageMap.get(pos).get(imgPos).getUrl());
            }
        });
        evaluateList.setLayoutManager(new LinearLayoutManager(this));
        evaluateList.addItemDecoration(new SpaceDecoration(getResources().getDimensionPixelSize(DimenRes.app_dp_10)));

        titleBar.setRightImageClickListener((v) -> MainNavDialog.show2(context));
        titleBar.setRightTwoImageClickListener((v) -> CustomerServiceHelper.openCustomerService(context));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the gallery request from openGallery2, and -1 is Activity.RESULT_OK.
        if (188 == requestCode && resultCode == -1) {
            //如果返回码是可以用的
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (data == null) {
                return;
            }
            // The item's existing images are copied first so new ones are added after them: with 2
            // already attached and 3 picked, the item ends with 5.
            urls = new ArrayList<>();
            imageInfos = new ArrayList<>();
            if (imageMap.get(currentPosition) != null) {
                for (EvaluateImgInfo model : imageMap.get(currentPosition)) {
                    imageInfos.add(model);
                    urls.add(model.getUrl());
                }

            }
            File filePath = new File(Environment.getExternalStorageDirectory() + "/jpark/image/evaluate/");
            BitmapSampler bitmapSampler = BitmapSampler.getInstance();
            // The product of screen height and width is passed as reqWidth. For example, 2340 ×
            // 1080 gives 2,527,200.
            int reqWidth = DisplayUtils.getScreenHeight(this) * DisplayUtils.getScreenWidth(this);
            //存图像生成路径的地方
            for (LocalMedia media : list) {
                // Each gallery image is decoded, re-encoded under a new random name in the
                // evaluate folder and uploaded from that copy. The random name becomes the record
                // key that the upload callback matches against.
                currentName = UUID.randomUUID() + ".jpg";
                //存图像生成路径的地方
                saveBitmap(filePath.getPath(), "/" + currentName, bitmapSampler.decodeSampledBitmap(reqWidth, new File(MediaPathKt.getMediaPath(media))));
                currentPath = filePath.getPath() + "/" + currentName;
                EvaluateImgInfo model = new EvaluateImgInfo();
                model.setKey(currentName);
                model.setUrl(currentPath);
                model.setState(0);
                imageInfos.add(model);
                urls.add(currentPath);
                uploadImage(currentPath);
            }
        } else if (909 == requestCode && resultCode == -1) {
            //如果返回码是可以用的
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (null == list || list.isEmpty()) return;
            urls = new ArrayList<>();
            imageInfos = new ArrayList<>();
            // keep the images already chosen for this item
            if (imageMap.get(currentPosition) != null) {
                for (EvaluateImgInfo existing : imageMap.get(currentPosition)) {
                    imageInfos.add(existing);
                    urls.add(existing.getUrl());
                }
            }
            currentPath = MediaPathKt.getMediaPath(list.get(0));
            try {
                // Takes the text after the last "/": "/a/b/c.jpg" gives "c.jpg". A path with no
                // "/" gives lastIndexOf -1, so the whole string is used.
                currentName = currentPath.substring(currentPath.lastIndexOf("/") + 1, currentPath.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
            EvaluateImgInfo model = new EvaluateImgInfo();
            model.setKey(currentName);
            model.setUrl(currentPath);
            model.setState(0);
            imageInfos.add(model);
            urls.add(currentPath);
            uploadImage(currentPath);

        } else {
            return;
        }
        // Stores the combined list in place of the item's old one. The upload callbacks search
        // imageMap for records to update.
        imageMap.put(currentPosition, imageInfos);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued refresh messages so none reach the adapter after the activity is destroyed.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboardFrom(activity);

    }

    public void openGallery2() {
        PictureSelectionModel model;
        if (imageMap.get(currentPosition) == null) {
            model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
        } else {
            model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
        }
        // The gallery limit is five minus the images the item already has: with 2 attached, 3 more
        // can be picked.
        int number = 5;
        if (imageMap.get(currentPosition) != null) {
            number -= imageMap.get(currentPosition).size();
        }
        model.maxSelectNum(number).forResult(188);
    }

    /**
     * Returns to onActivityResult with request code 909.
     */
    public void openCamera3() {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .forResult(909);
    }

    /**
     * Sends the JSON built by collectComments as the request body. On success it sets result code
     * 102 for the caller and closes the activity.
     */
    private void postComments(String json) {

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        ApiRequest request = ApiRequest.post("jf-jpark-mall/order/commentRecordForMiniapp");
        request.setContext(getContext());
        request.setBody(body);
        request.useJsonServer();
        request.execute(new ContextApiCallback<Object>(context) {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("发布成功");
                setResult(102);
                finish();

            }
        });
    }

    /**
     * Builds one entry per adapter row, with goods id, line id, text, picture URLs and a star
     * value. It stops at the first problem with a toast, and nothing is sent. For example, if item
     * 0 has text and item 1 has none, it returns on item 1.
     */
    public void collectComments() {
        commentList = new ArrayList<>();
        EvaluateUpInfo info = new EvaluateUpInfo();
        info.setOrderId(orderId);
        info.setOrderNo(orderNum);
        for (int i = 0; i < adapter.getData().size(); i++) {
            EvaluateUpInfo.CommentListBean bean = new EvaluateUpInfo.CommentListBean();
            bean.setGoodsId(adapter.getData().get(i).getGoodsId());
            bean.setLineId(adapter.getData().get(i).getLineId());
            if (commentMap.get(i) != null) {
                bean.setCommentdtl(commentMap.get(i));
            } else {
                ToastUtils.show("请填写评论内容");
                return;
            }
            if (TextUtils.isEmpty(commentMap.get(i))) {
                ToastUtils.show("请填写评论内容");
                return;
            }
            //若有图片未上传，提示
            for (Integer key : imageMap.keySet()) {
                if (null != imageMap.get(key)) {
                    for (int j = 0; j < imageMap.get(key).size(); j++) {
                        if (imageMap.get(key).get(j).getState() == 0) {
                            ToastUtils.show("请等待图片上传完成");
                            return;
                        } else if (imageMap.get(key).get(j).getState() == 1) {
                            ToastUtils.show("图片上传失败");
                            return;
                        }
                    }
                }
            }
            // A list of 1 to 6 images fills pic1Url through picN in order. An item with no list
            // sets no picture fields.
            if (imageMap.get(i) == null) {

            } else if (imageMap.get(i).size() == 1) {
                bean.setPic1Url(imageMap.get(i).get(0).getNetUrl());
            } else if (imageMap.get(i).size() == 2) {
                bean.setPic1Url(imageMap.get(i).get(0).getNetUrl());
                bean.setPic2Url(imageMap.get(i).get(1).getNetUrl());
            } else if (imageMap.get(i).size() == 3) {
                bean.setPic1Url(imageMap.get(i).get(0).getNetUrl());
                bean.setPic2Url(imageMap.get(i).get(1).getNetUrl());
                bean.setPic3Url(imageMap.get(i).get(2).getNetUrl());
            } else if (imageMap.get(i).size() == 4) {
                bean.setPic1Url(imageMap.get(i).get(0).getNetUrl());
                bean.setPic2Url(imageMap.get(i).get(1).getNetUrl());
                bean.setPic3Url(imageMap.get(i).get(2).getNetUrl());
                bean.setPic4Url(imageMap.get(i).get(3).getNetUrl());
            } else if (imageMap.get(i).size() == 5) {
                bean.setPic1Url(imageMap.get(i).get(0).getNetUrl());
                bean.setPic2Url(imageMap.get(i).get(1).getNetUrl());
                bean.setPic3Url(imageMap.get(i).get(2).getNetUrl());
                bean.setPic4Url(imageMap.get(i).get(3).getNetUrl());
                bean.setPic5Url(imageMap.get(i).get(4).getNetUrl());
            } else if (imageMap.get(i).size() == 6) {
                bean.setPic1Url(imageMap.get(i).get(0).getNetUrl());
                bean.setPic2Url(imageMap.get(i).get(1).getNetUrl());
                bean.setPic3Url(imageMap.get(i).get(2).getNetUrl());
                bean.setPic4Url(imageMap.get(i).get(3).getNetUrl());
                bean.setPic5Url(imageMap.get(i).get(4).getNetUrl());
                bean.setPic6Url(imageMap.get(i).get(5).getNetUrl());
            }
            //当前星级为默认5星
            bean.setStarval(5);
            commentList.add(bean);
        }
        info.setCommentList(commentList);
        Gson gson = new Gson();
        String mes = gson.toJson(info);
        postComments(mes);
    }

    /**
     * Used when the upload fails before Qiniu returns a key. Records are matched by their local
     * path in url, and each match is set to state 1; then the list is refreshed.
     */
    private void markUploadFailed(String filePath) {
        for (List<EvaluateImgInfo> infos : imageMap.values()) {
            if (null != infos) {
                for (EvaluateImgInfo info : infos) {
                    if (filePath.equals(info.getUrl())) {
                        info.setState(1);
                    }
                }
            }
        }
        handler.sendEmptyMessage(1);
    }

    //七牛上传
    private void uploadImage(String filePath) {
        LoadDialog.showLoading(this);
        QiniuReqBean model = new QiniuReqBean();
        model.setBusinessParam("comment");
        model.setFileName(new File(filePath).getName());
        RequestBody body = RequestBody.create(RequestParams.JSON, new Gson().toJson(model));
        DefaultApiClient.getInstance().apiService().post("jf-jpark-app-web-api/oss/getToken", body)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindToDestroy(context))
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        try {
                            String result = response.string();
                            Gson gson = new Gson();
                            QiniuRespBean bean = gson.fromJson(result, QiniuRespBean.class);
                            // The last argument passes no upload options.
                            new UploadManager().put(filePath, bean.getKeyExtend(), bean.getToken(), (key, info, responseJson) -> {
                                if (info.isOK()) {
                                    String url;
                                    // The public URL is the returned domain and the final key
                                    // joined with "/".
                                    url = String.format("%s/%s", bean.getDomain(), key);
                                    netUrls.add(url);
                                    //更新数据
                                    for (Integer i : imageMap.keySet()) {
                                        if (null != imageMap.get(i)) {
                                            for (int j = 0; j < imageMap.get(i).size(); j++) {
                                                // A record matches when the returned key contains
                                                // its key, so a returned key that ends in "abc.jpg"
                                                // updates the record keyed "abc.jpg".
                                                if (key.contains(imageMap.get(i).get(j).getKey())) {
                                                    imageMap.get(i).get(j).setState(2);
                                                    imageMap.get(i).get(j).setNetUrl(url);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    ToastUtils.show("图片上传失败");
                                    LoadDialog.dismissLoading(EvaluateActivity.this);
                                    //更新数据
                                    for (Integer i : imageMap.keySet()) {
                                        if (null != imageMap.get(i)) {
                                            for (int j = 0; j < imageMap.get(i).size(); j++) {
                                                // On failure the key may be null, so the check comes
                                                // before the contains test.
                                                if (key != null && key.contains(imageMap.get(i).get(j).getKey())) {
                                                    imageMap.get(i).get(j).setState(1);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Runs after either branch so the list shows the new state.
                                handler.sendEmptyMessage(1);
                                LoadDialog.startAutoDismiss();
                            }, null);
                        } catch (Exception ex) {
                            // Covers errors from reading or parsing the token response, such as a
                            // null bean. The failure is recorded by local path because no key
                            // exists yet.
                            ex.printStackTrace();
                            ToastUtils.show("图片上传失败");
                            LoadDialog.dismissLoading(EvaluateActivity.this);
                            markUploadFailed(filePath);
                        } finally {
                            // Closes the response body on every path once the token response is
                            // handled.
                            response.close();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The token request failed, so the file's records are marked failed by
                        // path.
                        ToastUtils.show("图片上传失败");
                        markUploadFailed(filePath);
                        LoadDialog.startAutoDismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
