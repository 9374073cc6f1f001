/*
 * Shows the user's saved invoice models in a pull-to-refresh list where they can set a default,
 * edit, delete or create one. Launcher.start opens the screen for a result with an "isSelectMode"
 * flag. initView reads that flag, builds the list and adapter over the shared items list, wires
 * the row listeners and asks the presenter to load. The presenter answers through showInvoiceList
 * or onLoadFailed, and both stop the refresh indicator. In select mode, a tapped row or a model
 * coming back from the editor (opened with requestCode 111) is returned to the caller as
 * "invoiceModelItem"; otherwise a finished edit triggers a reload.
 */
package vip.jpark.app.user.ui.invoice.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.route.RouteNavigator;
import vip.jpark.app.shop.R;
import vip.jpark.app.common.bean.user.InvoiceModelItem;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.user.adapter.InvoiceModelAdapter;
import vip.jpark.app.user.widget.BottomSpacingDecoration;

@Route(path = "/module_user/invoice_list")
public final class InvoiceModelManageActivity extends BaseMvpActivity<InvoiceListPresenterImpl> implements InvoiceListView, View.OnClickListener {
    /**
     * A single instance made in the static block; callers use it to start this screen and to read
     * the request code.
     */
    public static final Launcher launcher;
    /**
     * Request code 111, used when opening the editor; onActivityResult only acts on results that
     * carry it.
     */
    private static int requestCode;
    private InvoiceModelAdapter adapter;
    /**
     * The same list object the adapter was built with; it is cleared and refilled in place, so the
     * adapter always sees the current data. It is created in initView, so every callback here
     * depends on initView having run first.
     */
    private List<InvoiceModelItem> items;
    /**
     * When true, a pick returns to the caller instead of opening the editor; it stays false unless
     * the saved state or launch extras set it.
     */
    private boolean selectMode;
    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    private HashMap viewCache;

    public static final class Launcher {
        private Launcher() {
        }

        public final int getRequestCode() {
            return InvoiceModelManageActivity.requestCode;
        }

        /**
         * The code argument goes to startActivityForResult, so the caller receives this screen's
         * result under its own code, not under the internal requestCode.
         */
        public final void start(Activity activity, boolean selectMode, int code) {
            Intent intent = new Intent(activity, InvoiceModelManageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelectMode", selectMode);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, code);
        }
    }

    static {
        Launcher launcher2 = new Launcher();
        launcher = launcher2;
        requestCode = 111;
    }

    @Override
    public void showInvoiceList(List<InvoiceModelItem> list) {
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Stops the pull-down indicator at once, whether or not any data arrived.
        smartRefreshLayout.finishRefresh(0);
        List<InvoiceModelItem> list2 = this.items;
        // Clearing before the empty check means a null or empty response empties the list, so the
        // adapter falls back to its empty view.
        list2.clear();
        if (list == null || list.size() <= 0) {
            FrameLayout frameLayout = (FrameLayout) findViewById(R.id.titleFl);
            // -1 is opaque white in ARGB. With no items the title bar and status bar turn white;
            // with items the title bar loses its background and the status bar becomes transparent
            // over the list.
            frameLayout.setBackgroundColor(-1);
            this.statusBar.statusBarColor(R.color.white);
        } else {
            List<InvoiceModelItem> list3 = this.items;
            list3.addAll(list);
            FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.titleFl);
            frameLayout2.setBackground(null);
            this.statusBar.transparentStatusBar();
        }
        // Applies whichever status bar setting the branch above chose.
        this.statusBar.init();
        InvoiceModelAdapter invoiceModelAdapter = this.adapter;
        invoiceModelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed() {
        ((SmartRefreshLayout) findViewById(R.id.refreshLayout)).finishRefresh(0);
    }

    private final void bindItemListeners() {
        InvoiceModelAdapter invoiceModelAdapter = this.adapter;
        invoiceModelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (selectMode) {
                    // Select mode: hand the picked model back to the caller
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("invoiceModelItem", (Parcelable) items.get(position));
                    intent.putExtras(bundle);
                    // -1 is RESULT_OK; the caller reads the picked model from the
                    // "invoiceModelItem" extra.
                    setResult(-1, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", (Parcelable) items.get(position));
                    // Opens the editor for this model under requestCode, so onActivityResult
                    // reloads the list when the edit succeeds.
                    RouteNavigator.openWithBundleForResult(activity, "/module_user/invoice", bundle, launcher.getRequestCode());
                }
            }
        });
        InvoiceModelAdapter invoiceModelAdapter2 = this.adapter;
        invoiceModelAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.defaultTv) {
                    presenter.setDefaultInvoice(items.get(position).getId());
                } else if (id == R.id.editIv) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("item", (Parcelable) items.get(position));
                    RouteNavigator.openWithBundleForResult(activity, "/module_user/invoice", bundle, launcher.getRequestCode());
                } else if (id == R.id.deleteIv) {
                    // Builds a confirmation dialog the user cannot dismiss by tapping outside it.
                    // Only the positive button deletes; the negative button has no listener and
                    // just closes the dialog.
                    CommonDialog.Builder builder = new CommonDialog.Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage("\u786e\u5b9a\u5220\u9664\uff1f");
                    builder.setNegativeButton("\u53d6\u6d88", (View.OnClickListener) null);
                    builder.setPositiveButton("\u786e\u5b9a", new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            presenter.deleteInvoice(items.get(position).getId());
                        }
                    });
                    builder.show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_model_manage;
    }

    @Override
    public void bindClickListeners() {
        ((AppCompatImageView) findViewById(R.id.backIv)).setOnClickListener(this);
        ((AppCompatTextView) findViewById(R.id.createModelTv)).setOnClickListener(this);
        ((AppCompatTextView) findViewById(R.id.noModeTv)).setOnClickListener(this);
    }

    @Override
    public void initView() {
        Boolean valueOf;
        // Saved state is used only when it holds the flag; otherwise the launch extras are used.
        // If neither exists, selectMode keeps its default of false.
        Bundle bundle = this.getSavedInstanceState();
        if (bundle == null || !bundle.containsKey("isSelectMode")) {
            Intent intent = getIntent();
            bundle = intent.getExtras();
        }
        if (bundle != null) {
            // getBoolean yields false when the key is absent from a non-null bundle.
            valueOf = Boolean.valueOf(bundle.getBoolean("isSelectMode"));
        } else {
            valueOf = null;
        }
        if (valueOf != null) {
            this.selectMode = valueOf.booleanValue();
        }
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.titleFl);
        // Pushes the title bar below the status bar, because the status bar can turn transparent
        // over the content.
        ScreenUtils2.addStatusBarMargin(this, frameLayout);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView2.addItemDecoration(new BottomSpacingDecoration(this));
        // items and adapter must exist before bindItemListeners and loadInvoices, since the
        // callbacks index into items.
        this.items = new ArrayList<>();
        this.adapter = new InvoiceModelAdapter(this.items);
        RecyclerView recyclerView3 = (RecyclerView) findViewById(R.id.recyclerView);
        RecyclerView.ItemAnimator itemAnimator = recyclerView3.getItemAnimator();
        if (itemAnimator != null) {
            // A zero change duration removes the cross-fade when notifyDataSetChanged redraws the
            // rows.
            itemAnimator.setChangeDuration(0L);
        }
        // The RecyclerView is passed only for layout params and the view is not attached; the
        // adapter shows it whenever items is empty.
        View inflate = LayoutInflater.from(this).inflate(R.layout.listempty_invoice_model, (RecyclerView) findViewById(R.id.recyclerView), false);
        InvoiceModelAdapter invoiceModelAdapter = this.adapter;
        invoiceModelAdapter.setEmptyView(inflate);
        RecyclerView recyclerView4 = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView4.setAdapter(this.adapter);
        bindItemListeners();
        // First load. Later loads come from the pull-to-refresh listener below or from autoRefresh
        // after an edit.
        this.presenter.loadInvoices();
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public final void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                presenter.loadInvoices();
            }
        });
        SmartRefreshLayout smartRefreshLayout2 = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Load-more is off, because each load replaces the whole list.
        smartRefreshLayout2.setEnableLoadMore(false);
    }

    /**
     * Looks up a view by id, caching the result.
     */
    public View findCachedView(int viewId) {
        // The map is created on first use. A view that is not found is stored as null, and since
        // get then returns null, the id is looked up again on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override
    protected void onActivityResult(int request, int resultCode, Intent intent) {
        super.onActivityResult(request, resultCode, intent);
        // Ignores other request codes and any result other than RESULT_OK, such as backing out of
        // the editor.
        if (request != requestCode || resultCode != -1) {
            return;
        }
        if (this.selectMode) {
            Intent intent2 = new Intent();
            // Passes the editor's "result" model back as "invoiceModelItem". If the editor sent no
            // extras, the caller still gets RESULT_OK but with no model.
            if (intent.getExtras() != null) {
                Bundle extras = intent.getExtras();
                intent2.putExtra("invoiceModelItem", (Parcelable) extras.getParcelable("result"));
            }
            setResult(-1, intent2);
            finish();
        } else {
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
            // Shows the refresh header and fires onRefresh, which reloads through the presenter.
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both back and noModeTv close the screen. noModeTv also returns RESULT_OK with an empty
        // intent, so the caller gets success without an "invoiceModelItem" extra.
        if (id == R.id.backIv || id == R.id.noModeTv) {
            if (id == R.id.noModeTv) {
                setResult(-1, new Intent());
            }
            finish();
        } else if (id == R.id.createModelTv) {
            Bundle bundle = new Bundle();
            List<InvoiceModelItem> list = this.items;
            // Tells the editor whether the list is currently empty under "IS_EMPTY_LIST".
            // Navigating with requestCode sends the created model through onActivityResult.
            bundle.putBoolean("IS_EMPTY_LIST", list.isEmpty());
            ARouter.getInstance().build("/module_user/invoice").with(bundle).navigation(this, requestCode);
        }
    }
}
