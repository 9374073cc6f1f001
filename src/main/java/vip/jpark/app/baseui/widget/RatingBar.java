/*
 * Builds a row of five equally weighted star images. setRating lights the stars whose index is
 * below the rating. onTouchEvent turns the touch x position into a whole rating from 1 to 5,
 * applies it and tells the listener only when the rating changes.
 */
package vip.jpark.app.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars; tapping or dragging across it sets the rating (1 to 5 whole stars) and
 * tells the listener.
 */
public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChanged(float rating);
    }

    private static final int STAR_COUNT = 5;
    private OnRatingChangeListener onRatingChangeListener;
    /**
     * Starts at 0, so no star is lit until setRating or a touch.
     */
    private float rating;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            // Width 0 with weight 1 splits the row evenly among the five stars, and the touch
            // mapping relies on that.
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Any other action, such as a cancel, goes to the default handling.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // Avoids dividing by zero before the view has been laid out.
        int width = getWidth() > 0 ? getWidth() : 1;
        // Width 500 and x 230 give 230 * 5 / 500 = 2.3, truncated to 2, plus 1 = rating 3; x past
        // either edge is clamped to 1 or 5.
        float newRating = Math.max(1, Math.min(STAR_COUNT, (int) (event.getX() * STAR_COUNT / width) + 1));
        // Dragging within the same star does not notify the listener again.
        if (newRating != rating) {
            setRating(newRating);
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChanged(newRating);
            }
        }
        // Returning true keeps the gesture here, so the later MOVE and UP events arrive.
        return true;
    }
}
