/*
 * A full-screen popup that slides a list of dictionary entries up from the bottom, in a panel half
 * the screen high. showAt hides the soft keyboard, replaces the shared list in place, starts the
 * enter animation and shows the window. dismiss is overridden so that it only plays the exit
 * animation. The real PopupWindow dismissal runs when that animation ends. Tapping the outside
 * area or any row closes the popup. A row tap first reports the chosen entry to the listener.
 */
package vip.jpark.app.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import app.res2.AnimRes;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.widget.DividerItemDecoration;

public class DictionaryPopupWindow extends PopupWindow implements View.OnClickListener {
    private DictionaryAdapter adapter;
    private View sizeContainer;
    private RecyclerView recyclerView;
    /**
     * The same list object the adapter was built with. showAt clears and refills it rather than
     * replacing it, so the adapter keeps seeing the current entries.
     */
    private List<BaseDictionary> dictionaries;
    private TranslateAnimation enterAnimation, exitAnimation;

    public DictionaryPopupWindow(Context context) {
        super(context);

        View contentView = LayoutInflater.from(context).inflate(LayoutIds.common_layout_dictionary_popup_window, null);
        sizeContainer = contentView.findViewById(ViewIds.sizeFl);
        // Looking up sizeFl on the container itself returns the container, so these are its own
        // layout params.
        ViewGroup.LayoutParams layoutParams = sizeContainer.findViewById(ViewIds.sizeFl).getLayoutParams();
        int height = ScreenUtils2.getScreenHeight(context);

        // A zero screen height keeps the height set in the layout; otherwise the panel takes half,
        // e.g. 1920 px gives 960 px.
        if (height != 0) {
            layoutParams.height = height / 2;
        }

        // The area around the panel routes taps to onClick, which closes the popup.
        View outside = contentView.findViewById(ViewIds.outsideFl);
        outside.setOnClickListener(this);
        recyclerView = (RecyclerView) contentView.findViewById(ViewIds.recyclerView);

        dictionaries = new ArrayList<>();
        adapter = new DictionaryAdapter(dictionaries);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
        recyclerView.setAdapter(adapter);

        initAnimations(context);

        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(new ColorDrawable(0));

        // Focusable lets the popup take input focus away from the window beneath it.
        setFocusable(true);
    }

    private void initAnimations(Context context) {
        // Both resources must be translate animations, or these casts throw ClassCastException.
        enterAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, AnimRes.translate_dictionary_popup_window_enter);
        exitAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, AnimRes.translate_dictionary_popup_window_exit);

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}

            public void onAnimationEnd(Animation animation) {
                // This calls the PopupWindow dismissal directly. The overridden dismiss would only
                // restart this exit animation and never remove the window.
                DictionaryPopupWindow.super.dismiss();
            }

            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * items must not be null, since addAll would throw; an empty list shows an empty panel.
     */
    public void showAt(View anchor, List<BaseDictionary> items) {
        Context context = anchor.getContext();

        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            // Hides the keyboard that belongs to the anchor's window so it does not cover the
            // bottom panel.
            imm.hideSoftInputFromWindow(anchor.getWindowToken(), 0);
        }

        dictionaries.clear();
        dictionaries.addAll(items);
        adapter.notifyDataSetChanged();

        // The enter animation is attached and started on each call, so every showing slides in
        // again.
        sizeContainer.setAnimation(enterAnimation);
        sizeContainer.startAnimation(enterAnimation);

        // The window fills the screen, so bottom gravity with zero offsets places it over the
        // whole anchor window.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaces any earlier listener. A null listener still closes the popup on a row tap.
     */
    public void setOnItemSelectListener(final OnItemSelectListener listener) {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // position indexes dictionaries, which is the adapter's data, so it matches
                    // the tapped row.
                    listener.onItemSelect(dictionaries.get(position), position);
                }

                // The listener runs before the exit animation starts, while the entry is still in
                // the list.
                DictionaryPopupWindow.this.dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // Only starts the exit animation; the window closes when it ends. A second call before
        // then restarts the animation.
        sizeContainer.setAnimation(exitAnimation);
        sizeContainer.startAnimation(exitAnimation);
    }

    @Override
    public void onClick(View view) {
        // Only the outside area is registered with this listener; the id check guards against
        // other views.
        if (view.getId() == ViewIds.outsideFl) {
            dismiss();
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(BaseDictionary item, int position);
    }

}
