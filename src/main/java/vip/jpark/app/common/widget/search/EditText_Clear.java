/*
 * An AppCompatEditText that keeps a search icon as its left compound drawable. Every constructor
 * ends in init, which loads the icon once into searchIcon and applies it. Focus and text changes
 * both pass a visibility flag to setClearIconVisible, which re-applies that same icon, so the
 * drawables stay as set at construction.
 */
package vip.jpark.app.common.widget.search;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.resource.ResourceIds;

public class EditText_Clear extends AppCompatEditText {

    private Drawable searchIcon;

    public EditText_Clear(Context context) {
        super(context);
        init();
    }

    public EditText_Clear(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditText_Clear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Loaded once and kept in a field so later calls reuse the same Drawable instead of
        // loading the resource again.
        searchIcon = this.getResources().getDrawable(ResourceIds.home_search_icon);
        setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);

    }

    // The flag is ignored: only the search icon is ever shown.
    private void setClearIconVisible(boolean visible) {
        setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The flag is true only when the field has just gained focus and already holds text.
        this.setClearIconVisible(focused && this.length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Uses the new text's length together with the current focus, so typing into an unfocused
        // field passes false.
        this.setClearIconVisible(this.hasFocus() && text.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();

        // Returns the superclass result unchanged, so touch handling is the same as a plain
        // AppCompatEditText.
        return super.onTouchEvent(event);
    }
}
