/*
 * Binds each chapter row: duration, name and cover image, then one of three progress states taken
 * from the chapter's learning record.
 */
package vip.jpark.app.shop.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.common.bean.ChaptersInfoDtos;
import vip.jpark.app.common.bean.CourseLearningInfoDto;
import vip.jpark.app.shop.R;

public class LessonListAdapter extends BaseQuickAdapter<ChaptersInfoDtos, BaseViewHolder> {

    public LessonListAdapter(List<ChaptersInfoDtos> data) {
        super(R.layout.adapter_lesson_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChaptersInfoDtos item) {

        int position = helper.getLayoutPosition() + getHeaderLayoutCount();
        helper.setText(R.id.tv_no, item.getTime());
        helper.setText(R.id.nameTv, item.name);

        // Glide loads the cover asynchronously into the row's image view.
        Glide.with(mContext).asBitmap().load(item.imgFileUrl).into((ImageView) helper.getView(R.id.picIv));

        TextView studyStatusTv = helper.getView(R.id.studyStatus);
        TextView studyingTv = helper.getView(R.id.studying);
        TextView studyProgressTv = helper.getView(R.id.studyProgress);
        CourseLearningInfoDto courseLearningInfoDto = item.courseLearningInfoDto;
        // Every branch sets the visibility of all three status views, because a recycled row would
        // otherwise keep the previous chapter's state.
        if (courseLearningInfoDto != null) {
            // Status 3 shows only the finished label; any other status shows the start button and
            // the progress text.
            if (courseLearningInfoDto.status == 3) {
                studyingTv.setVisibility(View.GONE);
                studyProgressTv.setVisibility(View.GONE);
                studyStatusTv.setVisibility(View.VISIBLE);
                studyStatusTv.setText("已学完");
            } else {
                studyingTv.setVisibility(View.VISIBLE);
                studyProgressTv.setVisibility(View.VISIBLE);
                studyStatusTv.setVisibility(View.GONE);
                studyingTv.setText("开始学习");
                studyProgressTv.setText("未开始学习");
                // Status 2 switches the texts to continue and a percentage, so learningCercentage
                // 40 gives 已学习40%; other statuses keep the not-started texts set just above.
                if (item.courseLearningInfoDto.status == 2) {
                    studyingTv.setText("继续学习");
                    studyProgressTv.setText("已学习" + item.courseLearningInfoDto.learningCercentage + "%");
                }
            }

        } else {
            // A chapter with no learning record is shown the same as one not yet started.
            studyingTv.setVisibility(View.VISIBLE);
            studyProgressTv.setVisibility(View.VISIBLE);
            studyStatusTv.setVisibility(View.GONE);
            studyingTv.setText("开始学习");
            studyProgressTv.setText("未开始学习");
        }

    }
}
