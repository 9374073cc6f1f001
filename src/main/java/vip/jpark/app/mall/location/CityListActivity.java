/*
 * City picker screen that lists a located city, O2O cities, hot cities and letter-grouped cities,
 * and returns the chosen CityItem as the activity result. initView wires the list, its three
 * headers, the letter indicator and the location client. It then asks the presenter to load cities
 * and starts location if the permission is held. showCityList fills the shared cities list and the
 * sectionTitles map in place, and the adapter, the decoration and the indicator view all read
 * them. A selection made here, or one forwarded back from CitySearchActivity, is returned under
 * the key "selectedCity".
 */
package vip.jpark.app.mall.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.fxyan.decoration.DecorationConfig;
import com.fxyan.widget.LetterIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.ui.adapter.HeaderFooterAdapter;
import vip.jpark.app.shop.R;
import location.LocationOptionsFactory;

import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.common.bean.location.CityListRespBean;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.widget.CommonDialog;

/**
 * 城市列表页面。
 */
@Route(path = "/module_mall/location")
public final class CityListActivity extends BaseMvpActivity<CityListPresenterImpl> implements CityListView {

    //**************************** 视图相关 ****************************//
    LinearLayout titleLayout;
    RecyclerView recyclerView;
    LetterIndicatorView indicatorView;
    //**************************** 列表相关 ****************************//
    private LocationHeader locationHeader;
    private O2OCityHeader o2oHeader;
    private HotCityHeader hotHeader;
    private CityAdapter adapter;
    /**
     * This list is passed to CityAdapter in initView and is only ever cleared and refilled, never
     * reassigned, so the adapter keeps seeing the current data.
     */
    private List<CityItem> cities = new ArrayList<>();
    /**
     * Maps the adapter position of each letter section's first city to that letter. The same
     * instance is shared with CityHeaderDecoration and the indicator view.
     */
    private SparseArray<String> sectionTitles = new SparseArray<>();
    //**************************** 逻辑相关 ****************************//
    private AMapLocationClient locationClient;

    private void bindViews() {
        titleLayout = findViewById(R.id.titleLl);
        recyclerView = findViewById(R.id.recyclerView);
        indicatorView = findViewById(R.id.indicatorView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    public void initListener() {
        findViewById(R.id.backIv).setOnClickListener(v -> finish());
        // Request code 0 is the one onActivityResult checks, so that a city picked in the search
        // screen is forwarded back.
        findViewById(R.id.searchTv).setOnClickListener(v -> CitySearchActivity.start(this, 0));
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener<CityItem>() {
            @Override
            public void onItemClick(CityItem cityItem, int position) {
                onCitySelected(cityItem);
            }
        });

        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 is the only case treated as a successful fix. A null location
                // or any other code shows the header's failure state.
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    String address = aMapLocation.getCity().replaceAll("", "");
                    locationHeader.setLocation(true, address);
                } else {
                    locationHeader.setLocation(false, "");
                }
            }
        });
    }

    /**
     * Sends the city back with RESULT_OK under "selectedCity" and then closes. The location header
     * also calls this method when its city is tapped.
     */
    public void onCitySelected(CityItem cityItem) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("selectedCity", cityItem);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showCityList(CityListRespBean listRespBean) {
        o2oHeader.updateCities(listRespBean.getO2OCities());
        hotHeader.updateCities(listRespBean.getHotCities());

        List<String> indicators = new ArrayList<>();
        // Both shared structures are cleared in place so the decoration and the indicator, which
        // hold these same instances, see the rebuilt data.
        sectionTitles.clear();
        cities.clear();
        Map<String, List<CityItem>> letterCities = listRespBean.getCities();
        if (null != letterCities) {
            for (Map.Entry<String, List<CityItem>> entry : letterCities.entrySet()) {
                // A letter with a null list is skipped completely: it gets no indicator and no
                // section key.
                if (null == entry.getValue()) continue;
                indicators.add(entry.getKey());
                // Each section key is the adapter position of its first city, counting headers.
                // For example, if getHeaderCount() returns 3, letter A with 5 cities maps to key
                // 3, and the next letter maps to key 8.
                sectionTitles.put(adapter.getHeaderCount() + cities.size(), entry.getKey());
                cities.addAll(entry.getValue());
            }
        }
        // The indicators follow the map's iteration order, which matches the order in which the
        // sections were added to the list.
        indicatorView.setIndicators(indicators);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // Views must be bound before anything below uses them. The adapter and locationClient must
        // exist before setupListeners, which registers listeners on both.
        bindViews();
        locationClient = new AMapLocationClient(this);
        locationClient.setLocationOption(LocationOptionsFactory.createLocationOptions(true));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        ScreenUtils2.addStatusBarMargin(this, titleLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing sectionTitles here, while it is still empty, works because showCityList later
        // fills this same instance.
        recyclerView.addItemDecoration(new CityHeaderDecoration(this, sectionTitles));
        adapter = new CityAdapter(this, cities);
        locationHeader = new LocationHeader(this, recyclerView);
        // The three headers are added before loadCities runs, so getHeaderCount() in showCityList
        // includes them when it computes section keys.
        adapter.addHeaderView(locationHeader.getView());
        o2oHeader = new O2OCityHeader(this, recyclerView);
        adapter.addHeaderView(o2oHeader.getRootView());
        hotHeader = new HotCityHeader(this, recyclerView);
        adapter.addHeaderView(hotHeader.getRootView());
        recyclerView.setAdapter(adapter);
        DecorationConfig.Builder indicatorConfig = new DecorationConfig.Builder();
        indicatorConfig.setHeight((int) getResources().getDimension(R.dimen.app_dp_40));
        indicatorConfig.setSelectedBgColor(245, 245, 245);
        indicatorConfig.setUnSelectBgColor(245, 245, 245);
        indicatorConfig.setTextXOffset(getResources().getDimension(R.dimen.app_dp_13));
        indicatorConfig.setSelectedTextColor(51, 50, 50);
        indicatorConfig.setUnSelectTextColor(153, 150, 150);
        indicatorConfig.setTextSize(getResources().getDimension(R.dimen.app_dp_12));
        // The indicator shares sectionTitles with the decoration, so both use the same adapter
        // positions for each letter.
        indicatorView.attachToRecyclerView(recyclerView, indicatorConfig.build(), sectionTitles);

        setupListeners();

        // Loads the city list, which reaches showCityList once it has been read and parsed.
        mPresenter.loadCities();

        // Without the coarse location permission, the request below uses code 1, and the outcome
        // is handled in onRequestPermissionsResult.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            locationClient.startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the search screen, started with code 0, is passed on unchanged as this
        // screen's result, and this screen then closes too.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates and lets each header clean up when the screen is destroyed.
        locationClient.stopLocation();
        locationHeader.release();
        o2oHeader.detach();
        hotHeader.detach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted only if the answer is for request code 1 and the first result is
        // PERMISSION_GRANTED. An empty results array counts as denied.
        boolean granted = requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            locationClient.startLocation();
        } else {
            // On denial the header shows its failure state, and a dialog that cannot be dismissed
            // by cancelling points the user to the settings screen.
            locationHeader.setLocation(false, "");
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
            builder.setCancelable(false);
            builder.setMessage("请去设置中开启定位权限");
            builder.setNegativeButton("", (View.OnClickListener) null);
            builder.setPositiveButton("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                    // The app details settings page is opened only if some activity resolves the
                    // intent, so startActivity is not called when none can handle it.
                    List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (null != resolveInfos && !resolveInfos.isEmpty()) {
                        startActivity(intent);
                    }
                }
            });
            builder.show();
        }
    }
}
