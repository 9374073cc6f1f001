/*
 * Shows the user's profile from the local user cache and lets the user open the rename screen and
 * change gender, birthday and avatar. Rows pair titles from a string array with infoValues by
 * position, and an adapter displays them. Changes go through the presenter, whose callbacks update
 * the row, the cache and the list. An avatar change runs as a chain: storage permission, then a
 * camera or gallery pick, a crop screen, an upload that returns a URL, and finally the presenter
 * call. onResume reloads everything from the cache, so edits made on the rename screen appear when
 * the user returns.
 */
package vip.jpark.app.user.ui.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.BaseApiCallback;
import app.route.RouteNavigator;
import app.res.dialog.AvatarDialog;
import app.res.dialog.AvatarDialogUtils;
import vip.jpark.app.shop.R;
import app.ui.date.DatePickerHelper;

import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.bean.QiniuReqBean;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.ImageEngine;
import vip.jpark.app.common.uitls.MediaPathKt;
import vip.jpark.app.common.uitls.QiniuUploader;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.LoadDialog;
import vip.jpark.app.user.adapter.UserProfileAdapter;
import vip.jpark.app.user.bean.CheckedText;
import vip.jpark.app.user.dialog.SexDialog;
import vip.jpark.app.user.ui.profile.userinfo.UserInfoPresenterImpl;
import vip.jpark.app.user.ui.profile.userinfo.UserInfoView;

@Route(path = "/module_user/user_profile")
public class UserProfileActivity extends BaseMvpActivity<UserInfoPresenterImpl> implements UserInfoView {
    /**
     * Row values by position: index 0 is the nickname, 1 the gender text and 2 the birthday, in
     * the order loadUserData adds them. The titles array must list the rows in the same order.
     */
    public List<String> infoValues = new ArrayList<>();
    /**
     * Read from R.array.set_user_info_one; lookups by title text such as 昵称 and 生日 use it to find
     * a row's index in infoValues.
     */
    List<String> titles;
    private EasyTitleBar titleBar;
    private RecyclerView recyclerView;
    private UserProfileAdapter profileAdapter;
    private ImageView avatarView;
    /**
     * Built on the first gender click and dropped in onPause, so a fresh dialog is created after
     * the screen comes back.
     */
    private SexDialog sexDialog;
    /**
     * Kept for the activity's lifetime; only the checked flags are reset each time the dialog
     * opens.
     */
    private List<CheckedText> sexOptions;
    TextView shopNameView;
    TextView phoneView;
    ConstraintLayout userLayout;


    @Override
    public int getLayoutId() {
        return R.layout.user_profile_activity;
    }

    @Override
    public void initView() {
        findViews();
    }


    private void findViews() {
        avatarView = findViewById(R.id.sdv_avatar);
        recyclerView = findViewById(R.id.setUserInfoRcl);
        titleBar = findViewById(R.id.setUserInfoEtb);
        phoneView = findViewById(R.id.phone);
        shopNameView = findViewById(R.id.shopName);
        userLayout = findViewById(R.id.userLly);
    }

    /**
     * profileAdapter is created here and initListener attaches to it, so initData must run before
     * initListener or the item listener call fails on null.
     */
    @Override
    public void initData() {
        loadUserData();
        profileAdapter = new UserProfileAdapter(titles, infoValues);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(profileAdapter);
        // The shop-name area opens the same rename screen as row 0.
        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, UpdateNicknameActivity.class));
            }
        });
    }

    /**
     * Clears and refills infoValues in place rather than assigning a new list, so the list object
     * handed to the adapter is the one that gets new values. Titles are read again on every call.
     */
    private void loadUserData() {
        infoValues.clear();
        titles = Arrays.asList(activity.getResources().getStringArray(R.array.set_user_info_one));
        GlideImageLoader.loadAvatar(activity, UserCache.getInstance().getUserImg(), avatarView);
        infoValues.add(UserCache.getInstance().getUserNickName());
        infoValues.add(UserCache.getInstance().getSexText());
        infoValues.add(UserCache.getInstance().getBirth());
        phoneView.setText(UserCache.getInstance().getPhone());
        shopNameView.setText(UserCache.getInstance().getShopName());
    }

    /**
     * Dismissing here keeps the dialog from outliving the visible screen. Nulling it forces a new
     * dialog on the next click.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (sexDialog != null) {
            sexDialog.dismiss();
            sexDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up values changed elsewhere, such as the shop name saved
        // by the rename screen.
        loadUserData();
        // Writes the nickname into the row titled 昵称. If that title sat at index 3 or later, set
        // would throw, because infoValues holds only three entries.
        for (int i = 0; i < titles.size(); i++) {
            if ("昵称".equals(titles.get(i))) {
                infoValues.set(i, UserCache.getInstance().getUserNickName());
                break;
            }
        }

        // The null check covers a resume before initData has built the adapter.
        if (profileAdapter != null) {
            profileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        // Positions follow the infoValues order: 0 opens the rename screen, 1 the gender dialog
        // and 2 the date picker. Any other position does nothing.
        profileAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    //修改名字
                    startActivity(new Intent(activity, UpdateNicknameActivity.class));
                    break;
                case 1:
                    if (sexOptions == null) {
                        sexOptions = new ArrayList<>();
                        CheckedText male = new CheckedText("男", false);
                        CheckedText female = new CheckedText("女", false);
                        CheckedText secret = new CheckedText("保密", false);
                        sexOptions.add(male);
                        sexOptions.add(female);
                        sexOptions.add(secret);

                    }
                    // The string switch needs a non-null gender text. A value other than the three
                    // options leaves the flags from the previous opening unchanged.
                    String sex = infoValues.get(1);
                    switch (sex) {
                        case "男":
                            sexOptions.get(0).checked = true;
                            sexOptions.get(1).checked = false;
                            sexOptions.get(2).checked = false;
                            break;
                        case "女":
                            sexOptions.get(0).checked = false;
                            sexOptions.get(1).checked = true;
                            sexOptions.get(2).checked = false;
                            break;
                        case "保密":
                            sexOptions.get(0).checked = false;
                            sexOptions.get(1).checked = false;
                            sexOptions.get(2).checked = true;
                            break;
                    }

                    //修改男 女
                    if (sexDialog == null) {
                        sexDialog = new SexDialog(activity, sexOptions);
                    }
                    // The listener is set on every opening because the dialog may be reused. The
                    // trailing 1 is the gender row's position, matching the index that
                    // onGenderUpdated writes into.
                    sexDialog.setListener((item, which) -> presenter.updateGender(which, item.text, 1));
                    sexDialog.show();
                    break;


                case 2:
                    //修改生日
                    DatePickerHelper.showDatePicker(activity, date -> presenter.updateBirthday(date));
                    break;
            }
        });

        avatarView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View view) {
                // Both storage permissions are requested together. RxPermissions emits true only
                // when every requested permission is granted; otherwise a toast asks the user to
                // enable them.
                new RxPermissions(UserProfileActivity.this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean integer) {
                                if (integer) {
                                    AvatarDialog dialog = new AvatarDialog(UserProfileActivity.this);
                                    dialog.setListener(new AvatarDialog.AvatarDialogListener() {
                                        @Override
                                        public void onTakePhoto() {
                                            openCamera();

                                        }

                                        @Override
                                        public void onSelectPhoto() {
                                            // A gallery pick is capped at one image. Like
                                            // openCamera, it returns under CHOOSE_REQUEST, so
                                            // onActivityResult handles both the same way.
                                            PictureSelector.create(activity)
                                                    .openGallery(PictureMimeType.ofImage())
                                                    .maxSelectNum(1)
                                                    .imageEngine(ImageEngine.getInstance())
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        }

                                        @Override
                                        public void onCancel() {
                                            AvatarDialogUtils.attachListener(this);
                                        }


                                    });
                                    dialog.show();
                                } else {
                                    ToastUtils.show("请开启相应权限");
                                }
                            }
                        });


            }
        });

        titleBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainNavDialog.show2(activity);
            }
        });
    }
    private void openCamera() {
        PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Shows the new gender text in the row at index and stores the numeric sex value in the cache
     * under "sex".
     */
    @Override
    public void onGenderUpdated(int sex, int index, String name) {
        ToastUtils.show("修改成功");
        infoValues.set(index, name);
        profileAdapter.notifyDataSetChanged();
        UserCache.getInstance().putInt("sex", sex).commit();
    }



    public void updateAvatar(String imgUrl) {
        presenter.updateAvatar(imgUrl);
    }

    /**
     * The last step of the avatar chain; the loading dialog opened in uploadAvatar is closed here.
     */
    @Override
    public void onAvatarUpdated(String imgUrl) {
        ToastUtils.show("修改成功");
        GlideImageLoader.loadAvatar(activity, imgUrl, avatarView);
        UserCache.getInstance().putString("userImg", imgUrl).commit();
        LoadDialog.dismissLoading(activity);
    }

    /**
     * Finds the 生日 row by title rather than by a fixed index. If no title matches, neither the
     * list nor the cache changes.
     */
    @Override
    public void onBirthdayUpdated(String date) {
        ToastUtils.show("修改成功");
        for (int i = 0; i < titles.size(); i++) {
            if ("生日".equals(titles.get(i))) {
                infoValues.set(i, date);
                profileAdapter.notifyDataSetChanged();
                UserCache.getInstance().putString("birth", date).commit();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first picked item's path becomes a one-element list passed under "IMAGES" to the
        // crop screen, whose result comes back under request code 1211.
        if (PictureConfig.CHOOSE_REQUEST == requestCode && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && !selectList.isEmpty()) {
                ArrayList<LocalMediaItem> localMediaItemArrayList = new ArrayList<>();
                LocalMediaItem tmpLocalMediaItem = new LocalMediaItem();
                tmpLocalMediaItem.setPath(MediaPathKt.getMediaPath(selectList.get(0)));
                tmpLocalMediaItem.setUri(Uri.fromFile(new File(MediaPathKt.getMediaPath(selectList.get(0)))).toString());
                tmpLocalMediaItem.setType(0);
                localMediaItemArrayList.add(tmpLocalMediaItem);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("IMAGES", localMediaItemArrayList);
                RouteNavigator.openWithBundleForResult(activity, "/baseui/image_crop", bundle, 1211);
            }
        } else if (requestCode == 1211 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            ArrayList<LocalMediaItem> photos = bundle.getParcelableArrayList("images");
            if (photos != null && !photos.isEmpty()) {
                if (!TextUtils.isEmpty(photos.get(0).getPath())) {
                    uploadAvatar(photos.get(0).getPath());
                }
            }
        }
    }

    /**
     * Shows a loading dialog and uploads the file under its own file name. On success it passes
     * the returned URL to updateAvatar.
     */
    private void uploadAvatar(String imgPath) {

        LoadDialog.showLoading(activity);
        QiniuReqBean requestBean = new QiniuReqBean();
        requestBean.setBusinessParam("comment");
        requestBean.setFileName(new File(imgPath).getName());
        QiniuUploader.upload(activity, requestBean, imgPath, new BaseApiCallback<String>() {
            @Override
            public void onSuccess(String imgPath) {
                updateAvatar(imgPath);
            }

            @Override
            public void onError(Throwable error) {
                // runOnUiThread posts the toast to the main thread whatever thread reports the
                // error. The loading dialog is then left to close on its own through
                // startAutoDismiss.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("图片上传失败");
                    }
                });

                LoadDialog.startAutoDismiss();
            }
        });
    }

}
