/*
 * Lets the user crop a list of images one at a time at a fixed aspect ratio, then returns the
 * cropped images to the caller. start packs the images and ratio into the Intent. initView reads
 * them back through initAdapter, builds the thumbnail strip, and then loadCropFragments creates
 * one CropEntry page per image, each writing to its own new file. The lists localMedias,
 * cropFiles, cropUris and fragments share one index. currentIndex, kept in step by thumbnail taps
 * and page swipes, chooses which entry the reset, rotate and crop-result handlers act on.
 */
package vip.jpark.app.baseui.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.res.media.ImagePagerAdapter;

import ui.system.bar.NavigationHeightUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import vip.jpark.app.common.bean.LocalMediaItem;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.SdkInitUtils;
import vip.jpark.app.common.uitls.ToastUtils;

@Route(path = "/baseui/image_crop")
public class JparkCropActivity extends BaseMvpActivity implements CropResultListener, View.OnClickListener {
    FrameLayout titleLayout;
    AppCompatImageView backIcon;
    TextView numsText;
    FrameLayout resetRotateWrapper;
    FrameLayout doneWrapper;
    TextView uploadText;
    RecyclerView thumbnailRecycler;
    FrameLayout rotateByAngleWrapper;
    ViewPager viewPager;
    View previewWrapper;
    NavigationHeightUtil immersionBar;
    SelectedImageAdapter selectedAdapter;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Index into the parallel lists for the image being edited; set by thumbnail clicks and by
     * page swipes.
     */
    private int currentIndex = 0;
    ArrayList<LocalMediaItem> localMedias = new ArrayList<>();
    /**
     * Stays 1:1 when the Intent carries no ratio; initAdapter replaces it.
     */
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    /**
     * One crop page per image, in the same order as localMedias.
     */
    private List<CropEntry> fragments = new ArrayList<>();
    /**
     * 裁剪文件的地址
     **/
    List<Uri> cropUris = new ArrayList<>();

    /**
     * 保存文件地址
     **/
    List<File> cropFiles = new ArrayList<>();


    /**
     * 加载所有裁剪图片的fragment
     */
    private void loadCropFragments() {
        // Each image gets a fresh file as its crop destination; cropFiles and cropUris are
        // appended together, so cropUris.get(i) is the URI added just above.
        for (int i = 0; i < localMedias.size(); i++) {
            File tempfile = createImageFile();
            Uri uri = Uri.fromFile(tempfile);
            cropFiles.add(tempfile);
            cropUris.add(uri);
            CropBuilder builder = new CropBuilder(Uri.parse(localMedias.get(i).getUri()), cropUris.get(i));
            builder.setAspectRatio(aspectRatioX, aspectRatioY);
            CropEntry cropEntry = builder.build();
            cropEntry.setCropResultListener(this);
            fragments.add(cropEntry);
        }
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the image count lets the pager keep every page retained
        // rather than recreating it when the user swipes away.
        viewPager.setOffscreenPageLimit(localMedias.size());
        viewPager.setCurrentItem(0);
        // Swiping changes the page too, so the index the crop actions use follows the pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });
    }

    /**
     * 重新裁剪
     */
    private void resetCrop() {
        // Clearing the crop fields marks the image as uncropped, so its thumbnail shows the
        // original again and upload refuses until it is cropped once more.
        localMedias.get(currentIndex).cropUri = null;
        localMedias.get(currentIndex).cropPath = null;
        localMedias.get(currentIndex).cropName = null;
        selectedAdapter.notifyDataSetChanged();
        // The new page starts from the original image, discarding any chained crops, and writes to
        // the image's current destination URI.
        CropBuilder builder = new CropBuilder(Uri.parse(localMedias.get(currentIndex).getUri()), cropUris.get(currentIndex));
        builder.setAspectRatio(aspectRatioX, aspectRatioY);
        CropEntry cropEntry = builder.build();
        cropEntry.setCropResultListener(this);
        fragments.set(currentIndex, cropEntry);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * The caller's list is cast to ArrayList, so it must be one; the cropped list comes back in
     * the result Intent under "images".
     */
    public static void start(Activity context, List<LocalMediaItem> localMedias, int requestCode, int aspectRatioX, int aspectRatioY) {
        Intent intent = new Intent(context, JparkCropActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("IMAGES", (ArrayList<? extends Parcelable>) localMedias);
        bundle.putInt("aspectRatioX", aspectRatioX);
        bundle.putInt("aspectRatioY", aspectRatioY);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Records the crop for currentIndex, then replaces that page with a new CropEntry whose source
     * is the cropped output, so repeated crops build on the last result.
     */
    private void onCropOutput(Intent data) {
        Uri resultUri = CropBuilder.getOutput(data);
        if (resultUri != null) {
            localMedias.get(currentIndex).cropUri = resultUri;
            // Path and name come from the file the crop just wrote, so they are read before the
            // destination may be swapped below.
            localMedias.get(currentIndex).cropPath = cropFiles.get(currentIndex).getPath();
            localMedias.get(currentIndex).cropName = cropFiles.get(currentIndex).getName();
            selectedAdapter.notifyDataSetChanged();
            Uri copyUri = cropUris.get(currentIndex);
            // After a crop, the next page's source is the file just written, so reusing it as the
            // destination would read and write one file. For example, a crop writes fileA; the new
            // page then reads fileA and writes a new fileB, and cropFiles and cropUris now point
            // to fileB.
            if (copyUri.toString().equals(resultUri.toString())) {//如果是循环裁剪，则需要替换裁剪路径
                File tempfile = createImageFile();
                copyUri = Uri.fromFile(tempfile);
                cropFiles.set(currentIndex, tempfile);
                cropUris.set(currentIndex, copyUri);
            }
            CropBuilder builder = new CropBuilder(localMedias.get(currentIndex).cropUri, copyUri);
            builder.setAspectRatio(aspectRatioX, aspectRatioY);
            CropEntry cropEntry = builder.build();
            cropEntry.setCropResultListener(this);
            fragments.set(currentIndex, cropEntry);
            pagerAdapter.notifyDataSetChanged();
        } else {
            // A result without an output URI counts as a failed crop.
            ToastUtils.show("裁剪失败");
        }
    }

    private void bindViews() {
        titleLayout = findViewById(ViewIds.titleFl);
        backIcon = findViewById(ViewIds.backIv);
        numsText = findViewById(ViewIds.tv_nums);
        ConstraintLayout bottomLayout = findViewById(ViewIds.cl_bottom);
        resetRotateWrapper = findViewById(ViewIds.wrapper_reset_rotate);
        doneWrapper = findViewById(ViewIds.wrapper_done);
        uploadText = findViewById(ViewIds.tv_upload);
        thumbnailRecycler = findViewById(ViewIds.recyclerView);
        rotateByAngleWrapper = findViewById(ViewIds.wrapper_rotate_by_angle);
        previewWrapper = findViewById(ViewIds.wrapper_preview);
        FrameLayout fllayout = findViewById(ViewIds.fragment_container);
        viewPager = findViewById(ViewIds.viewPage);
    }

    private File createImageFile() {
        // A timestamp plus a random UUID keeps names distinct even when several files are created
        // in the same second, as the loop in loadCropFragments does.
        String imageFileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_" + UUID.randomUUID() + ".jpg";
        return new File(SdkInitUtils.getImageDir(), imageFileName);
    }

    private void initAdapter() {
        // With no extras, localMedias stays the empty list, so initView builds a pager with no
        // pages.
        if (getIntent().getExtras() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        // This is null when the key is absent; the check below then shows a toast and finishes.
        localMedias = bundle.getParcelableArrayList("IMAGES");
        aspectRatioX = bundle.getInt("aspectRatioX", 1);
        aspectRatioY = bundle.getInt("aspectRatioY", 1);
        if (localMedias != null && !localMedias.isEmpty()) {
            numsText.setText(String.valueOf(1));
            // The first image is marked before the adapter is built, so the adapter's constructor
            // picks it up as the initial selection.
            localMedias.get(0).isSelect = true;
            currentIndex = 0;
            uploadText.setText(String.format("上传(%s)", localMedias.size()));
            // The adapter handles the highlight itself; this listener only moves the pager and
            // updates the 1-based counter.
            selectedAdapter = new SelectedImageAdapter(localMedias, (BaseQuickAdapter adapter, View view, int position) -> {
                currentIndex = position;
                viewPager.setCurrentItem(currentIndex);
                LocalMediaItem media = localMedias.get(position);
                numsText.setText(String.valueOf(position + 1));
            });
            thumbnailRecycler.setAdapter(selectedAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            thumbnailRecycler.setLayoutManager(layoutManager);
            // Binding gives the adapter its RecyclerView, which its click handler needs to find
            // the previously selected thumbnail.
            selectedAdapter.bindToRecyclerView(thumbnailRecycler);
        } else {
            ToastUtils.show("无图片操作");
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_jpark_crop_activity;
    }

    @Override
    public void bindListeners() {
        backIcon.setOnClickListener(this);
        resetRotateWrapper.setOnClickListener(this);
        doneWrapper.setOnClickListener(this);
        uploadText.setOnClickListener(this);
        rotateByAngleWrapper.setOnClickListener(this);
        previewWrapper.setOnClickListener(this);
    }

    @Override
    public void onCropResult(CropEntry.CropResult result) {
        // Other result codes, such as a cancel, are ignored.
        switch (result.resultCode) {
            case Activity.RESULT_OK:
                onCropOutput(result.resultData);
                break;
            case 96: // crop error
                ToastUtils.show("裁剪失败");
                break;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils2.addStatusBarMargin(this, titleLayout);

        immersionBar = NavigationHeightUtil.with(this);
        immersionBar.barColor("#000000");
        immersionBar.darkFont(false);
        immersionBar.init();

        // bindViews must run first, because initAdapter writes to numsText and thumbnailRecycler;
        // loadCropFragments then needs the list and ratio that initAdapter loads.
        initAdapter();
        if (localMedias != null) {
            loadCropFragments();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.wrapper_preview) {
        } else if (id == ViewIds.backIv) {
            finish();
        } else if (id == ViewIds.wrapper_reset_rotate) {
            resetCrop();
        } else if (id == ViewIds.wrapper_done) {
            if (viewPager != null) {
                // This uses the pager's item while onCropOutput stores the result at currentIndex;
                // the page-change listener keeps the two equal.
                fragments.get(viewPager.getCurrentItem()).cropAndSave();
            }
        } else if (id == ViewIds.tv_upload) {
            // Stops at the first uncropped image and names it 1-based; for example, an uncropped
            // third image gives 3.
            for (int i = 0; i < localMedias.size(); i++) {
                if (localMedias.get(i).cropUri == null) {
                    ToastUtils.show("请将第" + (i + 1) + "图片裁剪为" + aspectRatioX + ":" + aspectRatioY);
                    return;
                }
            }
            for (LocalMediaItem localMedia : localMedias) {
                if (localMedia.cropUri == null) {
                    return;
                }
            }
            // Each item's uri, path and name are overwritten with its crop output, so the caller
            // receives the cropped files.
            for (LocalMediaItem localMedia : localMedias) {
                localMedia.setUri(localMedia.cropUri.toString());
                localMedia.setPath(localMedia.cropPath);
                localMedia.setName(localMedia.cropName);
            }
            Intent i = new Intent();
            Bundle selectImageBunle = new Bundle();
            selectImageBunle.putParcelableArrayList("images", localMedias);
            i.putExtras(selectImageBunle);
            this.setResult(Activity.RESULT_OK, i);
            finish();
        } else if (id == ViewIds.wrapper_rotate_by_angle) {
            // Turns the current page by -90 degrees on each tap.
            fragments.get(currentIndex).rotateByAngle(-90);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
