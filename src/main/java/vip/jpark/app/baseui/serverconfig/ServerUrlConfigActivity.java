/*
 * Screen for choosing and adding backend environments, each a pair of a Java server URL and a pNet
 * server URL. The list is kept in AppCacheStore as JSON under SERVER_LOCAL_LIST, loaded into
 * serverUrls and handed to the adapter. Picking an entry stores it under SERVER_URL_KEY, rewrites
 * the stored list, and posts DismissEvent and IndexEvent(0). The confirm button checks the two
 * typed URLs and appends a new pair to both the in-memory list and the stored list.
 */
package vip.jpark.app.baseui.serverconfig;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.ServerUrlBean;
import vip.jpark.app.common.event.DismissEvent;
import vip.jpark.app.common.event.IndexEvent;
import vip.jpark.app.common.uitls.AppCacheStore;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.widget.StatusBarHelper;

@Route(path = "/baseui/server_url_configure")
public class ServerUrlConfigActivity extends BaseMvpActivity {

    EditText urlInput;

    TextView versionText;

    TextView confirmButton;

    RecyclerView recyclerView;

    /**
     * Handed to the adapter in initData; loadServerList clears and refills it in place rather than
     * replacing it.
     */
    List<ServerUrlBean> serverUrls = new ArrayList<>();

    ServerUrlAdapter adapter;
    EditText pNetUrlInput;

    private void loadServerList() {
        // An absent list defaults to an empty JSON array, so a first run shows no entries instead
        // of failing.
        String localListJson = AppCacheStore.getInstance().getString("SERVER_LOCAL_LIST", "[]");
        try {
            List<ServerUrlBean> list = new Gson().fromJson(localListJson, new TypeToken<List<ServerUrlBean>>() {
            }.getType());

            String cache = AppCacheStore.getInstance().getString("SERVER_URL_KEY", "");
            ServerUrlBean currCache = new Gson().fromJson(cache, ServerUrlBean.class);

            // Refilled only after both parses succeed; any parse error shows a toast and closes
            // the screen instead.
            serverUrls.clear();
            serverUrls.addAll(list);
        } catch (Exception e) {
            ToastUtils.show("");
            finish();
            e.printStackTrace();
        }
        // Runs even after finish(), and needs confirmButton already bound by initView.
        setupConfirmButton();

    }

    private void showVersionInfo() {
        String builder = "" + "1.4.9" + "\n" +
                "VersionCode: 35";
        versionText.setText(builder);
    }

    @Override
    public void initData() {
        StatusBarHelper.init(this);
        loadServerList();
        showVersionInfo();
        adapter = new ServerUrlAdapter(serverUrls);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setListener(new ServerUrlAdapter.OnServerSelectedListener() {
            @Override
            public void onServerSelected(ServerUrlBean bean, int position) {
                try {
                    // The chosen entry is written first, then the whole serverUrls list, so its
                    // isSelected flags are stored too.
                    AppCacheStore.getInstance().putString("SERVER_URL_KEY", new Gson().toJson(bean)).commit();
                    Logger.logDebug(bean.toString());
                    // Reads the stored value back and logs it to show the round trip.
                    Logger.logDebug("" + new Gson().fromJson(AppCacheStore.getInstance().getString("SERVER_URL_KEY", ""), ServerUrlBean.class).toString());

                    AppCacheStore.getInstance().putString("SERVER_LOCAL_LIST", new Gson().toJson(serverUrls)).commit();
                    EventBusUtils.post(new DismissEvent());
                    EventBusUtils.post(new IndexEvent(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return LayoutIds.activity_server_url_config;
    }

    @Override
    public void initView() {
        urlInput = (EditText) findViewById(ViewIds.et_env);
        versionText = (TextView) findViewById(ViewIds.tv_version_info);
        confirmButton = (TextView) findViewById(ViewIds.btn_tv);
        recyclerView = (RecyclerView) findViewById(ViewIds.recycleView);
        pNetUrlInput = (EditText) findViewById(ViewIds.et_env_net);
        StatusBarHelper.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void setupConfirmButton() {
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                String url = urlInput.getText().toString();
                String pnetUrl = pNetUrlInput.getText().toString();

                if(!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                    if (!TextUtils.isEmpty(pnetUrl) && (pnetUrl.startsWith("http://") || pnetUrl.startsWith("https://"))) {
                        try {
                            // Duplicates are checked against the stored list, not against
                            // serverUrls.
                            String localListJson = AppCacheStore.getInstance().getString("SERVER_LOCAL_LIST", "[]");
                            if (!TextUtils.isEmpty(localListJson)) {
                                List<ServerUrlBean> list = new Gson().fromJson(localListJson, new TypeToken<List<ServerUrlBean>>() {
                                }.getType());
                                for (ServerUrlBean bean : list) {
                                    if (url.equals(bean.javaServerUrl) && pnetUrl.equals(bean.pNetServerUrl)) {
                                        ToastUtils.show("\u5df2\u7ecf\u5b58\u5728\u76f8\u540c\u7684\u73af\u5883\uff0c\u8bbe\u7f6e\u5373\u53ef");
                                        return;
                                    }
                                }
                                ServerUrlBean bean = new ServerUrlBean();
                                bean.javaServerUrl = url;
                                bean.pNetServerUrl = pnetUrl;
                                // The new entry goes into serverUrls for display and into the
                                // stored list for persistence, keeping the two in step.
                                serverUrls.add(bean);

                                adapter.notifyDataSetChanged();

                                list.add(bean);
                                String json = new Gson().toJson(list);
                                AppCacheStore.getInstance().putString("SERVER_LOCAL_LIST", json).commit();
                            }
                            ToastUtils.show("\u6210\u529f\u6dfb\u52a0\u73af\u5883\uff01");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u73af\u5883");
                    }
                } else {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u73af\u5883");
                }
            }
        });
    }
}
