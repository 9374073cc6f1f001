/*
 * A dropdown dialog at the top of the screen with navigation entries. Opening it turns the
 * activity's status bar grey with light icons. Closing it restores the previous colour and icon
 * style after a 290 ms delay. Every entry goes through one throttled listener that closes the
 * dialog and then routes. Home and share work when logged out. Messages, cart, user, customer
 * service and help need a login, or the login prompt opens instead. The share entry is visible
 * only when goods is given. The context must be an Activity, since the constructor casts it.
 */
package vip.jpark.app.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.res.id.Styles;
import app.route.RouteNavigator;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.share.ShareDialogs;
import vip.jpark.app.common.uitls.ThrottledClickListener;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.ui.CartActivity;

/**
 * 导航栏下拉
 */

public class MainNavDialog extends Dialog {

    private View rootView;
    private View closeView;
    private View homeView, msgView, cartView, userView, csView, helpView, shareView;
    /**
     * Status bar colour and dark-icon flag captured before this dialog changes them; dismiss
     * writes them back.
     */
    private int originalStatusColor;
    private boolean wasStatusBarDark;
    private Context context;
    /**
     * Goods to share; null hides the share entry and makes its tap do nothing.
     */
    private GoodsModel goods;

    /**
     * Throttled so repeated taps are not all handled. The dialog closes first for every entry. Home
     * and user are main tabs 0 and 2; messages and cart open their screens. Entries that need login fall through to the
     * login prompt when logged out. Share and unknown ids return without it.
     */
    private ThrottledClickListener navClickListener = new ThrottledClickListener(v -> {
        int id = v.getId();
        // Closing first also schedules the status bar restore, for every entry, before any screen
        // opens.
        dismiss();
        if (id == ViewIds.homeLl) {
            // Tab 0 of the main screen.
            switchTab(0);
            return;
        } else if (id == ViewIds.msgLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                RouteNavigator.open("/app/message");
                return;
            }
        } else if (id == ViewIds.cartLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                context.startActivity(new Intent(context, CartActivity.class));
                return;
            }
        } else if (id == ViewIds.userLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                switchTab(2);
                return;
            }
        } else if (id == ViewIds.csLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                CustomerServiceHelper.openCustomerService(context);
                return;
            }
        } else if (id == ViewIds.helpLl) {
            if (UserCache.getInstance().isLoggedIn()) {
                RouteNavigator.open("/module_user/help_center");
                return;
            }
        } else if (id == ViewIds.shareLl) {
            if (goods != null) {
                ShareDialogs.shareGoods(context, goods, false);
            }
            return;
        } else {
            return;
        }

        // Reached only when a branch that needs a login finds the user logged out.
        showLoginPrompt();
    });

    public MainNavDialog(Context context, GoodsModel goods) {
        super(context, Styles.ThroughDialog);
        // Throws ClassCastException if context is not an Activity. dismiss checks the type, but
        // construction needs it first.
        ImmersionBar statusBar = ImmersionBar.with((Activity) context);
        // Read before the new colour is applied, otherwise the saved values would be this dialog's
        // own.
        wasStatusBarDark = statusBar.getBarParams().statusBarDarkFont;
        originalStatusColor = statusBar.getBarParams().statusBarColor;
        statusBar.statusBarColor("#565656");
        statusBar.statusBarDarkFont(false);
        statusBar.init();

        this.context = context;
        this.goods = goods;

        rootView = LayoutInflater.from(context).inflate(LayoutIds.through_dialog, null);
        findViews();
        bindClicks();

        // A local copy of the field found in findViews; both refer to the same view.
        View shareView = this.shareView;
        if (goods == null) {
            shareView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
        }

        setContentView(rootView);
    }

    private void findViews() {
        closeView = rootView.findViewById(ViewIds.close);
        homeView = rootView.findViewById(ViewIds.homeLl);
        msgView = rootView.findViewById(ViewIds.msgLl);
        cartView = rootView.findViewById(ViewIds.cartLl);
        userView = rootView.findViewById(ViewIds.userLl);
        csView = rootView.findViewById(ViewIds.csLl);
        helpView = rootView.findViewById(ViewIds.helpLl);
        shareView = rootView.findViewById(ViewIds.shareLl);
    }

    /**
     * Opens the main screen route with the tab index stored under the "tabIndex" key.
     */
    private void switchTab(int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        RouteNavigator.openWithBundle("/app/main_act", bundle);
    }

    /**
     * Opens the dialog without goods, so the share entry is hidden.
     */
    public static void show2(Context context) {
        new MainNavDialog(context, null).show();
    }

    private void showLoginPrompt() {
        // Shows the toast before opening the login screen.
        ToastUtils.show("您尚未登陆，请登录");
        RouteNavigator.openLogin();
    }

    private void bindClicks() {
        // Close is not throttled and only dismisses.
        closeView.setOnClickListener(v -> {
            dismiss();
        });
        homeView.setOnClickListener(navClickListener);
        msgView.setOnClickListener(navClickListener);
        cartView.setOnClickListener(navClickListener);
        userView.setOnClickListener(navClickListener);
        csView.setOnClickListener(navClickListener);
        helpView.setOnClickListener(navClickListener);
        shareView.setOnClickListener(navClickListener);
    }

    @Override
    public void dismiss() {
        // The window closes at once. The status bar is restored 290 ms later on the thread
        // ThreadUtils posts to.
        super.dismiss();
        if (context instanceof Activity) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ImmersionBar statusBar = ImmersionBar.with((Activity) context);
                    // Restores the integer colour saved in the constructor, not the hex string set
                    // there.
                    statusBar.statusBarColorInt(originalStatusColor);
                    statusBar.statusBarDarkFont(wasStatusBarDark);
                    statusBar.init();
                }
            }, 290L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Transparent background, full width, content height and top gravity, so the panel drops
        // from the top edge.
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.TOP);
            window.setAttributes(attributes);

            window.setDimAmount(0f);//弹出dialog的时候背景不变暗
        }
    }

}
