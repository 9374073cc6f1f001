// Stand-in for caldremch round views (com.caldremch.widget.round.RoundTextView).
package com.caldremch.widget.round;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain TextView; the library's corner attributes are not available, so it draws as declared.
 */
public class RoundTextView extends android.widget.TextView {
    public RoundTextView(Context context) {
        super(context);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
