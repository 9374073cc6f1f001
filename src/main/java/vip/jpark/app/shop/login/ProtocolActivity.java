/*
 * Shows one of three fixed documents as a vertical list of remote images. The caller's flag_url
 * extra picks the title and the image list. initView must run before loadData, because loadData
 * writes to titleBar and adapter, which initView looks up and creates. A missing extras bundle or
 * any other flag value returns early, leaving the title unchanged and giving the adapter no
 * images.
 */
package vip.jpark.app.shop.login;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;

import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.mall.adapter.ImageListAdapter;
import vip.jpark.app.shop.R;

/**
 * Reached through this router path; the caller supplies flag_url in the extras.
 */
@Route(path = "/app/to_h5_login")
public class ProtocolActivity extends BaseMvpActivity {
    RecyclerView recyclerView;
    ImageListAdapter adapter;
    EasyTitleBar titleBar;

    private void findViews() {
        titleBar = findViewById(R.id.titleBar);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // flag_url picks the document: 1 privacy policy, 2 user agreement, 3 about us
        int flagUrl = bundle.getInt("flag_url", 0);
        ArrayList<String> mImageUrls;
        // Each branch builds a new list: nine images for 1, eight for 2 and two for 3.
        if (flagUrl == 1) {
            titleBar.setTitle("NOVA星光饰品店主版隐私政策");
            mImageUrls = new ArrayList<>();
            mImageUrls.add("https://cdn.nova.example/ckys1.jpg");
            mImageUrls.add("https://cdn.nova.example/ckys2.jpg");
            mImageUrls.add("https://cdn.nova.example/ckys3.jpg");
            mImageUrls.add("https://cdn.nova.example/ckys4.jpg");
            mImageUrls.add("https://cdn.nova.example/ckys5.jpg");
            mImageUrls.add("https://cdn.nova.example/ckys6.jpg");
            mImageUrls.add("https://cdn.nova.example/ckys7.jpg");
            mImageUrls.add("https://cdn.nova.example/ckys8.jpg");
            mImageUrls.add("https://cdn.nova.example/ckys9.jpg");
        } else if (flagUrl == 2) {
            titleBar.setTitle("NOVA星光饰品店主版用户协议");
            mImageUrls = new ArrayList<>();
            mImageUrls.add("https://cdn.nova.example/novashop/user/Nova-user-1.png");
            mImageUrls.add("https://cdn.nova.example/novashop/user/Nova-user-2.png");
            mImageUrls.add("https://cdn.nova.example/novashop/user/Nova-user-3.png");
            mImageUrls.add("https://cdn.nova.example/novashop/user/Nova-user-4.png");
            mImageUrls.add("https://cdn.nova.example/novashop/user/Nova-user-5.png");
            mImageUrls.add("https://cdn.nova.example/novashop/user/Nova-user-6.png");
            mImageUrls.add("https://cdn.nova.example/novashop/user/Nova-user-7.png");
            mImageUrls.add("https://cdn.nova.example/novashop/user/Nova-user-8.png");
        } else if (flagUrl == 3) {
            titleBar.setTitle("关于我们");
            mImageUrls = new ArrayList<>();
            mImageUrls.add("https://activity.nova.example/nova-shop/about_nova_shop_01.png");
            mImageUrls.add("https://activity.nova.example/nova-shop/about_nova_shop_02.png");
        } else {
            return;
        }
        // Reached only when a branch matched, so mImageUrls is always assigned here.
        adapter.setImageUrls(mImageUrls);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initView() {
        findViews();
        // Images stack top to bottom in one scrolling column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Created here with no data; loadData fills it later through setImageUrls.
        adapter = new ImageListAdapter();
        recyclerView.setAdapter(adapter);
    }
}
