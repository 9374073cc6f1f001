package vip.jpark.app.baseui.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;

import ui.system.bar.NavigationHeightUtil;
import vip.jpark.app.common.base.status.StatusView;
import vip.jpark.app.common.widget.LoadDialog;

/**
 * Base of the app's MVP screens. {@link BaseActivity} creates and attaches the presenter and runs
 * the layout, initView, initData and initListener steps; this class adds the fields and hooks the
 * screens share: the presenter and context fields, the status bar, the content/error/loading
 * status view, and the optional intent, data and listener hooks.
 *
 * @param <P> the presenter; the first type argument of a subclass is instantiated for it
 */
public abstract class BaseMvpActivity<P> extends BaseActivity<P> implements IView {

    protected P mPresenter;
    protected Activity activity;
    protected Activity mActivity;
    protected Activity context;
    protected Activity mContext;
    protected Bundle mBundle;
    protected ImmersionBar statusBar;
    protected NavigationHeightUtil navigationHeightUtil;
    protected LoadDialog loadingView;
    private StatusView statusView;
    private Bundle savedInstanceState;

    public BaseMvpActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        mBundle = savedInstanceState;
        activity = mActivity = this;
        context = mContext = this;
        statusBar = ImmersionBar.with(this);
        navigationHeightUtil = NavigationHeightUtil.with(this);
        loadingView = new LoadDialog(this, true, null);
        super.onCreate(savedInstanceState);
        initKeyboardListener();
        if (isImmersive()) {
            setImmersive(true);
        } else if (useDefaultStatusBar()) {
            initStatusBar();
        }
    }

    @Override
    protected P createPresenter() {
        P p = super.createPresenter();
        mPresenter = p;
        return p;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return useEventBus();
    }

    // ---- layout --------------------------------------------------------------------------------

    /**
     * The screen's layout; a subclass gives it here or through getContainerLayoutId or
     * getLayoutResId.
     */
    @Override
    public int getLayoutId() {
        int id = getContainerLayoutId();
        return id != 0 ? id : getLayoutResId();
    }

    public int getContainerLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    /**
     * With a status view the layout is wrapped in one, so setViewStatus can switch between
     * content, error and loading.
     */
    @Override
    public View getContentView() {
        if (useStatusView() || useStateLayout()) {
            statusView = new StatusView(this, getLayoutId());
            return statusView;
        }
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    // ---- steps ---------------------------------------------------------------------------------

    @Override
    public void initView() {
    }

    /**
     * Reads the intent, then runs the data hooks a screen may give; the first load comes last.
     */
    @Override
    public void initData() {
        getIntentData();
        initIntentData();
        parseIntent();
        initPresenter();
        setupTabs();
        setupList();
        onInitData();
        loadContent();
        loadData();
    }

    /**
     * Runs the listener hooks a screen may give.
     */
    @Override
    public void initListener() {
        initListeners();
        bindListeners();
        bindClickListeners();
        bindClicks();
        setListeners();
    }

    public void getIntentData() {
    }

    public void initIntentData() {
    }

    public void parseIntent() {
    }

    public void initPresenter() {
    }

    public void setupTabs() {
    }

    public void setupList() {
    }

    public void onInitData() {
    }

    public void loadContent() {
    }

    public void loadData() {
    }

    public void refreshData() {
    }

    public void reload() {
    }

    public void onReload() {
    }

    public void initListeners() {
    }

    public void bindListeners() {
    }

    public void bindClickListeners() {
    }

    public void bindClicks() {
    }

    public void setListeners() {
    }

    public int getPageSize() {
        return 10;
    }

    public void setErrorState(boolean error) {
        setViewStatus(error ? 1 : 0);
    }

    /**
     * The status view's retry: the presenter starts again and the screen reloads.
     */
    @Override
    public void onRetry() {
        super.onRetry();
        onReload();
        onRefresh();
    }

    public void onRefresh() {
    }

    // ---- flags ---------------------------------------------------------------------------------

    protected boolean useEventBus() {
        return false;
    }

    protected boolean useDefaultStatusBar() {
        return true;
    }

    protected boolean useStatusView() {
        return false;
    }

    protected boolean useStateLayout() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    protected boolean isFeatureEnabled() {
        return false;
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    protected boolean isLightStatusBar() {
        return true;
    }

    protected boolean isCustomTitleBar() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected int getTitleBarMode() {
        return 0;
    }

    /**
     * Where a screen sets its soft-keyboard listener on {@link #statusBar}; applied with the bar.
     */
    protected int initKeyboardListener() {
        return 0;
    }

    protected int getTabCount() {
        return 0;
    }

    // ---- status bar ----------------------------------------------------------------------------

    /**
     * The default bar: white with dark text, the content below it.
     */
    public void initStatusBar() {
        setStatusBar(true, "#FFFFFF");
    }

    public void initStatusBar(boolean darkFont, String color) {
        setStatusBar(darkFont, color);
    }

    public void setupStatusBar() {
        initStatusBar();
    }

    public void initTitleBar() {
    }

    public void setStatusBar(boolean darkFont, String color) {
        statusBar.statusBarColor(color).statusBarDarkFont(darkFont).fitsSystemWindows(true).init();
    }

    public void setStatusBarStyle(boolean darkFont, String color) {
        setStatusBar(darkFont, color);
    }

    public void setStatusBarColor(boolean darkFont, int colorRes) {
        statusBar.statusBarColorInt(ContextCompat.getColor(this, colorRes)).statusBarDarkFont(darkFont)
                .fitsSystemWindows(true).init();
    }

    /**
     * A transparent bar drawn over the content.
     */
    public void setImmersive(boolean darkFont) {
        statusBar.statusBarColorInt(Color.TRANSPARENT).statusBarDarkFont(darkFont).fitsSystemWindows(false).init();
    }

    public void setImmersiveStatusBar(boolean darkFont) {
        setImmersive(darkFont);
    }

    public void applyNoTitleStyle() {
    }

    public void prepareLoad() {
    }

    public void initBaseView() {
    }

    public void onRefreshFinished() {
    }

    public void onLoadMoreFinished() {
    }

    // ---- page status ---------------------------------------------------------------------------

    /**
     * 0 content, 1 error, 2 loading (see {@link StatusView#setViewStatus}); without a status view
     * nothing changes.
     */
    public void setViewStatus(int status) {
        if (statusView != null) {
            statusView.setViewStatus(status);
        }
    }

    public void showContentView() {
        setViewStatus(0);
    }

    public void showErrorView() {
        setViewStatus(1);
    }

    public void showEmptyView() {
        setViewStatus(0);
    }

    @Override
    public void showLoading() {
        LoadDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        LoadDialog.dismissLoading(this);
    }
}
