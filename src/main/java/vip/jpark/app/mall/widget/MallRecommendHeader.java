/*
 * Builds the header view for a recommendation list: a scrolling notice view, five label images and
 * a more link. The constructor inflates the layout with full width, content height and 15dp side
 * margins, looks up the views and registers this object as their click listener. setData feeds
 * items to the notice view, copies the labels and loads each label's picture into the image at the
 * same index. onClick maps an image to a 1-based position and opens a label search for the label
 * stored there; the more link opens a web page instead.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.config.UrlConfig;
import app.base.lib.res.DimenRes;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.bean.CattleGoodsItem;
import vip.jpark.app.mall.bean.MallLabelItem;
import vip.jpark.app.mall.ui.SearchListActivity;

/**
 * @描述 推荐页面的头部
 */
public final class MallRecommendHeader implements View.OnClickListener {
    private View headerView;
    LoopNoticeView noticeView;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;

    private Context context;

    /**
     * This object's own copy of the labels last passed to setData. The click handler reads it, so
     * later edits to the caller's list do not change which label an image opens.
     */
    private List<MallLabelItem> labels = new ArrayList<>();

    public MallRecommendHeader(Context context) {
        this.context = context;
        headerView = LayoutInflater.from(context).inflate(LayoutIds.listheader_mall_recom, null, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-1, -2);
        lp.leftMargin = (int) context.getResources().getDimension(DimenRes.app_dp_15);
        lp.rightMargin = (int) context.getResources().getDimension(DimenRes.app_dp_15);
        headerView.setLayoutParams(lp);

        noticeView = headerView.findViewById(ResourceIds.noticeView);
        imageView1 = headerView.findViewById(ResourceIds.iv1);
        imageView2 = headerView.findViewById(ResourceIds.iv2);
        imageView3 = headerView.findViewById(ResourceIds.iv3);
        imageView4 = headerView.findViewById(ResourceIds.iv4);
        imageView5 = headerView.findViewById(ResourceIds.iv5);

        setClickListeners();
    }

    private void openSearchByLabel(int position) {
        // position is 1-based, so the guard allows positions up to labels.size(). With three
        // labels, tapping the fourth image gives position 4 and opens nothing, while position 3
        // opens labels.get(2).
        if (labels.size() >= position) {
            SearchListActivity.startWithLabel(context, "", AppConstants.typeFull, labels.get(position - 1).labelId, labels.get(position - 1).labelName);
        }
    }

    private void setClickListeners() {
        headerView.findViewById(ResourceIds.moreTv).setOnClickListener(this);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
    }

    /**
     * Drops the reference to the Context stored by the constructor.
     */
    public void release() {
        context = null;
    }

    public void setData(List<CattleGoodsItem> goodsBeans, List<MallLabelItem> labels) {
        noticeView.setData(goodsBeans);
        this.labels.clear();
        this.labels.addAll(labels);
        // Only indexes 0 to 4 have an image. Labels past the fifth are kept in the list but not
        // shown, and with fewer than five labels the remaining images keep what they last
        // displayed.
        for (int i = 0; i < labels.size(); i++) {
            MallLabelItem labelItem = labels.get(i);
            switch (i) {
                case 0: {
                    GlideImageLoader2.loadImage(imageView1, labelItem.picUrl);
                    break;
                }
                case 1: {
                    GlideImageLoader2.loadImage(imageView2, labelItem.picUrl);
                    break;
                }
                case 2: {
                    GlideImageLoader2.loadImage(imageView3, labelItem.picUrl);
                    break;
                }
                case 3: {
                    GlideImageLoader2.loadImage(imageView4, labelItem.picUrl);
                    break;
                }
                case 4: {
                    GlideImageLoader2.loadImage(imageView5, labelItem.picUrl);
                    break;
                }
            }
        }
    }

    public View getHeaderView() {
        return headerView;
    }


    @Override
    public void onClick(View v) {
        // The more link builds its page address from the configured site URL and puts the current
        // user's token in the query string.
        if (v.getId() == ResourceIds.moreTv) {
            WebAPPActivity.startWithStringTitle(context, app.resource.ResourceIds.home_jpark_head,
                    "ACMESHOP头条", UrlConfig.getSiteUrl() + "acmeshop-webapp/#/headlineHome?tabActive=1&token=" + UserCache.getInstance().getToken());
            return;
        }
        // Maps the clicked image to its 1-based slot. Any other view id returns without opening a
        // search.
        int position = 0;
        if (v.getId() == ResourceIds.iv1) {
            position = 1;
        } else if (v.getId() == ResourceIds.iv2) {
            position = 2;
        } else if (v.getId() == ResourceIds.iv3) {
            position = 3;
        } else if (v.getId() == ResourceIds.iv4) {
            position = 4;
        } else if (v.getId() == ResourceIds.iv5) {
            position = 5;
        } else {
            return;
        }
        openSearchByLabel(position);
    }

}
