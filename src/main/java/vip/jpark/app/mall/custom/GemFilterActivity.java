/*
 * Shows the goods of one gem category, or of a label when no category data is passed, and lets the
 * user narrow them by attribute tags. With category data, initView sets the title, asks the
 * presenter for attribute groups and builds the tab indicator; without it, the tab and tag rows
 * are hidden. The presenter answers through showAttrValues, which fills the tabs and shows the
 * first group's tags in a horizontal row. Tab changes and tag taps reload the embedded goods
 * fragment. The tab adapter shares attrValues and the tag adapter shares selectedItems by
 * reference, so both lists are cleared and refilled in place, never replaced.
 */
package vip.jpark.app.mall.custom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.AttrItemsWrapper;
import vip.jpark.app.common.bean.mall.AttrValuesData;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.mall.bean.GemClassifyData;
import vip.jpark.app.mall.custom.gem.GemParameterPresenterImpl;
import vip.jpark.app.mall.custom.gem.GemParameterView;
import vip.jpark.app.mall.ui.SearchActivity;
import vip.jpark.app.mall.widget.CategoryTabAdapter;
import vip.jpark.app.mall.widget.GemFilterRvAdapter;

public class GemFilterActivity extends BaseMvpActivity<GemParameterPresenterImpl> implements GemParameterView {

    View searchIv;
    MagicIndicator magicIndicator;
    RecyclerView attrRecyclerView;
    GemGoodsListFragment goodsFragment;
    View titleView;
    TextView titleTv;
    View backIv;
    FrameLayout flyContainer;
    private GemClassifyData classifyData;
    List<AttrValuesData> attrValues;
    private CommonNavigator tabNavigator;
    private CategoryTabAdapter attrTabAdapter;
    private GemFilterRvAdapter itemAdapter;
    private List<AttrItemsWrapper> selectedItems;
    private String labelId;
    /**
     * Shared with the tab adapter so tab clicks and the indicator stay in step; the first tab is
     * marked selected before the indicator is attached.
     */
    private FragmentContainerHelper pageChangeHelper = new FragmentContainerHelper();

    private void setupIndicator() {
        attrValues = new ArrayList<>();
        attrTabAdapter = new CategoryTabAdapter(context, attrValues, pageChangeHelper);
        attrTabAdapter.setOnTabSelectedListener(new CategoryTabAdapter.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final int position) {
                // Before showAttrValues has run, the list is empty and a tab click does nothing.
                if (attrValues == null || attrValues.isEmpty()) {
                    return;
                }
                //清空上次选择的, 切换Indicator的时候需要清空选择过的标签
                try {
                    // Every group is reset, not only the tab being left, so no stale tag survives
                    // a switch.
                    for (AttrValuesData value : attrValues) {
                        for (AttrItemsWrapper item : value.subItems) {
                            if (item.isSelect) {
                                item.isSelect = false;
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Reloads page 1 with no tags, because no tag is selected any more.
                goodsFragment.filterGoods(null, 1);
                selectedItems.clear();
                // The row now lists the tapped group's own wrapper objects, so a tag's position in
                // the row matches its index in that group's subItems.
                selectedItems.addAll(attrValues.get(position).subItems);
                itemAdapter.refreshSelection();
            }
        });
        tabNavigator = new CommonNavigator(context);
        tabNavigator.setAdapter(attrTabAdapter);
        tabNavigator.setAdjustMode(false);
        magicIndicator.setNavigator(tabNavigator);
        pageChangeHelper.handlePageSelected(0, true);
        pageChangeHelper.attachMagicIndicator(magicIndicator);
    }

    private void setupRecycler() {
        selectedItems = new ArrayList<>();
        List<AttrItemsWrapper> allItems = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        attrRecyclerView.setLayoutManager(manager);
        // The adapter holds selectedItems itself, which is why later code refills it with clear
        // and addAll instead of assigning a new list.
        itemAdapter = new GemFilterRvAdapter(selectedItems);
        attrRecyclerView.setAdapter(itemAdapter);
        itemAdapter.bindToRecyclerView(attrRecyclerView);
        itemAdapter.setOnItemSelectListener((item, position) -> {
            // In label mode attrValues is never created, so taps are ignored.
            if (attrValues == null || attrTabAdapter == null) return;
            int selectedIndex = attrTabAdapter.getSelectedIndex();//当前选中的Tab
            // The position can index the current group directly because selectedItems was filled
            // from that same group in the same order.
            AttrItemsWrapper attrItemsWrapper = attrValues.get(selectedIndex).subItems.get(position);
            StringBuilder tags = new StringBuilder();
            // Only the tapped tag is sent. For example, selecting the value A gives "A;".
            // Deselecting it leaves the builder empty, which is passed as null, and that loads the
            // full list.
            if (attrItemsWrapper.isSelect) {
                tags.append(attrItemsWrapper.value);
                tags.append(";");
            }
            if (goodsFragment != null) {
                goodsFragment.filterGoods(tags.length() == 0 ? null : tags, 1);
            }
        });
    }

    private void bindTitle() {
        // Replaces any label name that initView set from the intent.
        titleTv.setText(classifyData.name);
        int gemType = classifyData.gemType;
        reportPage();
    }

    /**
     * Opens the screen in label mode; the keys must match the ones initView reads.
     */
    public static void startByLabel(Activity activity, String labelId, String labelName) {
        Intent intent = new Intent(activity, GemFilterActivity.class);
        intent.putExtra("LABELID_KEY", labelId);
        intent.putExtra("labelname_key", labelName);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen in category mode; the data travels as a Serializable extra and is read back
     * with getSerializableExtra.
     */
    public static void startByData(Activity activity, GemClassifyData data) {
        Intent intent = new Intent(activity, GemFilterActivity.class);
        intent.putExtra("DATA_KEY", data);
        activity.startActivity(intent);
    }

    /**
     * Must run before any other setup step, since each one uses these views.
     */
    private void bindViews() {
        searchIv = findViewById(ResourceIds.searchIv);
        magicIndicator =  findViewById(ResourceIds.mi);
        flyContainer = findViewById(ResourceIds.fly);
        attrRecyclerView = findViewById(ResourceIds.rv);
        titleView = findViewById(ResourceIds.titleView);
        titleTv = findViewById(ResourceIds.tv_title);
        backIv = findViewById(ResourceIds.backIv);
    }

    private void setupFragment() {
        // labelId becomes the fragment's type key, so initView has to read it before this runs.
        goodsFragment = GemGoodsListFragment.newInstance(labelId, classifyData);
        goodsFragment.setPageResetListener(() -> {
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is only added if it is not already attached, which prevents a second copy
        // in the container.
        if (!goodsFragment.isAdded()) {
            transaction.add(ResourceIds.fl_container, goodsFragment);
        }
        // Unlike commit, this does not throw if the activity state is already saved; in that case
        // the add can be lost.
        transaction.commitAllowingStateLoss();
    }

    // Requests the attribute filters for the current gem type
    private void reportPage() {
        // Needs classifyData, so this works only in category mode.
        presenter.loadGemParameter(classifyData.gemType);
    }

    /**
     * Retries by requesting the attribute groups again.
     */
    @Override
    public void onRefresh() {
        reportPage();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_gem_filter;
    }

    @Override
    public void initView() {
        bindViews();
        setImmersive(true);
        String labelname = getIntent().getStringExtra("labelname_key");
        if (StringUtils.isNotEmpty(labelname)) titleTv.setText(labelname);
        // A null result selects label mode in the branch below.
        classifyData = (GemClassifyData) getIntent().getSerializableExtra("DATA_KEY");
        ScreenUtils2.addStatusBarMargin(context, titleView);
        if (classifyData != null) {
            // The request starts here, but showAttrValues relies on the objects made by
            // setupIndicator and setupRecycler, so the result must arrive after initView returns.
            bindTitle();
            setupIndicator();
        }else{
            attrRecyclerView.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
        }
        labelId = getIntent().getStringExtra("LABELID_KEY");
        // This runs before setupRecycler, so goodsFragment already exists when any tag can be
        // tapped.
        setupFragment();
        setupRecycler();

        searchIv.setOnClickListener( view -> {
            SearchActivity.Launcher.start(this, AppConstants.typeFull, AppConstants.typeTwo);
        });

        backIv.setOnClickListener(view -> finish());
    }

    @Override
    public void showAttrValues(List<AttrValuesData> dataList) {
        // Reveals the rows that the layout or label mode may have hidden.
        flyContainer.setVisibility(View.VISIBLE);
        magicIndicator.setVisibility(View.VISIBLE);
        // Each plain string becomes a selectable wrapper. The wrappers are appended to subItems
        // rather than replacing them.
        for (int i = 0; i < dataList.size(); i++) {
            for (String item : dataList.get(i).items) {
                AttrItemsWrapper attrItemsWrapper = new AttrItemsWrapper();
                attrItemsWrapper.value = item;
                dataList.get(i).subItems.add(attrItemsWrapper);
            }
        }
        attrValues.clear();
        attrValues.addAll(dataList);
        // With fewer than six groups, the tabs spread across the width. Adjust mode is never
        // switched back off.
        if (dataList.size() < 6) {
            tabNavigator.setAdjustMode(true);
        }
        attrTabAdapter.notifyDataSetChanged();
        selectedItems.clear();
        // Expects at least one group, because the first group's tags are shown straight away.
        selectedItems.addAll(attrValues.get(0).subItems);
        itemAdapter.refreshSelection();
    }

    @Override
    public void onEmpty() {
        showEmptyView();
    }

    @Override
    public void onSuccess() {
        showContentView();
    }
}
