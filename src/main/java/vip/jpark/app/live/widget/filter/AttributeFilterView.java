/*
 * A right-side filter panel with a list of attribute items, min and max price fields, reset and
 * confirm buttons, and a dimming mask. The constructor inflates the layout, binds the views, sets
 * up the list and then wires the clicks; each step needs the views found by the one before. show
 * slides the panel in and fades the mask in, and hidePanel plays the reverse animations and hides
 * the views as each one ends. Confirm reads both price fields and hands them to the listener, and
 * setAttributes refills the list the adapter reads.
 */
package vip.jpark.app.live.widget.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.drawable.AnimRes;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.live.adapter.MallFilterAdapter;
import vip.jpark.app.mall.bean.MallFilterItem;

public class AttributeFilterView extends ConstraintLayout {


    //RecyclerView
    //min max price
    //reset button
    //confirm button
    //container
    //mask view

    View contentView;
    View resetButton;
    RecyclerView recyclerView;
    EditText minPriceEdit;

    EditText maxPriceEdit;


    private MallFilterAdapter filterAdapter;
    private TextView confirmButton;

    private View maskView;

    /**
     * Last text read from the price fields on confirm; reset sets both to empty strings.
     */
    private String minPrice;
    private String maxPrice;
    private AttributeFilterListener attributeFilterListener;
    /**
     * The adapter is given this same instance, so setAttributes changes it in place instead of
     * replacing it, and getFilterList returns this same object.
     */
    private List<MallFilterItem> filterList = new ArrayList<>();

    /**
     * Set true by show and false as soon as hidePanel starts, before its animations finish.
     */
    private boolean showing = false;


    public AttributeFilterView(Context context) {
        super(context);
        initLayout();
    }

    private void bindViews() {
        TextView title = (TextView) findViewById(ViewIds.tv_category_sort);
        maxPriceEdit = (EditText) findViewById(ViewIds.itemSearchMoreMaxPrice);
        minPriceEdit = (EditText) findViewById(ViewIds.itemSearchMoreLowPrice);
        confirmButton = (TextView) findViewById(ViewIds.tv_filter_confirm);
        this.contentView = (View) findViewById(ViewIds.filterLl);
        this.resetButton = findViewById(ViewIds.filterResetTV);
        this.recyclerView = (RecyclerView) findViewById(ViewIds.filterRv);
        this.maskView = (View) findViewById(ViewIds.categoryMaskView);
    }



    /**
     * The views are made visible before their animations start; a GONE view would not draw its
     * enter animation.
     */
    private void showPanelAnimated() {
        Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.right_in);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_in);
        contentView.setVisibility(View.VISIBLE);
        contentView.startAnimation(enterAnimation);
        maskView.setVisibility(View.VISIBLE);
        maskView.startAnimation(fadeInAnimation);
    }

    private void initLayout() {
        // Inflating with attachToRoot true puts the layout's children directly into this view, so
        // the findViewById calls in bindViews search them.
        LayoutInflater.from(getContext()).inflate(LayoutIds.merge_filter_choose, this, true);

        bindViews();
        initRecyclerView();
        bindListeners();
    }


    private void bindListeners() {
        maskView.setOnClickListener(item -> hidePanel());
        confirmButton.setOnClickListener(item ->  {
                    minPrice = minPriceEdit.getText().toString();
                    maxPrice = maxPriceEdit.getText().toString();
                    // The panel closes only when a listener is set; without one, the prices are
                    // stored but the panel stays open.
                    if (AttributeFilterView.this.attributeFilterListener != null) {
                        AttributeFilterView.this.attributeFilterListener.onPriceConfirmed(minPrice, maxPrice);
                        hidePanel();
                    }
        });
        // Reset clears both the stored prices and the visible text; the list items are left as
        // they are.
        resetButton.setOnClickListener(item -> {
                    clearPriceInputs();
                    minPriceEdit.setText("");
                    maxPriceEdit.setText("");
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        filterAdapter = new MallFilterAdapter(filterList);
        recyclerView.setAdapter(filterAdapter);
    }


    public void clearPriceInputs() {
        minPrice = "";
        maxPrice = "";
    }

    /**
     * The animation listeners are attached right after startAnimation; their start and end
     * callbacks fire during later drawing, so they are still delivered.
     */
    public void hidePanel() {
        showing = false;
        Animation slideOutAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.right_out);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.fade_out);

        contentView.startAnimation(slideOutAnimation);
        maskView.startAnimation(fadeOutAnimation);

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Dismissal is reported when the slide-out begins, not when it ends, so the
                // listener reacts while the panel is still moving.
                if (AttributeFilterView.this.attributeFilterListener != null)
                    AttributeFilterView.this.attributeFilterListener.onFilterDismissed();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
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
                // The whole view is hidden only after the mask fade ends, so the overlay and its
                // touch area disappear last.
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

    /**
     * This view must be visible before the children's enter animations run.
     */
    public void show() {
        showing = true;
        setVisibility(View.VISIBLE);
        showPanelAnimated();
    }

    public List<MallFilterItem> getFilterList() {
        return filterList;
    }

    public void setAttributeFilterListener(AttributeFilterListener listener) {
        this.attributeFilterListener = listener;
    }

    /**
     * The entries are copied into the existing list and the adapter is told to redraw; a null
     * argument throws NullPointerException from addAll.
     */
    public void setAttributes(List<MallFilterItem> attributes) {
        filterList.clear();
        filterList.addAll(attributes);
        filterAdapter.notifyDataSetChanged();
    }
}
