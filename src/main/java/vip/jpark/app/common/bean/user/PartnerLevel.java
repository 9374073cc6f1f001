/*
 * Maps partner levels to the string type codes "-1" through "3", and maps a code back to its
 * display name.
 */
package vip.jpark.app.common.bean.user;

/**
 * 合伙人等级
 */
public enum PartnerLevel {
    ALL("全部", "-1"),
    FOUNDER("基础合伙人", "0"),
    PARTNER("优质合伙人", "1"),
    ENTREPRENEUR("创业者", "2"),
    CONSUMER("消费者", "3");

    public String type;

    /**
     * Compares the argument against each constant's code with equals called on the constant side.
     * A null or unknown type therefore falls through to the empty string, and "2" returns the name
     * listed with ENTREPRENEUR.
     */
    public static String getNameByType(String type) {
        if (FOUNDER.getType().equals(type)) {
            return "基础合伙人";
        } else if (PARTNER.getType().equals(type)) {
            return "优质合伙人";
        } else if (ENTREPRENEUR.getType().equals(type)) {
            return "创业者";
        } else if (CONSUMER.getType().equals(type)) {
            return "消费者";
        } else if (ALL.getType().equals(type)) {
            return "全部";
        } else {
            return "";
        }

    }

    PartnerLevel(String name, String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
