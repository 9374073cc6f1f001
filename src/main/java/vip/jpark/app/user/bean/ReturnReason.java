/*
 * Lists after-sale reason categories, each with a string code; for example,
 * REASON_FOR_REPLACE.getCode() returns "3".
 */
package vip.jpark.app.user.bean;

// 售后原因枚举
public enum ReturnReason {
    REASON_FOR_REFUND("1", "退款原因"),
    REASON_FOR_STATUS("2", "货物状态（用于退款）"),
    REASON_FOR_REPLACE("3", "换货原因"),
    REASON_FOR_CANCEL("4", "取消原因");

    private String code;

    ReturnReason(String code, String text) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
