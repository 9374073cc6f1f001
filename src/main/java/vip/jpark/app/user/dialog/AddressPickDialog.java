/*
 * Shows a bottom sheet that walks the user through four nested address levels, province, city,
 * area and street, using a tree parsed from a bundled JSON asset. show() starts an asynchronous
 * load when no provinces are held yet, which fills allProvinces and the visible list on the main
 * thread. Tapping a row in the shared currentItems list records the pick for currentLevel, swaps
 * in that item's children and advances the level. Tapping a tab jumps back to that level using the
 * earlier picks. The fourth pick dismisses the dialog and hands all four items to the registered
 * listener.
 */
package vip.jpark.app.user.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.google.gson.Gson;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.resource.ResourceIds;
import app.resource.LayoutIds;
import app.res.id.Styles;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.KeyboardUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ScreenUtils2;

/**
 * 选择省市区街道
 */
public final class AddressPickDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {
    /**
     * Receives the four picks once a street is chosen; it may stay null, in which case the result
     * is dropped.
     */
    private OnAddressPickListener listener;
    /**
     * Tabs showing each level's pick or a prompt; clicking one returns the list to that level.
     */
    private TextView provinceView;
    private TextView cityView;
    private TextView areaView;
    private TextView streetView;
    private TextView tipView;

    /**
     * Kept across levels so later tabs and the final callback can read them; a new pick at a
     * higher level does not clear the deeper ones, which are only overwritten when chosen again.
     */
    private AddressPickItem selectedProvince;
    private AddressPickItem selectedCity;
    private AddressPickItem selectedArea;
    private AddressPickItem selectedStreet;

    /**
     * Root of the parsed tree; it stays empty until the asset load succeeds, and show() checks
     * that to decide whether to load.
     */
    private List<AddressPickItem> allProvinces = new ArrayList<>();
    /**
     * Handed to the adapter in its constructor, so it must be changed in place rather than
     * replaced; click positions index into it.
     */
    private List<AddressPickItem> currentItems = new ArrayList<>();
    /**
     * 0 to 3 for province, city, area and street; it also indexes levelHints.
     */
    private int currentLevel = 0;
    private String[] levelHints = {"选择省/市/自治区", "选择市/市辖区", "选择区", "选择街道"};

    private AddressAdapter addressAdapter;

    public AddressPickDialog(Context context) {
        super(context, Styles.BottomDialog);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        View view = LayoutInflater.from(context).inflate(LayoutIds.layout_address_pick_dialog, null);
        RecyclerView recyclerView = view.findViewById(ViewIds.recyclerView);
        provinceView = view.findViewById(ViewIds.province);
        cityView = view.findViewById(ViewIds.city);
        areaView = view.findViewById(ViewIds.area);
        streetView = view.findViewById(ViewIds.street);
        tipView = view.findViewById(ViewIds.tip);
        view.findViewById(ViewIds.closeIv).setOnClickListener((v) -> {
            dismiss();
        });
        // Fixes the list at half the screen, e.g. a 1920-pixel screen gives 960, so the sheet
        // keeps one height as lists of different lengths are swapped in.
        int listHeight = (int) (ScreenUtils2.getScreenHeight(context) / 2f);
        recyclerView.getLayoutParams().height = listHeight;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addressAdapter = new AddressAdapter();
        recyclerView.setAdapter(addressAdapter);
        // The adapter must exist before this call, since the item listener is attached to it.
        bindListeners();
        setContentView(view);
        // Makes the sheet full width and anchors it to the bottom edge.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Each argument is a drawable resource drawn under the matching tab, or 0 to clear it. Callers
     * pass exactly one nonzero value so only the active level is underlined, and hint fills the
     * tip line.
     */
    private void updateIndicators(int xIndicator, int yIndicator, int zIndicator, int wIndicator, String hint) {
        int textColor = Color.parseColor("#FF6B00");
        int highlightColor = Color.parseColor("#FF6B00");
        provinceView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, xIndicator);
        if (xIndicator != 0) {
            provinceView.setTextColor(highlightColor);
        } else {
            provinceView.setTextColor(textColor);
        }

        cityView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, yIndicator);
        if (yIndicator != 0) {
            cityView.setTextColor(highlightColor);
        } else {
            cityView.setTextColor(textColor);
        }

        areaView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, zIndicator);
        if (zIndicator != 0) {
            areaView.setTextColor(highlightColor);
        } else {
            areaView.setTextColor(textColor);
        }

        streetView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, wIndicator);
        if (wIndicator != 0) {
            streetView.setTextColor(highlightColor);
        } else {
            streetView.setTextColor(textColor);
        }
        tipView.setText(hint);
    }

    /**
     * Reads and parses the asset on an io thread and delivers the result on the main thread, where
     * the adapter can be notified.
     */
    private void loadAddressData(Context context) {
        Single.create((SingleOnSubscribe<List<AddressPickItem>>) emitter -> {
            BufferedReader reader = null;
            List<AddressPickItem> data = null;
            boolean success = false;
            try {
                // An IOException while opening or reading leaves success false and ends in an
                // error emission; the reader is closed either way, and Gson parse exceptions leave
                // through the Single as errors.
                reader = new BufferedReader(new InputStreamReader(context.getAssets().open("address_new.json")));
                data = new Gson().fromJson(reader, new AddressListTypeToken(this).getType());
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (success) {
                emitter.onSuccess(data);
            } else {
                emitter.onError(new RuntimeException());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<List<AddressPickItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<AddressPickItem> data) {
                // Replaces the contents instead of appending, then shows the provinces as the
                // level-0 list.
                allProvinces.clear();
                allProvinces.addAll(data);
                currentItems.clear();
                currentItems.addAll(allProvinces);
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Failure only logs; allProvinces stays empty, so the next show() tries the load
                // again.
                Logger.logInfo("alexKim", "地址文件解析失败");
            }
        });
    }

    /**
     * Copies items into the shared adapter list, so the adapter never holds the source list
     * itself.
     */
    private void showItems(List<AddressPickItem> items) {
        currentItems.clear();
        currentItems.addAll(items);
        addressAdapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        provinceView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        streetView.setOnClickListener(this);

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each level stores the tapped item, shows its children, advances currentLevel,
                // then moves the underline and hint to the new level and relabels the tabs.
                switch (currentLevel) {
                    case 0:
                        selectedProvince = currentItems.get(position);
                        showItems(selectedProvince.children);
                        currentLevel++;
                        updateIndicators(0, ResourceIds.shape_address_pick_indicator, 0, 0, levelHints[currentLevel]);
                        provinceView.setText(selectedProvince.name);
                        cityView.setVisibility(View.VISIBLE);
                        cityView.setText("请选择");
                        // Deeper tabs are hidden so that picks left from an earlier pass are not
                        // shown; cases 0 and 1 break so the street tab is hidden below as well.
                        areaView.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        selectedCity = currentItems.get(position);
                        showItems(selectedCity.children);
                        currentLevel++;
                        updateIndicators(0, 0, ResourceIds.shape_address_pick_indicator, 0, levelHints[currentLevel]);
                        provinceView.setText(selectedProvince.name);
                        cityView.setVisibility(View.VISIBLE);
                        cityView.setText(selectedCity.name);
                        areaView.setVisibility(View.VISIBLE);
                        areaView.setText("请选择");
                        break;
                    case 2:
                        selectedArea = currentItems.get(position);
                        showItems(selectedArea.children);
                        currentLevel++;
                        updateIndicators(0, 0, 0, ResourceIds.shape_address_pick_indicator, levelHints[currentLevel]);
                        provinceView.setText(selectedProvince.name);
                        cityView.setVisibility(View.VISIBLE);
                        cityView.setText(selectedCity.name);
                        areaView.setVisibility(View.VISIBLE);
                        areaView.setText(selectedArea.name);
                        streetView.setVisibility(View.VISIBLE);
                        streetView.setText("请选择");
                        // Returns instead of breaking so the street tab just made visible is not
                        // hidden again at the end.
                        return;
                    case 3:
                        selectedStreet = currentItems.get(position);
                        provinceView.setText(selectedProvince.name);
                        cityView.setVisibility(View.VISIBLE);
                        cityView.setText(selectedCity.name);
                        areaView.setVisibility(View.VISIBLE);
                        areaView.setText(selectedArea.name);
                        streetView.setVisibility(View.VISIBLE);
                        streetView.setText(selectedStreet.name);
                        // Dismisses before notifying, so the listener runs after the dialog is
                        // closed.
                        dismiss();
                        if (listener != null) {
                            listener.onAddressPicked(selectedProvince, selectedCity, selectedArea, selectedStreet);
                        }
                        return;
                    default:
                        return;
                }
                // Reached only from cases 0 and 1.
                streetView.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A tab for the level already showing is ignored. Otherwise the list is refilled from the
        // stored pick one level up, so the city, area and street branches assume those picks have
        // already been made.
        int id = v.getId();
        if (id == ViewIds.province) {
            if (currentLevel == 0) {
                return;
            }
            // Jumping back clears neither deeper picks nor their tab labels; these change only
            // when the user picks again.
            showItems(allProvinces);
            currentLevel = 0;
            updateIndicators(ResourceIds.shape_address_pick_indicator, 0, 0, 0, levelHints[currentLevel]);
        } else if (id == ViewIds.city) {
            if (currentLevel == 1) {
                return;
            }
            showItems(selectedProvince.children);
            currentLevel = 1;
            updateIndicators(0, ResourceIds.shape_address_pick_indicator, 0, 0, levelHints[currentLevel]);
        } else if (id == ViewIds.area) {
            if (currentLevel == 2) {
                return;
            }
            showItems(selectedCity.children);
            currentLevel = 2;
            updateIndicators(0, 0, ResourceIds.shape_address_pick_indicator, 0, levelHints[currentLevel]);
        } else if (id == ViewIds.street) {
            if (currentLevel == 3) {
                return;
            }
            showItems(selectedArea.children);
            currentLevel = 3;
            updateIndicators(0, 0, 0, ResourceIds.shape_address_pick_indicator, levelHints[currentLevel]);
        }
    }

    @Override
    public void show() {
        // Hides the keyboard so it does not cover the bottom sheet.
        Activity ownerActivity = getOwnerActivity();
        if (ownerActivity != null) {
            KeyboardUtils.hideKeyboardFrom(ownerActivity);
        }
        // Loads at most until one load succeeds; because loading is asynchronous, the sheet may
        // open with an empty list that fills in when parsing finishes.
        if (allProvinces.isEmpty()) {
            loadAddressData(getContext());
        }
        super.show();
    }

    /**
     * Called on the main thread with all four picks, after the dialog has been dismissed.
     */
    public interface OnAddressPickListener {
        public void onAddressPicked(AddressPickItem province, AddressPickItem city, AddressPickItem area, AddressPickItem street);
    }

    /**
     * Renders each item's name; its data list is currentItems itself, which is why showItems edits
     * that list in place.
     */
    private class AddressAdapter extends BaseQuickAdapter<AddressPickItem, BaseViewHolder> {
        public AddressAdapter() {
            super(LayoutIds.listitem_address_pick, currentItems);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AddressPickItem addressPickItem) {
            baseViewHolder.setText(ViewIds.address, addressPickItem.name);
        }
    }
}
