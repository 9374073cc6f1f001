/*
 * City search screen that runs a search on each text change and shows matching cities. The chosen
 * CityItem is returned as the activity result. The text watcher either clears the results or asks
 * the presenter to search, and the presenter answers through showSearchResults. Results are
 * written into the cities list shared with SearchCityAdapter, and an empty view layout is shown
 * when that list is empty. A tapped city is returned under "selectedCity", the same key
 * CityListActivity uses when it forwards this result.
 */
package vip.jpark.app.mall.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.ui.adapter.HeaderFooterAdapter;
import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.common.uitls.ScreenUtils2;

/**
 * 城市搜索页面。
 */
public final class CitySearchActivity extends BaseMvpActivity<CityListPresenter2> implements CitySearchView {

    //**************************** 视图 ****************************//
    ConstraintLayout titleLayout;
    EditText searchInput;
    ImageView clearButton;
    RecyclerView recyclerView;
    //**************************** 列表相关 ****************************//
    private SearchCityAdapter adapter;
    /**
     * Created in initView and handed to SearchCityAdapter. It is only cleared and refilled
     * afterwards, so the adapter always sees the current results.
     */
    private List<CityItem> cities;

    /**
     * Starts this screen for a result under the caller's request code. CityListActivity passes 0
     * and forwards any RESULT_OK.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, CitySearchActivity.class), requestCode);
    }

    private void bindViews() {
        titleLayout = findViewById(R.id.titleCl);
        recyclerView = findViewById(R.id.recyclerView);
        searchInput = findViewById(R.id.searchEt);
        clearButton = findViewById(R.id.clearIv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_search;
    }

    @Override
    public void initListener() {
        // Clearing the text triggers afterTextChanged with an empty string, which hides this
        // button and empties the list.
        findViewById(R.id.clearIv).setOnClickListener(v -> searchInput.setText(""));
        findViewById(R.id.cancelTv).setOnClickListener(v -> finish());
    }

    private void setupListeners() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing.
            }

            // The watcher detaches itself while handling a change, so any edit made during
            // handling does not call back into it, and it re-attaches at the end.
            @Override
            public void afterTextChanged(Editable s) {
                // Remove listener.
                searchInput.removeTextChangedListener(this);

                // Handle search.
                String searchText = s.toString().trim();
                // Text that is empty after trimming counts as no query: the clear button is hidden
                // and the results are dropped at once.
                if (TextUtils.isEmpty(searchText)) {
                    clearButton.setVisibility(View.GONE);
                    cities.clear();
                    adapter.notifyDataSetChanged();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    // The trimmed text is the query, so leading and trailing spaces never reach
                    // the presenter.
                    mPresenter.search(searchText);
                }

                // Add listener.
                searchInput.addTextChangedListener(this);
            }
        });

        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener<CityItem>() {
            @Override
            public void onItemClick(CityItem cityItem, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses the same "selectedCity" key that CityListActivity reads and forwards in
                // onActivityResult.
                bundle.putParcelable("selectedCity", cityItem);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void showSearchResults(List<CityItem> newCities) {
        // a search that ends after the field was cleared shows nothing
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            return;
        }
        // The list is replaced in place rather than reassigned, because the adapter holds this
        // same instance.
        cities.clear();
        cities.addAll(newCities);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        bindViews();
        ScreenUtils2.addStatusBarMargin(this, titleLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new TopSpaceDecoration(this));
        // The list must exist before the adapter is built around it, and before setupListeners
        // registers callbacks that clear it.
        cities = new ArrayList<>();
        adapter = new SearchCityAdapter(this, cities);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.listempty_city_search, recyclerView, false);
        // Set as the adapter's empty view, inflated against the RecyclerView without being
        // attached to it.
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        // Listeners are registered last, because they use the adapter and the views bound above.
        setupListeners();
    }
}
