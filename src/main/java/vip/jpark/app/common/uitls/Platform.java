/*
 * Names the three device layouts: phone, PC and landscape tablet.
 */
package vip.jpark.app.common.uitls;

public enum Platform {
    /**
     * 手机版
     */
    MOBILE,

    /**
     * PC
     */
    PC,

    /**
     * 横版平板
     */
    PC_LAND;
}
