/*
 * Previews a mixed list of banner items as full-screen pages. Video items are shown by
 * PlayerPreviewFragment and image items by ImagePreviewFragment. start passes the list as a
 * Serializable extra together with the page to open on. initView builds every fragment up front,
 * hands them to PreviewPagerAdapter and keeps all of them alive. Swiping updates the
 * "current/total" indicator and posts a PlayerStopEvent that pauses every video page.
 */
package vip.jpark.app.baseui.preview;

import vip.jpark.app.mall.bean.DetailBannerItem;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.baseui.preview.event.PlayerStopEvent;
import vip.jpark.app.baseui.preview.exoplayer.ImagePreviewFragment;
import vip.jpark.app.baseui.preview.exoplayer.PreviewPagerAdapter;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.EventBusUtils;

public class VideoImagePreviewActivity extends BaseMvpActivity {
    ImageView closeView;
    ViewPager viewPager;
    TextView titleView;
    List<DetailBannerItem> bannerItems = new ArrayList<>();
    int currentItem;

    /**
     * The list is cast to Serializable, so the list and its DetailBannerItem elements must be
     * serializable for the extra to be written.
     */
    public static void start(Activity context, List<DetailBannerItem> data, int currentItem) {
        Intent starter = new Intent(context, VideoImagePreviewActivity.class);
        starter.putExtra("data", (Serializable) data);
        starter.putExtra("currentItem", currentItem);
        context.startActivity(starter);
    }

    /**
     * Uses the same layout as the image gallery: the 1-based position, then "/total" at 0.75 size
     * in translucent white. For position 1 of 4 it shows "2" and then "/4".
     */
    private void updateIndicator(int position) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString curIdx = new SpannableString(String.valueOf(position + 1));
        builder.append(curIdx);
        SpannableString total = new SpannableString(String.format("/%d", bannerItems.size()));
        total.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), 0, total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.setSpan(new RelativeSizeSpan(0.75f), 0, total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(total);
        titleView.setText(builder);
    }

    private void bindViews() {
        closeView = findViewById(ViewIds.closeIv);
        viewPager = findViewById(ViewIds.viewPager);
        titleView = findViewById(ViewIds.titleTv);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_videoimagepreview;
    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils2.addStatusBarMargin(this, closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bannerItems.clear();
        List<DetailBannerItem> tmp = (List<DetailBannerItem>) getIntent().getSerializableExtra("data");
        bannerItems.addAll(tmp);
        currentItem = getIntent().getIntExtra("currentItem", 0);
        // The indicator is set here by hand because the page listener is added only after
        // setCurrentItem, so the jump to the start page does not call onPageSelected.
        updateIndicator(currentItem);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            Fragment fragment;
            if (bannerItems.get(i).isVideo) {
                // Only the video on the opening page gets autoplay. Every other video waits for
                // its play button.
                fragment = PlayerPreviewFragment.newInstance(bannerItems.get(i).videoUrl, (i == currentItem));
            } else {
                fragment = ImagePreviewFragment.newInstance(bannerItems.get(i).url);
            }
            fragments.add(fragment);
        }
        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(previewPagerAdapter);
        // Keeping every page offscreen stops the pager from destroying player fragments on a
        // swipe, so each video keeps its player state.
        viewPager.setOffscreenPageLimit(bannerItems.size());
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Fires on every scroll state change, from the start of a drag until the pager
                // settles, so a playing video pauses as soon as the user starts swiping.
                EventBusUtils.post(new PlayerStopEvent());
            }
        });

    }

}
