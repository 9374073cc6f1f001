/*
 * Settings rows that show a title from list and a value from contentList at the same adapter
 * position. Every row except the user-name row shows a trailing arrow.
 */
package vip.jpark.app.user.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

public class UserProfileAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Must line up with the title list index for index; it is read with the row's adapter
     * position.
     */
    List<String> contentList;
    public UserProfileAdapter(List<String> list,List<String> list2) {
        super(LayoutIds.item_set_user_info, list);
        contentList = list2;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(ViewIds.itemSetUserInfoTitle, "" + item);



        TextView itemSetUserInfoContent = helper.getView(ViewIds.itemSetUserInfoContent);
        // Only the row titled "用户名" (user name) gets no arrow; every drawable slot is set
        // explicitly so recycled rows do not keep the wrong one.
        if (TextUtils.equals(item, "用户名")) {

            itemSetUserInfoContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            itemSetUserInfoContent.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ResourceIds.right_arrwos, 0);
        }
        // Content is looked up by adapter position, so contentList needs at least as many entries
        // as there are rows, or get throws.
        helper.setText(ViewIds.itemSetUserInfoContent, contentList.get(helper.getAdapterPosition()));
    }
}
