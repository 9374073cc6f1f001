/*
 * Lets the anchor view and edit their profile: avatar, display name and introduction, starting
 * from an AnchorInfo parcel in the launch intent. The name is edited in a dialog, and the
 * introduction is edited in LiveInfoJJActivity. The avatar takes longer: a storage permission
 * request, then a gallery or camera pick (request 188), then a crop screen (request 1211), then an
 * upload, and finally a save of the returned URL. Each successful save posts the updated
 * AnchorInfo on the event bus. This activity is registered for that event from initView until
 * onDestroy, so changes saved on the introduction screen come back here through refreshAnchorInfo.
 */
package vip.jpark.app.live.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.api.BaseApiCallback;
import app.res.dialog.AvatarDialog;
import app.res.dialog.AvatarDialogUtils;
import app.route.RouteNavigator;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.MediaPathKt;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ImageEngine;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.live.bean.AnchorInfo;
import vip.jpark.app.live.utils.LiveRoomApi;

public class LiveInfoActivity extends BaseMvpActivity {

    private ImmersionBar immersionBar;
    private ImageView backView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView introView;
    private ImageView arrowJjView;
    /**
     * The profile being edited. It is changed in place before each save request, because
     * LiveRoomApi.saveContentNumber sends the whole object. It is replaced outright when an
     * AnchorInfo event arrives.
     */
    private AnchorInfo anchorInfo;

    /**
     * Passes the profile as a parcelable extra under "anchorInfo", the key initData reads.
     */
    public static void start(Context context, AnchorInfo anchorInfo) {
        Intent intent = new Intent(context, LiveInfoActivity.class);
        intent.putExtra("anchorInfo", anchorInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_live_info;
    }

    @Override
    protected boolean useDefaultStatusBar() {
        return false;
    }

    /**
     * No presenter is set up; this screen calls LiveRoomApi directly.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor("#f5f5f5");
        immersionBar.init();
        backView = findViewById(ViewIds.backIv);
        avatarView = findViewById(ViewIds.sdv_avatar);
        nameView = findViewById(ViewIds.tv_name);
        introView = findViewById(ViewIds.tv_jj);
        arrowJjView = findViewById(ViewIds.arrowIv);
        arrowJjView = findViewById(ViewIds.arrowIvjj);
        ScreenUtils2.addStatusBarPadding(this, findViewById(ViewIds.titleLl));
        // This registration is matched by the unregister in onDestroy; refreshAnchorInfo is the
        // subscriber it enables.
        EventBusUtils.register(this);
    }

    @Override
    public void initData() {
        anchorInfo = getIntent().getParcelableExtra("anchorInfo");
        Log.e("devlog", "anchorInfo:" + anchorInfo);
        // A missing parcel closes the screen at once. The handlers in initListener and
        // refreshViews all dereference anchorInfo.
        if (anchorInfo != null) {
            refreshViews();
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(view -> finish());
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = View.inflate(context, LayoutIds.dialog_live_info_modify_name, null);
                EditText nameEdit = view.findViewById(ViewIds.et_name);
                // Prefills the dialog's edit field with the current name.
                nameEdit.setText(anchorInfo.contentNumberName);
                CommonDialog.Builder builder = new CommonDialog.Builder(context);
                builder.setContentView(view);
                builder.setPositiveButton("确定", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View view, CommonDialog dialog) {
                        String name = nameEdit.getText().toString();
                        // An empty name is refused with a toast. The dialog stays open, because
                        // the return skips the dismiss below.
                        if (TextUtils.isEmpty(name)) {
                            ToastUtils.showToast("请输入名称");
                            return;
                        }
                        // The new name must be set before the request, since saveContentNumber
                        // sends the whole anchorInfo object.
                        anchorInfo.contentNumberName = name;
                        LiveRoomApi.saveContentNumber(context, anchorInfo, new BaseApiCallback<Object>() {
                            @Override
                            public void onSuccess(Object s) {
                                anchorInfo.contentNumberName = name;
                                refreshViews();
                                EventBusUtils.post(anchorInfo);
                                ToastUtils.showToast("修改成功");
                            }
                        });
                        // Closes the dialog as soon as the request is sent, without waiting for
                        // the result.
                        dialog.dismiss();
                    }
                });
                builder.setCancelable(true);
                builder.setNegativeButton("取消", new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(View view, CommonDialog dialog) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
        introView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveInfoJJActivity.start(LiveInfoActivity.this, anchorInfo);
            }
        });
        arrowJjView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveInfoJJActivity.start(LiveInfoActivity.this, anchorInfo);
            }
        });
        avatarView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Read and write storage permissions are requested together. The consumer gets
                // true only when both are granted; otherwise it shows an error toast and no dialog
                // opens.
                new com.tbruyelle.rxpermissions2.RxPermissions(LiveInfoActivity.this)
                        .request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                if (granted) {
                                    AvatarDialog dialog = new AvatarDialog(LiveInfoActivity.this);
                                    dialog.setListener(new AvatarDialog.AvatarDialogListener() {
                                        @Override
                                        public void onSelectPhoto() {
                                            // Gallery and camera both return under request code
                                            // 188, so onActivityResult handles them in one branch.
                                            PictureSelector.create(context)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .imageEngine(ImageEngine.create()).forResult(188);
                                        }

                                        @Override
                                        public void onCancel() {
                                            AvatarDialogUtils.attachListener(this);
                                        }

                                        @Override
                                        public void onTakePhoto() {
                                            openCamera2();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    ToastUtils.showError("请开启相应权限");
                                }
                            }
                        });
            }
        });
    }

    /**
     * Shows a loading dialog and uploads the file at the given path. On success, the returned URL
     * goes to updateHeadPortrait. On error, a failure toast is posted through runOnUiThread. The
     * loading dialog is set to dismiss itself in both outcomes.
     */
    private void uploadAvatar(String path) {
        LoadDialog.showLoading(context);
        QiniuReqBean qiniuReqBean = new QiniuReqBean();
        qiniuReqBean.setBusinessParam("comment");
        // Only the file name goes into the request bean; the full path is passed separately to the
        // upload call.
        qiniuReqBean.setFileName(new File(path).getName());
        QiniuUploader.upload(context, qiniuReqBean, path, new BaseApiCallback<String>() {
            @Override
            public void onSuccess(String qiniuUrl) {
                LoadDialog.startAutoDismiss();
                updateHeadPortrait(qiniuUrl);
            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showError("图片上传失败");
                    }
                });
                LoadDialog.startAutoDismiss();
            }
        });
    }

    private void openCamera2() {
        PictureSelector.create(context)
                .openCamera(PictureMimeType.ofImage())
                .forResult(188);
    }

    private void refreshViews() {
        GlideImageLoader.loadAvatar(context, anchorInfo.headPortrait, avatarView);
        nameView.setText(anchorInfo.contentNumberName);
        // Appending "" turns a null introduction into the text "null" instead of passing null to
        // setText.
        introView.setText(anchorInfo.introduction + "");
    }

    /**
     * Stores the uploaded URL on the profile, then saves the whole profile. On success, the views
     * refresh and the updated profile is broadcast to subscribers.
     */
    public void updateHeadPortrait(String headPortrait) {
        anchorInfo.headPortrait = headPortrait;
        LiveRoomApi.saveContentNumber(context, anchorInfo, new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                anchorInfo.headPortrait = headPortrait;
                refreshViews();
                EventBusUtils.post(anchorInfo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picked or shot image, sent to cropping first; 1211: cropped image, uploaded
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectedMediaList = PictureSelector.obtainMultipleResult(data);
            if (selectedMediaList == null || selectedMediaList.isEmpty()) {
                return;
            }
            // The crop screen takes a list under "IMAGES". Only the first selected item is
            // forwarded, with its file path given both as a path and as a file URI.
            ArrayList<LocalMediaItem> dataList = new ArrayList<>();
            LocalMediaItem dataItem = new LocalMediaItem();
            dataItem.setPath(MediaPathKt.getMediaPath(selectedMediaList.get(0)));
            dataItem.setUri(Uri.fromFile(new File(MediaPathKt.getMediaPath(selectedMediaList.get(0)))).toString());
            dataItem.setType(0);
            dataList.add(dataItem);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("IMAGES", dataList);
            RouteNavigator.openWithBundleForResult(context, "/baseui/image_crop", bundle, 1211);
        } else if (requestCode == 1211 && resultCode == Activity.RESULT_OK) {
            // The crop result comes back under lowercase "images", a different key from the
            // "IMAGES" used to launch the crop screen.
            Bundle bundle = data.getExtras();
            ArrayList<LocalMediaItem> dataList = bundle.getParcelableArrayList("images");
            // A missing list, an empty list or a blank path ends the flow without uploading.
            if (dataList == null || dataList.isEmpty() || TextUtils.isEmpty(dataList.get(0).getPath())) {
                return;
            }
            uploadAvatar(dataList.get(0).getPath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Runs on the main thread, so it can update views. It also receives the events this activity
     * posts itself, and in every case replaces anchorInfo with the posted object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
        refreshViews();
    }
}
