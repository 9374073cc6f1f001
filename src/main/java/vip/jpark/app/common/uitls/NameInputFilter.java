package vip.jpark.app.common.uitls;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps Chinese characters, letters, digits and spaces in names and addresses; anything else
 * typed or pasted (emoji, symbols) is dropped.
 */
public class NameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isAllowed(c)) {
                kept.append(c);
            } else {
                changed = true;
            }
        }
        return changed ? kept.toString() : null;
    }

    private static boolean isAllowed(char c) {
        return Character.isLetterOrDigit(c) && !Character.isSurrogate(c)
                || c == ' '
                || (c >= 0x4e00 && c <= 0x9fa5);
    }
}
