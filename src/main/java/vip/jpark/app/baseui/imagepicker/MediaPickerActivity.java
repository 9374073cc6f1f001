/*
 * Shows local images and videos in a three-column grid and returns the user's picks to the caller.
 * start passes the selection limits as extras. initView reads them, or the saved state after
 * recreation, builds the adapter and asks the presenter to load media once storage permission is
 * held. The add button needs storage and camera permission, then opens the photo or video camera.
 * A successful capture reloads the list so the new file appears. Confirming returns the selected
 * items as the parcelable list "selectedMedias" with RESULT_OK, and the limits are saved across
 * recreation.
 */
package vip.jpark.app.baseui.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.dialog.BaseDictionary;
import vip.jpark.app.common.dialog.DictionaryPopupWindow;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.ToastUtils;

public final class MediaPickerActivity extends BaseMvpActivity<MediaPickerPresenterImpl> implements MediaPickerView, View.OnClickListener {
    FrameLayout titleLayout;
    RecyclerView recyclerView;
    View backView;
    View actionView;

    /**
     * Limits from the launch extras; a zero limit turns that media kind off both for loading and
     * for the add menu.
     */
    private int imageMaxSize,videoMaxSize;
    private MediaPickerAdapter adapter;

    /**
     * 打开界面
     */
    public static void start(Activity activity, int imageMaxSize, int requestCode) {
        // Image-only variant: with a video limit of 0, the presenter skips videos and the add
        // button goes straight to the photo camera.
        start(activity, imageMaxSize, 0, requestCode);
    }

    /**
     * 打开指定的相册页面
     *
     * @param imageMaxSize 可选图片数量
     * @param videoMaxSize 可选视频数量
     */
    public static void start(Activity activity, int imageMaxSize, int videoMaxSize, int resultCode) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("imageMaxSize", imageMaxSize);
        bundle.putInt("videoMaxSize", videoMaxSize);
        intent.putExtras(bundle);
        // The last argument is used as the request code, so the picked items come back to the
        // caller's onActivityResult under that code.
        activity.startActivityForResult(intent, resultCode);
    }

    private void showAddMenu(View view) {
        // With both limits at zero there is nothing the user could add, so the tap does nothing.
        if(videoMaxSize == 0 && imageMaxSize == 0)return;
        if(videoMaxSize == 0){
            // 只能添加图片
            openCamera();
        }else if(imageMaxSize == 0) {
            // 只能录制视频
            openVideoCamera();
        }else {
            // Both kinds are allowed, so the user chooses. The positions reported by the popup
            // follow the order of this list.
            DictionaryPopupWindow dictionaryPopupWindow = new DictionaryPopupWindow(this);
            List<BaseDictionary> list = new ArrayList<>();
            BaseDictionary dictionary = new BaseDictionary();
            dictionary.name = "录像";
            list.add(dictionary);
            dictionary = new BaseDictionary();
            dictionary.name = "拍照";
            list.add(dictionary);
            // 第一项录像，第二项拍照
            dictionaryPopupWindow.setOnItemSelectListener(new DictionaryPopupWindow.OnItemSelectListener() {
                @Override
                public void onItemSelect(BaseDictionary baseDictionary, int position) {
                    if(position == 0) {
                        openVideoCamera();
                    }else if(position == 1) {
                        openCamera();
                    }
                }
            });

            dictionaryPopupWindow.showAt(view,list);
        }

    }
    /**
     * 打开系统相机拍照
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Creates an empty entry in the external image store first and hands its URI to the camera
        // as the output target. Request code 1 lets onActivityResult trigger a reload.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1);
    }

    private void openVideoCamera() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri uri = getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // Recording is capped at 60 seconds. Request code 2 lets onActivityResult trigger a
        // reload.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 2);
    }

    @Override
    public void showMedias(List<LocalMediaItem> list) {
        // Runs on every load, including reloads after a capture or a permission grant, so the new
        // list replaces the old contents instead of adding to them.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_media_picker;
    }

    @Override
    public void bindListeners() {
        backView.setOnClickListener(this);
        actionView.setOnClickListener(this);
    }

    public void finishWithResult(ArrayList<LocalMediaItem> mediaItems) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectedMedias", mediaItems);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void initView() {
        titleLayout = findViewById(ViewIds.titleFl);
        recyclerView = findViewById(ViewIds.recyclerView);
        backView = findViewById(ViewIds.backIv);
        actionView = findViewById(ViewIds.actionTv);
        //获取保存的或传入的数据
        Bundle bundle = this.getSavedInstanceState() == null ? getIntent().getExtras() : this.getSavedInstanceState();
        if (bundle != null) {
            imageMaxSize = bundle.getInt("imageMaxSize");
            videoMaxSize = bundle.getInt("videoMaxSize");
        }

        //使标题状态栏边距
        ScreenUtils2.addStatusBarMargin(this, titleLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            // With a zero change duration, cells don't flash when notifyDataSetChanged redraws
            // them after each toggle.
            itemAnimator.setChangeDuration(0);
        }
        adapter = new MediaPickerAdapter(this, imageMaxSize, videoMaxSize);
        // Clicks on item views inside the adapter (addIv, chooseRl) are routed to this activity's
        // onClick.
        adapter.setOnViewClickListener(this);
        recyclerView.setAdapter(adapter);

        // Without storage permission the grid stays empty until onRequestPermissionsResult reports
        // a grant for request code 0.
        boolean isGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (isGranted) {
            mPresenter.loadMedia(imageMaxSize, videoMaxSize);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two capture requests started here trigger a reload. A cancelled capture leaves
        // the list unchanged.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1 || requestCode == 2)) {
            mPresenter.loadMedia(imageMaxSize, videoMaxSize);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.backIv) {
            finish();
        } else if (v.getId() == ViewIds.actionTv) {
            // With nothing selected, the page stays open and only a toast is shown.
            if(adapter.getSelectedItems().isEmpty()){
                ToastUtils.show("");
            }else {
                finishWithResult(adapter.getSelectedItems());
            }
        } else if(v.getId() == ViewIds.addIv){
            boolean isGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean isCameraGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (isGranted && isCameraGranted) {
                showAddMenu(v);
            } else {
                // Permission request code 1 is unrelated to activity request code 1 used for photo
                // capture, because the two arrive through different callbacks.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        }else if(v.getId() == ViewIds.chooseRl){
            // Reads the item position from the view's tag, which must hold an Integer.
            int position = (int)v.getTag();
            adapter.toggleSelect(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length checks guard against an empty result array, which Android delivers when a
        // permission request is interrupted.
        if(requestCode == 0 && grantResults.length > 0){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
                // 加载本地媒体
                mPresenter.loadMedia(imageMaxSize, videoMaxSize);
            }
        }else if(requestCode == 1 && grantResults.length > 1){
            // Results come in request order: storage first, then camera. Both must be granted.
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                // 弹出添加菜单
                try {
                    // No clicked view is available here, so the popup is anchored to the root
                    // content view. Any failure is logged and the menu is skipped.
                    showAddMenu(findViewById(android.R.id.content));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets initView restore the limits when the activity is recreated.
        outState.putInt("imageMaxSize", imageMaxSize);
        outState.putInt("videoMaxSize", videoMaxSize);
    }
}
