/*
 * Gives MVP fragments a fixed lifecycle. onAttach keeps the context, onCreateView inflates the
 * first non-zero layout hook, and onViewCreated builds and attaches the presenter, then runs the
 * set-up hooks in order. The first page loads through firstLoad, which runs at most once per
 * created view. A non-lazy fragment calls it right after initData. A lazy one waits until it is
 * both resumed and visible, which onResume, setUserVisibleHint and onHiddenChanged each check.
 * onDestroyView detaches the presenter and resets the load flag.
 */
package vip.jpark.app.baseui.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.widget.LoadDialog;

/**
 * Base of the app's MVP fragments: inflates the layout, creates and attaches the presenter (the
 * first type argument of the subclass), then runs initView, the listener hooks and initData. The
 * first page loads at once, or, for a lazy fragment, when it is first shown.
 *
 * @param <P> the presenter
 */
public abstract class BaseMvpFragment<P> extends Fragment implements IView {

    /**
     * rootView, mRootView and containerId all hold the same view, set once in onCreateView;
     * subclasses may read whichever name they use.
     */
    protected View rootView;
    protected View mRootView;
    /** The view a page container is added to: the root view. */
    protected View containerId;
    /**
     * context and mContext are the same object, set in onAttach; before that they are null, which
     * is why showLoading and hideLoading check for null.
     */
    protected Context context;
    protected Context mContext;
    protected Activity activity;
    /**
     * presenter and mPresenter hold one instance, created anew in each onViewCreated; null before
     * then or when createPresenter returns null.
     */
    protected P presenter;
    protected P mPresenter;
    /**
     * Both flags hold the last value passed to setUserVisibleHint; the lazy check in onResume
     * reads getUserVisibleHint rather than these fields.
     */
    protected boolean isVisibleToUser;
    protected boolean userVisible;
    /**
     * True once firstLoad has run for the current view; onDestroyView clears it so a view
     * recreated from the back stack loads again.
     */
    private boolean loaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = mContext = context;
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first non-zero hook wins: a subclass that overrides only getLayoutResId falls
        // through the two zero returns to it.
        int id = getLayoutId();
        if (id == 0) id = getContainerLayoutId();
        if (id == 0) id = getLayoutResId();
        // attachToRoot is false because the fragment manager adds the returned view itself; with
        // no layout an empty FrameLayout keeps rootView non-null for findView.
        rootView = id != 0 ? inflater.inflate(id, container, false) : new FrameLayout(inflater.getContext());
        mRootView = containerId = rootView;
        return rootView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after the view exists, so attachView hands the presenter a fragment whose views
        // are already inflated.
        presenter = mPresenter = createPresenter();
        // Only BasePresenter subclasses are attached here and detached in onDestroyView; any other
        // presenter type is used as created.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<ContextProvider>) presenter).attachView(this);
        }
        // initView runs before the listener hooks and initData, so those hooks can rely on the
        // views being looked up.
        initView();
        initListener();
        initListeners();
        bindClickListeners();
        initData();
        if (!isLazy()) {
            firstLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a lazy fragment that is already visible when it resumes; the loaded guard keeps
        // this and the other two triggers from loading twice.
        if (isLazy() && getUserVisibleHint() && !isHidden()) {
            firstLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = userVisible = isVisibleToUser;
        // Covers a pager page whose visibility hint arrives after it has resumed.
        if (isVisibleToUser && isResumed() && isLazy()) {
            firstLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers a fragment shown again with show/hide while it stays resumed.
        if (!hidden && isResumed() && isLazy()) {
            firstLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching happens before super so the presenter stops reaching this view before it goes
        // away.
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).detachView();
        }
        loaded = false;
        super.onDestroyView();
    }

    private boolean isLazy() {
        // Lazy if any one of the four hooks returns true.
        return isLazyLoad() || isLazyLoadEnabled() || isAutoLoad() || isAutoLoadEnabled();
    }

    private void firstLoad() {
        // For example, if onResume and setUserVisibleHint both fire on the same showing, only the
        // first call reaches onLazyLoad and loadFirstPage.
        if (loaded) return;
        loaded = true;
        onLazyLoad();
        loadFirstPage();
    }

    protected P createPresenter() {
        return AppGlobals.createSuperclassArgInstance(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // The cast is unchecked: a wrong target type fails with ClassCastException where the
        // caller assigns it; valid only after onCreateView.
        return (T) rootView.findViewById(id);
    }

    // ---- hooks ---------------------------------------------------------------------------------

    public int getLayoutId() {
        return 0;
    }

    public int getContainerLayoutId() {
        return 0;
    }

    public int getLayoutResId() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void bindClickListeners() {
    }

    protected boolean isLazyLoad() {
        return false;
    }

    protected boolean isLazyLoadEnabled() {
        return false;
    }

    protected boolean isAutoLoad() {
        return false;
    }

    protected boolean isAutoLoadEnabled() {
        return false;
    }

    protected void onLazyLoad() {
    }

    protected void loadFirstPage() {
    }

    public void reload() {
    }

    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isRefreshable() {
        return false;
    }

    public void initRefresh() {
    }

    public void stopRefresh() {
    }

    protected void stopLoading() {
    }

    protected boolean isTitleBarVisible() {
        return false;
    }

    protected boolean isTitleVisible() {
        return false;
    }

    public void reloadCart() {
    }

    // ---- page status ---------------------------------------------------------------------------

    /**
     * 0 content, 1 error, 2 loading; a fragment without a status view shows the loading dialog
     * for 2 and nothing else.
     */
    public void setViewStatus(int status) {
        // Statuses 0 and 1 both just hide the dialog; only 2 shows it.
        if (status == 2) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    public void showErrorPage() {
        setViewStatus(1);
    }

    public void showContentPage() {
        setViewStatus(0);
    }

    @Override
    public void showLoading() {
        if (context != null) LoadDialog.showLoading(context);
    }

    @Override
    public void hideLoading() {
        if (context != null) LoadDialog.dismissLoading(context);
    }
}
