/*
 * Edits the anchor's introduction. The AnchorInfo passed under "anchorInfo" fills the editor. On
 * submit, the text is written back into that object, the whole profile is saved through
 * LiveRoomApi, the object is posted on the event bus and the screen closes. No activity result is
 * set, so screens subscribed to AnchorInfo events, such as LiveInfoActivity, learn of the change
 * only through that post.
 */
package vip.jpark.app.live.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ContextApiCallback;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.ScreenUtils2;
import vip.jpark.app.live.bean.AnchorInfo;
import vip.jpark.app.live.utils.LiveRoomApi;

public class LiveInfoJJActivity extends BaseMvpActivity {

    private ImmersionBar immersionBar;
    private ImageView backView;
    private TextView submitView;
    private EditText introEdit;
    private AnchorInfo anchorInfo;

    public static void start(Context context, AnchorInfo anchorInfo) {
        Intent intent = new Intent(context, LiveInfoJJActivity.class);
        intent.putExtra("anchorInfo", anchorInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_live_info_jj;
    }

    @Override
    protected boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor("#f5f5f5");
        immersionBar.init();
        backView = findViewById(ViewIds.backIv);
        submitView = findViewById(ViewIds.tv_wc);
        introEdit = findViewById(ViewIds.et_jj);
        ScreenUtils2.addStatusBarPadding(this, findViewById(ViewIds.titleLl));
    }

    @Override
    public void initData() {
        anchorInfo = getIntent().getParcelableExtra("anchorInfo");
        // Without a profile the screen finishes at once, so the submit handler never runs with a
        // null anchorInfo.
        if (anchorInfo != null) {
            introEdit.setText(anchorInfo.introduction);
        } else {
            finish();
        }
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(view -> finish());
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty introduction is refused with a toast, and no request is sent.
                if (TextUtils.isEmpty(introEdit.getText().toString())) {
                    ToastUtils.showToast("请输入简介");
                    return;
                }
                // The text must be copied into anchorInfo before the request, because the save
                // sends the whole object.
                anchorInfo.introduction = introEdit.getText().toString();
                // Only success is handled here: it shows the text, posts the updated profile and
                // closes the screen, in that order.
                LiveRoomApi.saveContentNumber(context, anchorInfo, new ContextApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        introEdit.setText(anchorInfo.introduction);
                        ToastUtils.showToast("修改成功");
                        EventBusUtils.post(anchorInfo);
                        LiveInfoJJActivity.this.finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
