package vip.jpark.app.common.bean.user;

/**
 * Names of bank card types.
 */
public class BankTypeHelper {

    /**
     * 1 debit card, 2 credit card; any other type has no name.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "储蓄卡";
            case 2:
                return "信用卡";
            default:
                return "";
        }
    }
}
