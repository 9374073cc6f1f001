/*
 * Shows a full-screen pager over banner items passed in the intent as a Serializable list,
 * starting at a given index. Each item becomes a video fragment or an image fragment, depending on
 * isVideo. A "current/total" title tracks the selected page, and every change in scroll state
 * posts a PlayerStopEvent.
 */
package vip.jpark.app.mall.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import app.res.id.ResourceIds;
import app.resource.LayoutIds;
import vip.jpark.app.baseui.preview.event.PlayerStopEvent;

import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.mall.adapter.FragmentListAdapter;
import vip.jpark.app.mall.bean.DetailBannerItem;

public class VideoImagePreviewActivity extends BaseMvpActivity {
    ImageView closeIv;
    ViewPager viewPager;
    TextView titleTv;
    List<DetailBannerItem> bannerItems = new ArrayList<>();
    int currentIndex;

    /**
     * The list is cast to Serializable, so it must be a Serializable implementation such as
     * ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Activity activity, List<DetailBannerItem> items, int index) {
        Intent intent = new Intent(activity, VideoImagePreviewActivity.class);
        intent.putExtra("data", (Serializable) items);
        intent.putExtra("currentItem", index);
        activity.startActivity(intent);
    }

    private void updateTitle(int index) {
        // Index is 0-based. Example: index 2 of 5 items reads "3/5", with "/5" drawn grey at 0.75
        // size.
        SpannableStringBuilder titleStr = new SpannableStringBuilder("" + (index + 1));
        SpannableString total = new SpannableString(String.format("/%s", bannerItems.size()));
        total.setSpan(new ForegroundColorSpan(Color.parseColor("#999696")), 0, total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        total.setSpan(new RelativeSizeSpan(0.75f), 0, total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleStr.append(total);
        titleTv.setText(titleStr);
    }

    private void initViews() {
        closeIv = (ImageView) findViewById(ResourceIds.closeIv);
        viewPager = (ViewPager) findViewById(ResourceIds.viewPager);
        titleTv = (TextView) findViewById(ResourceIds.titleTv);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_videoimagepreview;
    }

    @Override
    public void initView() {
        initViews();
        ScreenUtils2.addStatusBarMargin(this, closeIv);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bannerItems.clear();
        // The "data" extra must be present; a null list makes addAll throw.
        List<DetailBannerItem> items = (List<DetailBannerItem>) getIntent().getSerializableExtra("data");
        bannerItems.addAll(items);

        currentIndex = getIntent().getIntExtra("currentItem", 0);
        updateTitle(currentIndex);

        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++) {
            // Only the item at the starting index is created with true as its second argument.
            fragmentList.add(bannerItems.get(i).isVideo ? VideoPreviewFragment.newInstance(bannerItems.get(i).videoUrl, i == currentIndex) : ImagePreviewFragment.newInstance(bannerItems.get(i).url));
        }

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // With the limit equal to the item count, the pager keeps every page's fragment alive
        // instead of recreating pages as they scroll away.
        viewPager.setOffscreenPageLimit(bannerItems.size());
        // Called after the adapter is set, so the pager can open on the starting page.
        viewPager.setCurrentItem(currentIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Runs on every state change (drag, settle, idle), so a single swipe posts several
                // stop events.
                EventBusUtils.post(new PlayerStopEvent());
            }
        });
    }
}
