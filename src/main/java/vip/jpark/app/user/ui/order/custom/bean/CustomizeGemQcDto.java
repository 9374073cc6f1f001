package vip.jpark.app.user.ui.order.custom.bean;

/**
 * QC result of one main stone of a custom order: its category, weight and size as shown.
 */
public class CustomizeGemQcDto {

    private String category;
    private String weight;
    private String size;

    public String getCategory() {
        return category;
    }

    public String getWeight() {
        return weight;
    }

    public String getSize() {
        return size;
    }
}
