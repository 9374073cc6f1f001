/*
 * Binds question-and-answer entries, turning each answer's content into a Spannable on a
 * background thread and posting the result back to the row's TextView. The rich-text builder needs
 * the answer view's width, which is unknown until layout. The first binds therefore post a
 * measurement and refresh the whole list once a non-zero width is known.
 */
package vip.jpark.app.user.adapter;

import android.text.Spannable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import text.rich.span.ContentSpannableBuilder;

import vip.jpark.app.common.bean.user.ContentInfo;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ThreadUtils;

public class AnswerAdapter extends BaseQuickAdapter<ContentInfo, BaseViewHolder> {

    /**
     * Measured width of an answer TextView, shared by all rows. 0 means not yet measured, and
     * builds started while it is 0 use a width of 0.
     */
    int answerWidth = 0;
    public AnswerAdapter(List<ContentInfo> data) {
        super(LayoutIds.item_answer, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper,
                           final ContentInfo info) {
        helper.setText(ViewIds.ask, info.title);
        final TextView answerView = helper.getView(ViewIds.answer);
        // Each bind made while the width is still 0 posts its own measurement. Any non-zero result
        // triggers notifyDataSetChanged, so every row is rebuilt with the real width.
        if (answerWidth == 0) {
             answerView.post(new Runnable() {
                @Override
                public void run() {
                    answerWidth = answerView.getMeasuredWidth();
                    if (answerWidth != 0){
                        notifyDataSetChanged();
                    }
                }
            });
        }
        Logger.logInfo("AnswerAdapter", "AnswerAdapter->"+answerWidth);
        // Building the Spannable runs in the background; only setText is posted back to the UI
        // thread, because views must be changed there.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
        final Spannable spannableString =
                new ContentSpannableBuilder(answerWidth)
                        .build(info.content);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        answerView.setText(spannableString);
                    }
                });
            }
        });

    }
}
