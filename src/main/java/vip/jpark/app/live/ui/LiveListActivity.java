/*
 * Shows a collapsing header over a pager of live-stream lists: four fixed status tabs (all,
 * upcoming, live, ended) each get a LiveListFragment, and a second row of category tags loaded by
 * the presenter filters them. initView finds the views and builds the status tabs, initData asks
 * the presenter for categories, and showLiveTypes then builds the tag views and the pager, so the
 * pager only exists after the presenter answers. Tag choices are shared with the fragments by
 * posting a StringHolder with the chosen category id on the default EventBus, not through the
 * pager. The app bar's scroll offset drives the cross-fade between the two titles and gates the
 * type dialog and the tag panel.
 */
package vip.jpark.app.live.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import ui.system.bar.NavigationHeightUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.feedback.upload.LiveTypePresenter;
import app.feedback.upload.LiveTypeView;

import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.live.adapter.LiveTypeAdapter;
import vip.jpark.app.live.adapter.LiveTypeIndicatorAdapter;
import vip.jpark.app.live.adapter.LiveTypeTabAdapter;
import vip.jpark.app.live.adapter.LiveTypeTagAdapter;
import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.live.bean.StringHolder;
import vip.jpark.app.live.widget.dialog.LiveTypeDialog;

@Route(path = "/live/live_list")
public final class LiveListActivity extends BaseMvpActivity<LiveTypePresenter> implements LiveTypeView {

    private NavigationHeightUtil immersionBar;

    private ImageView backIv;
    private TextView liveTypeTitle;

    AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView defaultTitle;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;

    private MagicIndicator typeIndicator;
    private MagicIndicator tagIndicator;

    private View moreIcon;

    private FrameLayout tagMoreLayout;
    private View selectLayout;
    private FrameLayout tagUpLayout;

    private View maskView;

    private TagFlowLayout moreTagFlow;

    /**
     * Category tags shown in both the tag indicator and the tag panel; both adapters index this
     * one list, so a position means the same tag in each, and index 0 is always the "all" entry
     * with an empty id.
     */
    public List<LiveTypeData> tagList = new ArrayList<>();
    /**
     * The four fixed status types from initTypeTabs; one fragment is created per entry, so
     * positions here match pager pages.
     */
    public List<LiveTypeData> liveTypes = new ArrayList<>();

    private LiveTypeTabAdapter typeTitleAdapter;
    private LiveTypeIndicatorAdapter tagTitleAdapter;
    private LiveTypeDialog liveTypeDialog;

    private LiveTypeTagAdapter tagFlowAdapter;
    /**
     * Measured in initView from a five-character sample string and handed to the tag panel
     * adapter.
     */
    private int tagTextWidth = 0;
    private TextPaint titlePaint;
    /**
     * Category id most recently chosen; empty means the "all" tag.
     */
    private String selectedTypeId = "";
    private List<Fragment> fragments = new ArrayList<>();

    boolean expanded = false;
    /**
     * Last offset reported by the app bar: zero when fully expanded, down to minus the total
     * scroll range when collapsed.
     */
    private float verticalOffset = 0;

    @Override
    public void showLiveTypes(List<LiveTypeData> liveTypes) {
        // Rebuilds the tag list with a synthetic "all" entry first, so a category at index i in
        // the presenter's list sits at i + 1 here.
        tagList.clear();
        LiveTypeData liveTypeData = new LiveTypeData();
        liveTypeData.name = "全部";
        liveTypeData.id = "";
        tagList.add(liveTypeData);
        tagList.addAll(liveTypes);
        initTagIndicator();
        initTagFlow();
        // Marks the "all" tag as selected in the panel to match the empty selectedTypeId.
        tagFlowAdapter.setSelectedList(new int[]{0});
        for (LiveTypeData type : this.liveTypes) {
            // Each page is created with the category id current at this moment; later tag changes
            // reach pages only through EventBus.
            fragments.add(LiveListFragment.newInstance(selectedTypeId, type.id));
        }
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);

        if (this.liveTypes.size() > 0) {
            // Keeps every status page alive, four in practice, so switching tabs does not recreate
            // fragments.
            viewPager.setOffscreenPageLimit(this.liveTypes.size());
        }

        setViewStatus(0);
    }

    private void initTagFlow() {
        tagFlowAdapter = new LiveTypeTagAdapter(tagList, tagTextWidth);
        moreTagFlow.setAdapter(tagFlowAdapter);
        moreTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {

                // The panel and the indicator share tagList, so the same position is passed to the
                // indicator to keep both rows in step.
                selectedTypeId = tagList.get(position).id;
                tagIndicator.onPageSelected(position);
                hideSelectPanel();
                org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder(selectedTypeId));
                return false;
            }
        });
    }

    private void initTagIndicator() {
        // The callback mirrors the tag panel's click handler but keeps the panel open; it updates
        // the panel selection instead.
        tagTitleAdapter = new LiveTypeIndicatorAdapter(tagList, activity, index -> {
            selectedTypeId = tagList.get(index).id;
            tagFlowAdapter.setSelectedList(new int[]{index});
            tagIndicator.onPageSelected(index);
            org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder(selectedTypeId));
        });
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(activity);
        commonNavigator.setAdapter(tagTitleAdapter);
        // Adjust mode off lets tags keep their natural width and scroll sideways instead of being
        // squeezed to fit.
        commonNavigator.setAdjustMode(false);
        tagIndicator.setNavigator(commonNavigator);
        tagTitleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loadingView.dismiss();
    }

    @Override
    public void initData() {
        loadingView.dismiss();
        // Starts the category request; the presenter is expected to answer through showLiveTypes
        // or showEmpty.
        presenter.loadLiveTypes();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.live_activity_live_list;
    }

    @Override
    public void initListener() {

        backIv.setOnClickListener((v) -> {
            finish();
        });
        tagMoreLayout.setOnClickListener((v) -> {
            // The arrow is turned before deciding whether the header must collapse first.
            rotateMoreIcon(!expanded);
            // Title alpha is 1 only when the header is fully collapsed, so any other value means
            // the header must collapse before the panel can open.
            if (liveTypeTitle.getAlpha() != 1) {
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)
                        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    ValueAnimator valueAnimator = ValueAnimator.ofFloat();
                    valueAnimator.setInterpolator(new DecelerateInterpolator());
                    valueAnimator.addUpdateListener(new AppBarAnimatorListener(this, behavior));
                    // Animates from the current offset to minus the total scroll range, the fully
                    // collapsed position, over half a second; AppBarAnimatorListener receives each
                    // value with the behavior.
                    valueAnimator.setFloatValues(verticalOffset, -appBarLayout.getTotalScrollRange());
                    valueAnimator.setDuration(500L);
                    valueAnimator.start();
                    valueAnimator.addListener(new CollapseAnimatorListener(this));
                    // Returning here skips showMask; what happens once the collapse ends is up to
                    // CollapseAnimatorListener.
                    return;
                }
            }

            showMask();
        });
        tagUpLayout.setOnClickListener((v) -> {
            hideSelectPanel();
        });
        maskView.setOnClickListener((v) -> {
            hideSelectPanel();
        });
        liveTypeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type dialog opens only once the header is at least 70% collapsed, when this
                // title is mostly visible.
                if (liveTypeTitle.getAlpha() >= 0.7) {
                    showLiveTypeDialog();
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout layout, int offset) {
                LiveListActivity.this.verticalOffset = offset;
                float totalScrollRange = layout.getTotalScrollRange();
                // Offset is negative while collapsing, so the ratio runs from 0 to -1; with a 300
                // px range an offset of -150 gives 0.5, making both titles half visible.
                float rate = LiveListActivity.this.verticalOffset / totalScrollRange;
                // A header with no scroll range would divide by zero, so alphas are only updated
                // when the range is non-zero.
                if (totalScrollRange != 0) {
                    rate = Math.abs(rate);
                    LiveListActivity.this.liveTypeTitle.setAlpha(rate);
                    LiveListActivity.this.defaultTitle.setAlpha(1 - rate);
                }
            }
        });
        bindPageListener();
    }

    final void showMask() {
        maskView.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.VISIBLE);
    }

    private void showLiveTypeDialog() {
        // The dialog is built once; the selection flags below only set its initial state, and
        // selectType refreshes it on every later show.
        if (liveTypeDialog == null) {
            int type = viewPager.getCurrentItem();
            for (LiveTypeData t : liveTypes) {
                t.isSelected = false;
            }
            // Assumes the current page index is a valid index into liveTypes, which holds because
            // pages are created one per type.
            liveTypes.get(type).isSelected = true;

            liveTypeDialog = new LiveTypeDialog(activity, liveTypes);
            liveTypeDialog.setTypeListener(new LiveTypeAdapter.OnTypeSelectedListener() {
                @Override
                public void onTypeSelected(LiveTypeData itemData, int position) {
                    // Ignores picks made before showLiveTypes has filled the pager with one
                    // fragment per type.
                    if (fragments.size() < liveTypes.size()) {
                        return;
                    }
                    viewPager.setCurrentItem(position);
                }
            });
        }
        liveTypeDialog.selectType(viewPager.getCurrentItem());
        liveTypeDialog.show();
    }

    private void bindPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the collapsed-header title in line with the visible status page.
                liveTypeTitle.setText(liveTypes.get(position).name);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void rotateMoreIcon(boolean up) {
        ObjectAnimator rotation = ObjectAnimator
                .ofFloat(moreIcon, "rotation", up ? 0.0f : 180.0f, up ? 180.0f : 0.0f);
        rotation.setDuration(500);
        rotation.setInterpolator(new DecelerateInterpolator());
        rotation.start();
    }

    private void hideSelectPanel() {
        maskView.setVisibility(View.GONE);
        selectLayout.setVisibility(View.GONE);
        // Closing always turns the arrow back down, whichever control closed the panel.
        rotateMoreIcon(false);
    }

    private void setupOutlineProvider() {
        // View outlines exist only from Lollipop on; removing the app bar's outline and giving the
        // collapsing toolbar a bounds outline moves the elevation shadow to the toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setOutlineProvider(null);
            collapsingToolbar.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }
    }

    private void initTypeTabs() {
        // The "all" status uses id "-1" and starts selected; the other ids are the ones the status
        // list fragments receive.
        LiveTypeData data = new LiveTypeData("-1", "全部");
        data.isSelected = true;
        liveTypes.add(data);
        liveTypes.add(new LiveTypeData("1", "即将直播"));
        liveTypes.add(new LiveTypeData("0", "直播中"));
        liveTypes.add(new LiveTypeData("2", "已结束"));
        typeTitleAdapter = new LiveTypeTabAdapter(liveTypes, viewPager, activity);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(activity);
        commonNavigator.setAdapter(typeTitleAdapter);
        commonNavigator.setAdjustMode(false);
        typeIndicator.setNavigator(commonNavigator);
        // Binding the indicator to the pager keeps tab highlight and page in step in both
        // directions.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(typeIndicator, viewPager);
    }

    @Override
    public void initView() {
        Rect totalRect = new Rect();
        titlePaint = new TextPaint();
        // The sample's pixel width with a default TextPaint caps each tag width in the panel
        // adapter.
        titlePaint.getTextBounds("最多五个字", 0, 5, totalRect);
        tagTextWidth = totalRect.width();
        NavigationHeightUtil bar = NavigationHeightUtil.with(this);
        // A fully transparent status bar color together with no system-window fitting lets the
        // header draw behind the status bar; the title row then gets status bar padding below.
        bar.statusBarColor("#00ffffff");
        immersionBar = bar;
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
        View titleLayout = findViewById(ViewIds.titleFl);
        moreIcon = findViewById(ViewIds.ivMore);
        defaultTitle = findViewById(ViewIds.defaultTitleTv);
        liveTypeTitle = findViewById(ViewIds.liveTypeTitleTv);
        backIv = findViewById(ViewIds.backIv);
        CoordinatorLayout coordinator = findViewById(ViewIds.coordinator);
        appBarLayout = findViewById(ViewIds.appbar);
        collapsingToolbar = findViewById(ViewIds.collapsingView);
        viewPager = findViewById(ViewIds.viewPager);
        typeIndicator = findViewById(ViewIds.mi);
        tagIndicator = findViewById(ViewIds.miTag);

        tagMoreLayout = findViewById(ViewIds.tagMoreFl);
        selectLayout = findViewById(ViewIds.selectRl);

        tagUpLayout = findViewById(ViewIds.tagUpFl);
        maskView = findViewById(ViewIds.maskView);

        moreTagFlow = findViewById(ViewIds.moreTagFl);
        ScreenUtils2.addStatusBarPadding(this, titleLayout);
        // Status tabs are built here, before the presenter returns, so liveTypes already holds
        // four entries when showLiveTypes creates the fragments.
        initTypeTabs();
        setupOutlineProvider();
    }


    @Override
    public void showEmpty() {
        setViewStatus(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
