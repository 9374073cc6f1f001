/*
 * Binds each comment-record row: the product name and property text, a rounded main picture, a
 * nested three-column grid of evaluation images, and a content editor. The grid's images come from
 * the caller's imageMap, keyed by the row's adapter position. Add-image taps, retry taps and text
 * edits in a row go back to the host through three listener interfaces, and each callback carries
 * the row's adapter position. The host can then update imageMap or its own stored text for that
 * row. Register listeners before the user interacts, because each callback is skipped while its
 * listener is null.
 */
package vip.jpark.app.user.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.baseui.widget.decoration.SpaceDecoration;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.user.bean.EvaluateImgInfo;
import vip.jpark.app.user.bean.order.CommentRecordModel;
import vip.jpark.app.user.widget.FullyGridLayoutManager;

public class MyEvaluateAdapter extends BaseQuickAdapter<CommentRecordModel, BaseViewHolder> {

    List<String> imagePaths;
    /**
     * Keyed by row adapter position; convert passes the list stored under a row's position to that
     * row's EvaluateImageAdapter.
     */
    private Map<Integer, List<EvaluateImgInfo>> imageMap;
    private OnImageActionListener imageActionListener;
    OnContentChangedListener contentChangedListener;
    private OnAddImageListener addImageListener;
    /**
     * Holds the editors that already have a ContentTextWatcher. A recycled holder reuses the same
     * EditText, so adding a watcher on every bind would stack watchers and fire onContentChanged
     * several times per keystroke. Weak keys let editors of discarded views be collected.
     */
    private final Set<EditText> watchedContentEditors = Collections.newSetFromMap(new WeakHashMap<EditText, Boolean>());

    public MyEvaluateAdapter(Map<Integer, List<EvaluateImgInfo>> imageMap) {
        super(LayoutIds.item_order_evaluate);
        this.imageMap = imageMap;
        imagePaths = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentRecordModel item) {

        // An empty or null name leaves the view's current text untouched.
        if (!TextUtils.isEmpty(item.getActName())) {
            holder.setText(ViewIds.itemMyEvaluateName, item.getActName());
        }

        if (!TextUtils.isEmpty(item.getProp())) {
            holder.setText(ViewIds.itemMyEvaluateColor, item.getProp());

        }
        imagePaths.clear();
        imageMap.put(holder.getAdapterPosition(), imageMap.get(holder.getAdapterPosition()));
        ((RecyclerView) holder.getView(ViewIds.itemMyEvaluateRcl)).setLayoutManager(new FullyGridLayoutManager(holder.itemView.getContext(), 3));
        // Checking the decoration count stops a new SpaceDecoration being added on every rebind,
        // which would widen the gaps each time.
        if (((RecyclerView) holder.getView(ViewIds.itemMyEvaluateRcl)).getItemDecorationCount() == 0) {
            ((RecyclerView) holder.getView(ViewIds.itemMyEvaluateRcl)).addItemDecoration(new SpaceDecoration(5));
        }
        ((RecyclerView) holder.getView(ViewIds.itemMyEvaluateRcl)).setHasFixedSize(true);
        // A fresh nested adapter is built on each bind from the list stored in imageMap for this
        // row's position.
        EvaluateImageAdapter imageAdapter = new EvaluateImageAdapter(holder.itemView.getContext(), imageMap.get(holder.getAdapterPosition()), 5);
        ((RecyclerView) holder.getView(ViewIds.itemMyEvaluateRcl)).setAdapter(imageAdapter);

        imageAdapter.setOnAddClickListener(new EvaluateImageAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays right after rows move.
                if (addImageListener != null) {
                    addImageListener.onAddImage(holder.getAdapterPosition());
                }
            }
        });
        imageAdapter.setOnRetryListener(new EvaluateImageAdapter.OnRetryListener() {
            @Override
            public void onRetry(int position) {

                if (imageActionListener != null) {
                    // Passes two indices: this row's adapter position, and the index inside the
                    // nested image list that the nested adapter reported for the retry.
                    imageActionListener.onImageAction(holder.getAdapterPosition(), position);
                }
            }
        });

        GlideImageLoader2.loadRoundedImage((ImageView) holder.getView(ViewIds.itemMyEvaluateImg), item.getMasterPicUrl(), 8);
        // Set.add returns true only the first time an editor is seen, so each editor gets exactly
        // one watcher.
        if (watchedContentEditors.add((EditText) holder.getView(ViewIds.itemMyEvaluateContentEd))) {
            ((EditText) holder.getView(ViewIds.itemMyEvaluateContentEd)).addTextChangedListener(new ContentTextWatcher(holder));
        }
        // The tag carries the current row position for ContentTextWatcher and is refreshed on
        // every bind, so a recycled editor reports its new row.
        holder.getView(ViewIds.itemMyEvaluateContentEd).setTag(holder.getAdapterPosition());
        ((EditText) holder.getView(ViewIds.itemMyEvaluateContentEd)).setTag(holder.getAdapterPosition());


    }

    /**
     * Reads the row from the editor's tag at change time instead of keeping a position, because
     * the holder, and its editor, can be bound to another row later.
     */
    class ContentTextWatcher implements TextWatcher {

        private BaseViewHolder holder;

        public ContentTextWatcher(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                if (null != contentChangedListener) {

                    // The tag is the Integer set in convert, so a tag of 2 becomes "2" and parses
                    // back to 2.
                    contentChangedListener.onContentChanged(Integer.parseInt(holder.getView(ViewIds.itemMyEvaluateContentEd).getTag().toString()), s.toString());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    /**
     * 设置 添加图片事件的回调
     *
     * @param listener 回调
     */
    public void setAddImageListener(OnAddImageListener listener) {
        addImageListener = listener;
    }

    /**
     * 用于回调 添加图片事件
     *
     * @see #setAddImageListener(OnAddImageListener)
     */
    public interface OnAddImageListener {
        void onAddImage(int position);
    }

    /**
     * 设置 图片操作事件的回调
     *
     * @param listener 回调
     */
    public void setImageActionListener(OnImageActionListener listener) {
        imageActionListener = listener;
    }

    /**
     * 用于回调 图片操作事件
     *
     * @see #setImageActionListener(OnImageActionListener)
     */
    public interface OnImageActionListener {
        /**
         * parentPosition is the outer row; position is the index inside that row's image grid.
         */
        void onImageAction(int parentPosition, int position);
    }


    public void setContentChangedListener(OnContentChangedListener listener) {
        contentChangedListener = listener;
    }

    /**
     * 用于回调 输入的文字事件
     *
     * @see #setContentChangedListener(OnContentChangedListener)
     */
    public interface OnContentChangedListener {
        void onContentChanged(int position, String content);
    }
}
