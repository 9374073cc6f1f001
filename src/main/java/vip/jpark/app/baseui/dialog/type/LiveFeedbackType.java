package vip.jpark.app.baseui.dialog.type;

import androidx.annotation.Keep;

/**
 * One feedback/report type as the server lists it (addQuestionFeedback/type/{module}). The
 * selected flag is local state of the type lists and dialogs.
 */
@Keep
public class LiveFeedbackType {
    public String id;
    public String text;
    private boolean select;

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
