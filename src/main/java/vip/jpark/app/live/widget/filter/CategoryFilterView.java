/*
 * A drop-down category picker with a parent list, a child list and a dimming mask. setClassifyList
 * must be called before the lists work: it stores the data and creates both adapters, preselecting
 * the first parent and showing its children. Picking a parent swaps the child list's data. Picking
 * a child clears the selected flag on every child of every parent, marks the chosen one, reports
 * its goodsClassId and closes the panel. show and hidePanel slide the content from the top and
 * fade the mask.
 */
package vip.jpark.app.live.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.drawable.AnimRes;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.live.adapter.ChildTypeAdapter;
import vip.jpark.app.live.adapter.ParentAdapter;
import vip.jpark.app.common.bean.mall.CategoryItemModel;
import vip.jpark.app.common.bean.mall.CategoryModel;

public class CategoryFilterView extends ConstraintLayout {

    RecyclerView parentRecycler;
    RecyclerView childRecycler;
    //childRecycler container
    View contentGroup;
    View maskView;

    private ParentAdapter parentAdapter;
    private ChildTypeAdapter childAdapter;
    private ClassifySelectListener selectListener;
    private CategoryFilterListener categoryFilterListener;

    /**
     * Backing list for the child adapter built in initAdapters; at setup it holds the first
     * parent's children.
     */
    private List<CategoryItemModel> childItems = new ArrayList<>();
    /**
     * -1 until data with at least one parent is set; it then tracks the last parent picked in the
     * parent list.
     */
    private int selectedParentIndex = -1;
    private int selectedChildIndex = -1;

    /**
     * Replaced by setClassifyList with the caller's list itself, not a copy; the parent adapter
     * reads this reference.
     */
    List<CategoryModel> classifyList = new ArrayList<>();
    private boolean showing = false;

    public CategoryFilterView(Context context) {
        super(context);
        initViews();
    }



    /**
     * Walks every parent and clears isSelected on each child, skipping parents whose children are
     * null, so only the child marked next stays selected.
     */
    private void clearSelections() {
        for (int i = 0; i < classifyList.size(); i++) {
            if (classifyList.get(i).children != null) {
                for (int y = 0; y < classifyList.get(i).children.size(); y++) {
                    classifyList.get(i).children.get(y).isSelected = false;
                }
            }
        }

    }


    private void showPanelAnimated() {
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.top_in);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_in);
        contentGroup.setVisibility(View.VISIBLE);
        contentGroup.startAnimation(enterAnimation);
        maskView.setVisibility(View.VISIBLE);
        maskView.startAnimation(fadeInAnimation);
    }

    private void initViews() {
        // The layout is inflated into this view, and the four views are looked up in the inflated
        // result.
        View containerView = LayoutInflater.from(getContext()).inflate(LayoutIds.merge_filter_category, this, true);

        parentRecycler = (RecyclerView) containerView.findViewById(ViewIds.rv_parent);
        childRecycler = (RecyclerView) containerView.findViewById(ViewIds.rv_child);
        contentGroup = (View) containerView.findViewById(ViewIds.categoryContentGroup);
        maskView = (View) containerView.findViewById(ViewIds.categoryMaskView);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });
    }

    /**
     * Each call builds new adapters and listeners, so calling setClassifyList again replaces them
     * completely.
     */
    private void initAdapters() {
        parentAdapter = new ParentAdapter(classifyList);
        parentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        parentRecycler.setAdapter(parentAdapter);
        parentAdapter.bindToRecyclerView(parentRecycler);

        childItems.clear();
        // Example: parents [A with children x and y, B] give parent index 0, child index 0 and a
        // child list of [x, y]. With an empty list, both indexes keep their current values and the
        // child list starts empty.
        if (classifyList != null && !classifyList.isEmpty()) {
            selectedParentIndex = 0;
            if (classifyList.get(selectedParentIndex).children != null && !classifyList.get(selectedParentIndex).children.isEmpty()) {
                selectedChildIndex = 0;
                childItems.addAll(classifyList.get(0).children);
            }

        }
        childAdapter = new ChildTypeAdapter(childItems);
        childRecycler.setAdapter(childAdapter);
        childAdapter.bindToRecyclerView(childRecycler);
        childRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        parentAdapter.setOnItemSelectedListener(itemIndex -> {
            // The child list takes the chosen parent's own children list. The index is stored so
            // that a later child pick is resolved against this parent.
            childAdapter.replaceData(classifyList.get(itemIndex).children);
            selectedParentIndex = itemIndex;
        });
        childAdapter.setOnItemSelectedListener((item, itemIndex) ->  {
            clearSelections();
            selectedChildIndex = itemIndex;
            // Resolves the tapped child through the stored parent index and the index the child
            // adapter reports. For example, parent 1 picked and child 2 tapped sets
            // classifyList[1].children[2].isSelected to true.
            classifyList.get(selectedParentIndex).children.get(selectedChildIndex).isSelected = true;
            // Both adapters are refreshed because the selected flags that changed belong to models
            // reachable from both lists.
            parentAdapter.notifyDataSetChanged();
            childAdapter.notifyDataSetChanged();
            long goodsClassId = item.goodsClassId;
            if (selectListener != null) {
                selectListener.onClassifySelected(goodsClassId);
            }
            // A child pick always closes the panel, after the listener has been given the id.
            hidePanel();
        });

    }

    /**
     * Works like the attribute panel's hidePanel, with a slide-out to the top: the content is
     * hidden when its slide ends, and the whole view when the mask fade ends.
     */
    public void hidePanel() {
        showing = false;
        Animation exitAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.top_out);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_out);

        contentGroup.startAnimation(exitAnimation);
        maskView.startAnimation(fadeOutAnimation);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The hide is reported when the exit animation starts, so the owner can reset its
                // tab indicator right away.
                if (CategoryFilterView.this.categoryFilterListener != null) {
                    CategoryFilterView.this.categoryFilterListener.onCategoryHidden();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentGroup.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                maskView.setVisibility(View.GONE);
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        showing = true;
        setVisibility(View.VISIBLE);
        showPanelAnimated();
    }

    public void setCategoryFilterListener(CategoryFilterListener listenerz) {
        this.categoryFilterListener = listenerz;
    }

    /**
     * Stores the list reference and rebuilds both adapters; a null list leaves the child list
     * empty.
     */
    public void setClassifyList(List<CategoryModel> list) {
        this.classifyList = list;
        initAdapters();
    }

    /**
     * Registers the listener that receives the id of the chosen child category.
     */
    public void setS(ClassifySelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Receives the goodsClassId of the chosen child category.
     */
    public interface ClassifySelectListener {
        void onClassifySelected(long j);
    }
}
