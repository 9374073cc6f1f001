package vip.jpark.app.user.bean.order;

/**
 * One row of the cancel-order reason list: its text and whether it is ticked (1) or not (0).
 */
public class CancelOrderInfo {

    private String title;
    private int isSelect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
