/*
 * An EditText that clears IME_FLAG_NO_ENTER_ACTION from the editor info passed to the keyboard.
 * Without that flag, the keyboard may show the configured action, such as send, on its enter key
 * even for multi-line input.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class MutiLineSendEditText extends AppCompatEditText {

    public MutiLineSendEditText(Context context) {
        super(context);
    }

    public MutiLineSendEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutiLineSendEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // The flag is cleared with AND NOT, keeping all other imeOptions bits, and only when a
        // connection was created.
        if (inputConnection != null) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return inputConnection;
    }
}
