/*
 * Bottom sheet listing a course's chapters. The constructor inflates the layout, sizes the window,
 * adds spacing and dividers, fills a LessonListAdapter from the course, and wires the close, sort
 * and row-tap handlers. The sort label switches the adapter between the course's original order
 * and a reversed copy, while originalChapters keeps the original list. Tapping a row reports that
 * chapter's id to the listener set through setSelectListener and then closes the dialog.
 */
package vip.jpark.app.shop.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.bean.ChaptersInfoDtos;
import vip.jpark.app.common.bean.CourseModel;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.shop.R;

public class CourseListDialog extends Dialog {
    Context context;
    TextView titleView;
    RecyclerView recyclerView;
    OnChapterSelectListener selectListener;
    CourseModel courseModel;
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dividerHeight;
    private int itemPadding;
    private List<ChaptersInfoDtos> chapters = new ArrayList<>();
    private List<ChaptersInfoDtos> originalChapters = new ArrayList<>();

    private LessonListAdapter lessonAdapter;

    public CourseListDialog(Context context, CourseModel item) {
        super(context, R.style.BottomDialog);
        this.context = context;
        this.courseModel = item;

        dividerPaint.setColor(ContextCompat.getColor(context, R.color.divider_color));
        // A 1 dp divider and 10 dp side padding are converted to pixels once; on a 3x screen these
        // are 3 px and 30 px.
        dividerHeight = DensityUtils.dp2px(context, 1f);
        itemPadding = DensityUtils.dp2px(context, 10f);
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_course_list_dialog, null);
        titleView = view.findViewById(R.id.titleTv);
        recyclerView = view.findViewById(R.id.recyclerView);
        TextView sort = view.findViewById(R.id.sort);
        TextView closeTv = view.findViewById(R.id.close);
        setContentView(view);

        Window window = getWindow();
        if (null != window) {
            // Full width, content height, pinned to the bottom edge of the screen.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildAdapterPosition(view);
                    outRect.left = itemPadding;
                    outRect.right = itemPadding;
                    // Every row except the first gets a top gap of dividerHeight, which onDraw
                    // paints with the divider colour.
                    if (position != 0) {
                        outRect.top = dividerHeight;
                    }
                }

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View view = parent.getChildAt(i);
                        int position = parent.getChildAdapterPosition(view);

                        if (position != 0) {
                            c.drawRect(view.getLeft(), view.getTop(), view.getRight(), view.getTop() - dividerHeight, dividerPaint);
                        }

                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(context));


            // Only a non-empty course list replaces the empty defaults; chapters and
            // originalChapters then refer to the same list object, so the adapter starts in the
            // original order.
            if (this.courseModel.courseChaptersInfoDtos.size() > 0) {
                chapters = this.courseModel.courseChaptersInfoDtos;
                originalChapters = chapters;
            }

            // The title shows the chapter count, so 12 chapters give 全部课时(12).
            titleView.setText(String.format("全部课时(%s)", chapters.size()));

            lessonAdapter = new LessonListAdapter(chapters);

            recyclerView.setAdapter(lessonAdapter);

            lessonAdapter.setOnItemClickListener((adapter, view1, position) -> {
                // 按当前显示的顺序取被点击的课时
                String chapterId = "" + lessonAdapter.getData().get(position).id;
                if (TextUtils.isEmpty(chapterId)) return;
                selectListener.onChapterSelected(chapterId);
                dismiss();
            });

            closeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label names the next action. While it contains 倒序, a tap builds a new
                    // reversed list from originalChapters and the label becomes 顺序; the next tap
                    // restores originalChapters. Building a copy leaves the original order intact
                    // for that restore.
                    if (sort.getText().toString().contains("倒序")) {
                        sort.setText("顺序");
                        List<ChaptersInfoDtos> dtos = new ArrayList<>();
                        for (int i = originalChapters.size(); i >0; i--) {
                            dtos.add(originalChapters.get(i-1));
                        }
                        lessonAdapter.setNewData(dtos);
                    } else {
                        sort.setText("倒序");
                        lessonAdapter.setNewData(originalChapters);
                    }
                }
            });

        }
    }

    /**
     * Must be called before any row is tapped, because the tap handler calls the listener
     * directly.
     */
    public void setSelectListener(OnChapterSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnChapterSelectListener {
        void onChapterSelected(String id);
    }
}
