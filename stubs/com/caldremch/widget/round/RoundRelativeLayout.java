// Stand-in for caldremch round views (com.caldremch.widget.round.RoundRelativeLayout).
package com.caldremch.widget.round;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Plain RelativeLayout; the library's corner attributes are not available, so it draws as declared.
 */
public class RoundRelativeLayout extends android.widget.RelativeLayout {
    public RoundRelativeLayout(Context context) {
        super(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
