/*
 * RecyclerView adapter for city search results that shows each city name with its matched part in
 * the primary color. Headers and clicks come from the HeaderFooterAdapter base. Binding splits the
 * name around the match and rebuilds it as styled text.
 */
package vip.jpark.app.mall.location;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.HeaderFooterAdapter;
import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.location.CityItem;

/**
 * 搜索城市适配器。
 */
public final class SearchCityAdapter extends HeaderFooterAdapter<CityItem, SearchCityAdapter.SearchCityViewHolder> {

    public SearchCityAdapter(Context context, List<CityItem> cityItems) {
        super(context, cityItems, R.layout.listitem_city);
    }

    @Override
    protected SearchCityViewHolder createViewHolder(View itemView, int viewType) {
        return new SearchCityViewHolder(itemView);
    }

    @Override
    protected void bindDataItem(SearchCityViewHolder holder, CityItem cityItem, int position) {
        String originalText = cityItem.getName();
        String highlightText = cityItem.getHighlightForSearch();
        // Every occurrence of the highlight is wrapped in '#' characters. For example, "Nanjing"
        // with highlight "Nan" becomes "#Nan#jing".
        String replacedText = originalText.replace(highlightText, String.format("#%s#", highlightText));
        // Splitting "#Nan#jing" on '#' gives "", "Nan" and "jing". The leading empty piece adds
        // nothing when appended.
        String[] splitTexts = replacedText.split("#");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        for (String splitText : splitTexts) {
            // Any piece equal to the highlight gets a foreground color span over its whole length.
            // All other pieces are appended as plain text.
            if (splitText.equals(highlightText)) {
                SpannableString spannableString = new SpannableString(splitText);
                spannableString.setSpan(
                        new ForegroundColorSpan(context.getResources().getColor(R.color.primary)),
                        0,
                        spannableString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
            } else {
                spannableStringBuilder.append(splitText);
            }
        }
        holder.nameView.setText(spannableStringBuilder);
    }

    public static class SearchCityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public SearchCityViewHolder(View itemView) {
            // Reads nameTv from listitem_city, the same row layout that CityAdapter uses.
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTv);
        }
    }
}
