// Stand-in for caldremch round views (com.caldremch.widget.round.RoundConstraintLayout).
package com.caldremch.widget.round;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain ConstraintLayout; the library's corner attributes are not available, so it draws as declared.
 */
public class RoundConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public RoundConstraintLayout(Context context) {
        super(context);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
