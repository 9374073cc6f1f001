/*
 * Lets the user add a shipping address or edit one passed in the intent under "DATA_KEY", and can
 * delete an edited one. initView binds the views, sets input filters and wires the save, delete
 * and navigation actions. initData fills the form and the region names and codes when an address
 * was passed in. The region picker overwrites those names and codes. Saving checks the fields in
 * order, copies the form into an AddressListInfo and posts it as JSON; a save or delete that
 * succeeds shows a toast and closes the activity.
 */
package vip.jpark.app.user.ui.address;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;

import okhttp3.RequestBody;

import java.util.concurrent.TimeUnit;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.net.model.RequestParams;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.uitls.NameInputFilter;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.common.widget.StatusBarHelper;
import vip.jpark.app.user.dialog.AddressPickDialog;
import vip.jpark.app.user.dialog.AddressPickItem;

public class AddAddressActivity extends BaseMvpActivity {
    /**
     * Null when adding; the address from the intent when editing. A first save on a new address
     * also assigns it.
     */
    AddressListInfo addressInfo;
    private EasyTitleBar titleBar;
    private TextView saveTv;
    private EditText nameEt;
    private EditText phoneEt;
    private TextView areaTv;
    private EditText addressEt;
    private TextView deleteTv;
    private Switch defaultSwitch;
    private AddressPickDialog areaPicker;
    /**
     * The region names and codes are set either from the incoming address or from the picker, and
     * saveAddress copies them into the saved record.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String streetCode;
    private String city;
    private String area;
    private String province;
    private String street;

    /**
     * Serializes the whole record with Gson and posts it to the save endpoint. Adding and editing
     * use the same call; an edited record is the intent's object with its fields overwritten.
     */
    public void postAddress(AddressListInfo info) {
        RequestBody body = RequestBody.create(RequestParams.JSON, new com.google.gson.Gson()
                .toJson(info));
        ApiRequest request = ApiRequest.post("demo-appstore-web-api/user/saveUserShippingAddressById");
        request.setContext(this.getContext());
        request.setBody(body);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object bean) {
                ToastUtils.show("操作成功");
                AddAddressActivity.this.activity.finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_address_add;
    }

    @Override
    public void initData() {
        // A non-null address switches the screen into edit mode: the form is filled in and the
        // delete button is shown.
        addressInfo = getIntent().getParcelableExtra("DATA_KEY");
        if (addressInfo != null) {
            nameEt.setText(addressInfo.consignee);
            phoneEt.setText(addressInfo.mobile);
            areaTv.setText(
                    String.format("%s%s%s%s",
                            addressInfo.province,
                            addressInfo.city,
                            addressInfo.area,
                            addressInfo.street
                    ));
            addressEt.setText(addressInfo.address);
            province = addressInfo.province;
            city = addressInfo.city;
            area = addressInfo.area;
            street = addressInfo.street;
            // Only isDefault equal to 1 turns the switch on, matching the 1 or 2 values written in
            // saveAddress.
            defaultSwitch.setChecked(addressInfo.isDefault == 1);
            provinceCode = addressInfo.provinceCode;
            cityCode = addressInfo.cityCode;
            areaCode = addressInfo.areaCode;
            streetCode = addressInfo.streetCode;

            deleteTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        StatusBarHelper.setup(this);
        bindViews();
        // The name accepts at most 8 characters after NameInputFilter; the detail address only has
        // NameInputFilter.
        nameEt.setFilters(new InputFilter[]{new NameInputFilter(), new InputFilter.LengthFilter(8)});
        addressEt.setFilters(new InputFilter[]{new NameInputFilter()});
        titleBar.setRightImageResource(ResourceIds.ic_through);
        titleBar.setRightLayoutClickListener(view -> {
            MainNavDialog mainNavDialog = new MainNavDialog(activity, null);
            mainNavDialog.show();
        });
        // ignore repeated taps on the save button within one second
        com.jakewharton.rxbinding2.view.RxView.clicks(saveTv)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object click) {
                        validateAndSave();
                    }
                });
        deleteTv.setOnClickListener(
                view -> {
                    // Delete only does anything in edit mode. It opens a confirmation that cannot
                    // be dismissed by tapping outside; cancel only closes it, and confirm passes
                    // this activity to DeleteAddressClickListener.
                    if (addressInfo != null) {
                        CommonDialog.DialogBuilder dialogBuilder =
                                new CommonDialog.DialogBuilder(activity);
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setContent("确定要删除该地址吗？");
                        dialogBuilder.setNegativeButton("取消", (View.OnClickListener) null);
                        dialogBuilder.setPositiveButton("确定", new DeleteAddressClickListener(this));
                        dialogBuilder.show();
                    }
                });
    }

    /**
     * Sends the id alone as a JSON object such as {"id": "..."} to the delete endpoint.
     */
    public void deleteAddress(String addressId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", addressId);
        RequestBody body = RequestBody.create(RequestParams.JSON, jsonObject.toString());
        ApiRequest request = ApiRequest.post("demo-appstore-web-api/user/deleteUserShippingAddressById");
        request.setContext(this.getContext());
        request.setBody(body);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object bean) {
                ToastUtils.show("删除成功");
                AddAddressActivity.this.activity.finish();
            }
        });
    }

    private void bindViews() {
        titleBar = findViewById(ViewIds.addNewAddressEtb);
        nameEt = findViewById(ViewIds.addNewAddressName);
        phoneEt = findViewById(ViewIds.addNewAddressPhone);
        addressEt = findViewById(ViewIds.addNewAddressDetailAddress);
        defaultSwitch = findViewById(ViewIds.switch3);
        saveTv = findViewById(ViewIds.invoiceListAdd);
        areaTv = findViewById(ViewIds.tv_area);
        deleteTv = findViewById(ViewIds.deleteTv);
    }

    public void selectArea(View view) {
        showAreaPicker();
    }

    private void showAreaPicker() {
        // The picker is created and its listener registered only once; later calls show the same
        // instance again.
        if (areaPicker == null) {
            areaPicker = new AddressPickDialog(activity);
            areaPicker.setOnAddressPickListener(new AddressPickDialog.OnAddressPickListener() {
                @Override
                public void onAddressPicked(AddressPickItem province, AddressPickItem city, AddressPickItem area, AddressPickItem street) {
                    // The outer fields are named explicitly because the callback parameters use
                    // the same names.
                    AddAddressActivity.this.province = province.name;
                    provinceCode = province.code;
                    AddAddressActivity.this.city = city.name;
                    cityCode = city.code;
                    AddAddressActivity.this.area = area.name;
                    areaCode = area.code;
                    AddAddressActivity.this.street = street.name;
                    streetCode = street.code;
                    areaTv.setText(String.format("%s%s%s%s", province.name, city.name, area.name, street.name));
                }
            });
        }
        areaPicker.show();
    }

    /**
     * Checks run in order: name, phone, region text, detail address. The first empty required
     * field shows its toast, and saving happens only when all pass. The region check reads the
     * displayed text, which initData or the picker fills.
     */
    public void validateAndSave() {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        String area = areaTv.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            ToastUtils.show("请输入收货人");
        }  else if(StringUtils.isMobileValid(phone)) {
            if(TextUtils.isEmpty(area)){
                ToastUtils.show("请选择地址");
            } else if(TextUtils.isEmpty(address)){
                ToastUtils.show("请输入详细地址");
            } else {
                saveAddress(name,phone,address.trim(), area);
            }
        }

    }

    private void saveAddress(String name,String phone,String address,String areaText) {
        // isDefault: 1 = default address, 2 = not default
        if (addressInfo != null) {
            addressInfo.consignee = name;
            addressInfo.mobile = phone;
            addressInfo.address = address;
            addressInfo.isDefault = defaultSwitch.isChecked() ? 1 : 2;
        } else {
            addressInfo = new AddressListInfo();
            addressInfo.userId = UserCache.getInstance().getUserId();
            addressInfo.consignee = name;
            addressInfo.mobile = phone;
            addressInfo.address = address;
            addressInfo.isDefault = defaultSwitch.isChecked() ? 1 : 2;
        }
        // Region names and codes always come from the activity fields, not from the displayed
        // region text.
        addressInfo.province = province;
        addressInfo.city = city;
        addressInfo.area = area;
        addressInfo.street = street;

        addressInfo.provinceCode = provinceCode;
        addressInfo.cityCode = cityCode;
        addressInfo.areaCode = areaCode;
        addressInfo.streetCode = streetCode;
        postAddress(addressInfo);
    }
}
