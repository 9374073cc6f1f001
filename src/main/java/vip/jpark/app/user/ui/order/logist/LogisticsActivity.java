/*
 * Shows the shipment tracking for one order. Launcher.start puts an express id, an image and an
 * order type into the intent. initData reads the id and type, passes them to the presenter's
 * queryLogistics, and wires the two title bar icons. Results arrive through showLogistics, the
 * LogisticsView callback, which stores the model, fills in carrier, number and phone, lights the
 * four progress steps from the state code, and gives the tracking entries to a list adapter.
 * Tapping the phone number reads the stored model and goes through callPhone, which requests call
 * permission, confirms in a dialog and then dials.
 */
package vip.jpark.app.user.ui.order.logist;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.uitls.CustomerServiceHelper;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.user.adapter.MallLogisticAdapter;
import vip.jpark.app.user.bean.order.MallLogisticsModel;
import vip.jpark.app.user.ui.order.mvp.LogisticsPresenter;
import vip.jpark.app.user.ui.order.mvp.LogisticsView;

public final class LogisticsActivity extends BaseMvpActivity<LogisticsPresenter> implements LogisticsView {

    /**
     * Single shared instance; the constructor is private, so callers open this screen only through
     * launcher.start.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Intent extra keys shared by Launcher.start, which writes them, and initData, which reads
     * them; the static block at the end assigns the same values again.
     */
    private static String imageKey = "image";

    private static String expressIdKey = "expressId";

    private static String orderTypeKey = "order_type";

    /**
     * Last model passed to showLogistics; it stays null until the first result arrives, which the
     * phone click listener checks for.
     */
    private MallLogisticsModel model;
    /**
     * Replaced with a new adapter on every showLogistics call.
     */
    private MallLogisticAdapter logisticAdapter;

    /**
     * Created lazily by findViewCached; its keys are boxed view ids.
     */
    private HashMap viewCache;

    /**
     * Returns the activity field inherited from BaseMvpActivity for the given instance, so code
     * outside this class can reach it.
     */
    public static final Activity activityOf(LogisticsActivity logisticsActivity) {
        return logisticsActivity.activity;
    }

    public static final String getOrderTypeKey() {
        return orderTypeKey;
    }

    public static final String getExpressIdKey() {
        return expressIdKey;
    }

    public static final String getImageKey() {
        return imageKey;
    }

    @Override
    public void initData() {
        // getStringExtra gives null when no express id was passed, and that null goes to the
        // presenter unchanged; the order type falls back to 1 when absent.
        String intent = this.getIntent().getStringExtra(expressIdKey);
        int orderType = getIntent().getIntExtra(orderTypeKey, 1);
        // Whatever the order type, a missing presenter ends here with a NullPointerException, so
        // the presenter must be set before initData runs.
        LogisticsPresenter iTypeParam = this.presenter;
        if (orderType == 1) {
            if (iTypeParam == null) {
                throw new NullPointerException();
            }
        } else if (iTypeParam == null) {
            throw new NullPointerException();
        }

        // The list below only gets a vertical layout manager here; its adapter is attached in
        // showLogistics.
        iTypeParam.queryLogistics(intent, orderType);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView messageList = (RecyclerView) this.findViewById(ViewIds.messageTowRcl);
        messageList.setLayoutManager(layoutManager);

        ((EasyTitleBar) this.findViewById(ViewIds.titleBar)).setRightImageClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The right title bar icon opens the main navigation dialog.
                MainNavDialog.show2(LogisticsActivity.this);
            }
        });
        ((EasyTitleBar) this.findViewById(ViewIds.titleBar)).setRightTwoImageClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The second right icon opens customer service.
                CustomerServiceHelper.openCustomerService(LogisticsActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_mall_logistics;
    }

    @Override
    public void setListeners() {
        ((TextView) this.findViewById(ViewIds.phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks before showLogistics has stored a model do nothing; after that, the shown
                // number is dialed via callPhone.
                LogisticsActivity activity = LogisticsActivity.this;
                MallLogisticsModel currentModel = activity.getModel();
                if (currentModel == null) {
                    return;
                }
                // tel is passed as is, so a null or empty value still reaches callPhone.
                String tel = currentModel.tel;
                activity.callPhone(tel);
            }
        });
    }

    @Override
    public void showLogistics(MallLogisticsModel model) {
        // Stored first so the phone listener can read the carrier's number later.
        this.model = model;
        TextView express = (TextView) this.findViewById(ViewIds.express);
        express.setText(model.com);
        TextView expressNo = (TextView) this.findViewById(ViewIds.expressNo);
        expressNo.setText(model.nu);
        TextView phone = (TextView) this.findViewById(ViewIds.phone);
        phone.setText(model.tel);
        // company must be non-null, since contains is called on it.
        String company = model.com;
        int startLogisticsInfo;
        ConstraintLayout clLogisticsInfo;
        // The extra logistics info panel is only shown for SF Express.
        if (company.contains("顺丰")) {
            clLogisticsInfo = (ConstraintLayout) this.findViewById(ViewIds.cl_logistics_info);
            // 0 is View.VISIBLE.
            startLogisticsInfo = 0;
        } else {
            clLogisticsInfo = (ConstraintLayout) this.findViewById(ViewIds.cl_logistics_info);
            startLogisticsInfo = View.GONE;
        }

        clLogisticsInfo.setVisibility(startLogisticsInfo);

        // The state picks how many of the four progress steps are lit: 0 lights step 1, 1 lights
        // steps 1-2, 5 lights steps 1-3, and 3 lights all four. Lit steps get icon_wl_light and
        // primary text; the rest get icon_wl_gray and text_999999. States 2, 4 and any other value
        // change nothing, so the look from the layout or from a previous call remains.
        switch (model.state) {
            case 0:
                ((ImageView) this.findViewById(ViewIds.iv_logistic_1)).setImageResource(ResourceIds.icon_wl_light);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_2)).setImageResource(ResourceIds.icon_wl_gray);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_3)).setImageResource(ResourceIds.icon_wl_gray);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_4)).setImageResource(ResourceIds.icon_wl_gray);
                ((TextView) this.findViewById(ViewIds.tv_logistics_1)).setTextColor(ContextCompat.getColor(this, ColorIds.primary));
                TextView logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_2);
                int colorId = ColorIds.text_999999;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_3);
                colorId = ColorIds.text_999999;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_4);
                colorId = ColorIds.text_999999;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                break;
            case 1:
                ((ImageView) this.findViewById(ViewIds.iv_logistic_1)).setImageResource(ResourceIds.icon_wl_light);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_2)).setImageResource(ResourceIds.icon_wl_light);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_3)).setImageResource(ResourceIds.icon_wl_gray);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_4)).setImageResource(ResourceIds.icon_wl_gray);
                ((TextView) this.findViewById(ViewIds.tv_logistics_1)).setTextColor(ContextCompat.getColor(this, ColorIds.primary));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_2);
                colorId = ColorIds.primary;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_3);
                colorId = ColorIds.text_999999;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_4);
                colorId = ColorIds.text_999999;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                break;
            // With no break, this case falls into the shared break below, so no further case runs.
            case 3:
                ((ImageView) this.findViewById(ViewIds.iv_logistic_1)).setImageResource(ResourceIds.icon_wl_light);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_2)).setImageResource(ResourceIds.icon_wl_light);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_3)).setImageResource(ResourceIds.icon_wl_light);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_4)).setImageResource(ResourceIds.icon_wl_light);
                ((TextView) this.findViewById(ViewIds.tv_logistics_1)).setTextColor(ContextCompat.getColor(this, ColorIds.primary));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_2);
                colorId = ColorIds.primary;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_3);
                colorId = ColorIds.primary;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_4);
                colorId = ColorIds.primary;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
            case 2:
            case 4:
            default:
                break;
            case 5:
                ((ImageView) this.findViewById(ViewIds.iv_logistic_1)).setImageResource(ResourceIds.icon_wl_light);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_2)).setImageResource(ResourceIds.icon_wl_light);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_3)).setImageResource(ResourceIds.icon_wl_light);
                ((ImageView) this.findViewById(ViewIds.iv_logistic_4)).setImageResource(ResourceIds.icon_wl_gray);
                ((TextView) this.findViewById(ViewIds.tv_logistics_1)).setTextColor(ContextCompat.getColor(this, ColorIds.primary));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_2);
                colorId = ColorIds.primary;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_3);
                colorId = ColorIds.primary;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
                logisticsText = (TextView) this.findViewById(ViewIds.tv_logistics_4);
                colorId = ColorIds.text_999999;
                logisticsText.setTextColor(ContextCompat.getColor(this, colorId));
        }

        // Each call builds a fresh adapter from model.data and swaps it onto the list, so the
        // entries shown are always those of the latest model.
        this.logisticAdapter = new MallLogisticAdapter(model.data);
        RecyclerView messageList = (RecyclerView) this.findViewById(ViewIds.messageTowRcl);
        MallLogisticAdapter adapter = this.logisticAdapter;
        messageList.setAdapter(adapter);
    }

    @Override
    public void initView() {

    }

    // Looks views up once by id and keeps them for later calls.
    public View findViewCached(int viewId) {
        // Created lazily, so nothing is allocated unless this lookup is used.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result is stored too, but get then returns null again, so a missing view is
        // looked up afresh on every call rather than cached.
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    public final void callPhone(final String tel) {
        // ACTION_CALL dials straight away, which is why the CALL_PHONE permission is requested
        // first; a null tel becomes the URI tel:null.
        final Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + tel));
        (new com.tbruyelle.rxpermissions2.RxPermissions(this.activity)).request("android.permission.CALL_PHONE").subscribe(new io.reactivex.functions.Consumer<Boolean>() {

            @Override
            public final void accept(Boolean granted) {
                // The permission result is handled on the UI thread because it builds a dialog or
                // a toast.
                LogisticsActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public final void run() {
                        Boolean isGranted = granted;
                        // Unboxing guard: a null result throws instead of being treated as denied.
                        if (isGranted == null) {
                            throw new NullPointerException();
                        } else if (isGranted.booleanValue()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(LogisticsActivity.this.getContext());
                            builder.setTitle("温馨提示");
                            builder.setMessage("确定要拨打" + tel);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    // Permission is checked again at click time (0 means
                                    // PERMISSION_GRANTED), since it may have been revoked while
                                    // the dialog was open; if it is not granted, the click does
                                    // nothing.
                                    if (ContextCompat.checkSelfPermission(LogisticsActivity.this.getContext(), "android.permission.CALL_PHONE") != 0) {
                                        return;
                                    }
                                    LogisticsActivity.this.getContext().startActivity(intent);
                                }
                            });
                            builder.show();
                        } else {
                            // A denied request only shows a toast; no call is attempted.
                            ToastUtils.show("请开启相应权限");
                        }
                    }

                });
            }

        });
    }

    /**
     * Null until showLogistics has run at least once.
     */
    public final MallLogisticsModel getModel() {
        return model;
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Packs the arguments under the same key constants that initData reads, then starts the
         * activity from the given context.
         */
        public final void start(Context context, String expressId, String img, int orderType) {
            Intent intent = new Intent(context, LogisticsActivity.class);
            intent.putExtra(LogisticsActivity.getImageKey(), img);
            intent.putExtra(LogisticsActivity.getExpressIdKey(), expressId);
            intent.putExtra(LogisticsActivity.getOrderTypeKey(), orderType);
            context.startActivity(intent);
        }

    }

    static {
        // Reassigns the keys to the values they were declared with, so the getters return the same
        // strings either way.
        imageKey = "image";
        expressIdKey = "expressId";
        orderTypeKey = "order_type";
    }

}
