/*
 * ViewPager adapter that inflates one image page per service item and loads the item's picture
 * into it. Tapping a page opens order creation for that item if the user is logged in, and
 * otherwise opens the login route. Pages are added to and removed from the container by the
 * adapter itself.
 */
package vip.jpark.app.mall.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.res.id.ResourceIds;
import app.resource.LayoutIds;

import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.RoundImageView;
import vip.jpark.app.mall.o2o.O2OOrderCreateActivity;
import app.route.RouteNavigator;

public final class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Stored as the same list instance that was passed in, so later changes to it need
     * notifyDataSetChanged.
     */
    private List<O2OServItem> items;

    public BannerPagerAdapter(Context context, List<O2OServItem> list) {
        this.context = context;
        items = list;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the page view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the inflated view itself, matching the object instantiateItem returns.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(LayoutIds.o2o_pageitem_bottom_banner, container, false);
        RoundImageView bannerIv = itemView.findViewById(ResourceIds.picIv);
        GlideImageLoader2.loadImage(bannerIv, items.get(position).serviceImage);
        // Login is checked when the page is tapped, not when it is bound, so logging in later
        // takes effect without rebinding.
        bannerIv.setOnClickListener(v -> {
            if (UserCache.getInstance().isLoggedIn()) {
                O2OOrderCreateActivity.Companion.start(context, items.get(position), false);
            } else {
                RouteNavigator.openLogin();
            }
        });
        // PagerAdapter does not attach pages itself, so the view is added here before it is
        // returned as the key.
        container.addView(itemView);
        return itemView;
    }
}
