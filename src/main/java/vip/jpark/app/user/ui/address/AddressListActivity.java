/*
 * Shows a list of shipping addresses in a paged recycler container. Tapping an address's edit view
 * opens the edit screen, and in select mode tapping the address itself returns it to the caller.
 * Loading starts in onResume: loadPage asks the presenter for the whole list, and the presenter
 * answers through setAddressList or showError, both of which use the container that initView
 * creates. The static start methods write the "isSelectMode" and optional "CITY_LIMIT" extras, and
 * parseIntent reads them back into isSelectMode and cityLimit, which onItemClick2 checks.
 */
package vip.jpark.app.user.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import vip.jpark.app.common.uitls.ScreenUtils2;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.StringIds;
import app.resource.ViewIds;

import vip.jpark.app.common.base.page.PageCallback;
import vip.jpark.app.common.base.page.PageCallbacks;
import vip.jpark.app.common.base.page.RecyclerContainer;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.uitls.SpannableBuilder;
import vip.jpark.app.common.uitls.ToastUtils;

@Route(path = "/module_user/address_list")
public class AddressListActivity extends BaseMvpActivity<AddressListPresenterImpl>
        implements AddressListView, PageCallback<AddressListInfo>{
    @Override
    public void setAddressList(List<AddressListInfo> list) {
        // The presenter's success callback calls this with the full list. loadPage ignores the
        // page number, so each load delivers every address at once.
        container.getPageLayout().onDataLoaded(list);
    }

    /**
     * Created in initView and null before that, so setAddressList and showError depend on initView
     * having run.
     */
    private RecyclerContainer<AddressListInfo> container;

    @Override
    public int getContainerViewId() {
        return PageCallbacks.getContainerId(this);
    }

    /**
     * False unless the launching intent sets it. While false, taps on a row do nothing beyond the
     * edit action.
     */
    private boolean isSelectMode = false;

    private View titleBar;
    private View backButton;

    @Override
    public void parseIntent() {
        // Without extras the screen stays in browse mode with an empty cityLimit, which means no
        // city restriction.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        Bundle bundle = getIntent().getExtras();
        this.isSelectMode = bundle.getBoolean("isSelectMode");
        ArrayList<String> cities = bundle.getStringArrayList("CITY_LIMIT");
        // If the list is absent, cityLimit keeps its contents. If it is present, it replaces them,
        // because the clear comes before addAll and so stops repeated parsing from piling up
        // duplicates.
        if (cities != null) {
            this.cityLimit.clear();
            this.cityLimit.addAll(cities);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_address_list_refactor;
    }

    @Override
    public int getItemLayout() {
        return LayoutIds.item_address_list;
    }

    @Override
    public BaseQuickAdapter getAdapter2() {
        return PageCallbacks.createAdapter(this);
    }

    @Override
    public void convert(BaseViewHolder helper, AddressListInfo item) {
        helper.setText(ViewIds.itemAddressListName, item.consignee);
        helper.setText(ViewIds.itemAddressListPhone, item.mobile);
        String street = item.street;
        // A null or empty street becomes "", so it adds nothing to the joined text. For example,
        // province "A", city "B", area "C", no street and address "D" give "ABCD", with no
        // separators.
        if (TextUtils.isEmpty(street)) {
            street = "";
        }
        String addressStr = item.province + item.city + item.area + street + item.address;
        // Only an isDefault of exactly 1 draws the image prefix, with 20 spacing, before the text.
        // Any other value shows plain text.
        if (item.isDefault == 1) {
            SpannableBuilder builder = SpannableBuilder.with((TextView)helper.getView(ViewIds.itemAddressListAddress));
            builder.appendImage(ResourceIds.addres_def);
            builder.setSpacing(20);
            builder.append(addressStr);
            builder.build();
        } else {
            helper.setText(ViewIds.itemAddressListAddress, addressStr);
        }
        helper.addOnClickListener(ViewIds.itemAddressListRedact); // 编辑
    }

    @Override
    public void onItemChildClick(AddressListInfo item, View view, BaseQuickAdapter adapter, int position) {
        // Only the edit view is handled here; it passes the row's item under "DATA_KEY". Adding a
        // new address starts the same screen without that extra.
        if (view.getId() == ViewIds.itemAddressListRedact) {
            Intent intent = new Intent(mActivity, AddAddressActivity.class);
            intent.putExtra("DATA_KEY", item);
            startActivity(intent);
        }
    }

    public void addNewAddr(View view) {
        startActivity(new Intent(mActivity, AddAddressActivity.class));
    }

    // In select mode the tapped address is returned, unless its city is outside the allowed cities.
    @Override
    public void onItemClick2(AddressListInfo item, View view, BaseQuickAdapter adapter, int position) {
        if (isSelectMode) {
            // An empty cityLimit allows every city. Otherwise item.city must match an entry
            // exactly: with cityLimit ["X"], a city of "Y" only shows the toast and the screen
            // stays open.
            if (!cityLimit.isEmpty() && !cityLimit.contains(item.city)) {
                ToastUtils.show("当前城市尚未开通该服务");
                return;
            }
            Intent intent = new Intent();
            // "SELECTED_ADDRESS" is the key the caller reads back from the result intent.
            intent.putExtra("SELECTED_ADDRESS", item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private List<String> cityLimit = new ArrayList<>();

    @Override
    public void initView() {
        ScreenUtils2.setTranslucent(this);

        container = new RecyclerContainer<>(mActivity, this);

        // Builds the empty-state view from a shared layout, swaps in address-specific image and
        // tip text, and gives it to the page layout.
        View emptyView = View.inflate(mActivity, LayoutIds.live_empty_layout, null);
        ImageView emptyImage = emptyView.findViewById(ViewIds.tagImg);
        emptyImage.setImageResource(ResourceIds.address_empty);
        TextView emptyTip = emptyView.findViewById(ViewIds.tipTv);
        emptyTip.setText(StringIds.address_empty);
        container.getPageLayout().setEmptyView(emptyView);

        titleBar = findViewById(ViewIds.titleFl);
        backButton = findViewById(ViewIds.backIv);
        // The padding keeps the title bar below the status bar, which setTranslucent lets the
        // content draw under.
        ScreenUtils2.addStatusBarPadding(mActivity, titleBar);
        backButton.setOnClickListener(v -> finish());
    }

    @Override
    public void loadPage(int page) {
        mPresenter.requestAddressList();
    }

    @Override
    public void showError() {
        container.getPageLayout().onLoadFailed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on the add/edit screen show up on return.
        loadPage(1);
    }

    public static void start(Activity from) {
        // Opens in browse mode with request code 0, still through startActivityForResult.
        startForResultWithCityLimit(from, false, null, 0);
    }

    public static void startForResult(Activity from, boolean isSelectMode, int requestCode) {
        startForResultWithCityLimit(from, isSelectMode, null, requestCode);
    }

    public static void startForResultWithCityLimit(Activity from, boolean isSelectMode, ArrayList<String> cityLimit, int requestCode) {
        Intent intent = new Intent(from, AddressListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelectMode", isSelectMode);
        // A null cityLimit leaves the key out, so parseIntent keeps the list empty and no
        // restriction applies.
        if (cityLimit != null) {
            bundle.putStringArrayList("CITY_LIMIT", cityLimit);
        }
        intent.putExtras(bundle);
        from.startActivityForResult(intent, requestCode);
    }
}
