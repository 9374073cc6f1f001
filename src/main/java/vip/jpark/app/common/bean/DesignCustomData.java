/*
 * Holds design details (designer name and portrait, quote, days, state, name, requirements and
 * imId) as strings, passed with Java serialization rather than Parcel.
 */
package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class DesignCustomData implements Serializable {
    public String designerName;// 设计师名称
    public String designHeadPortrait;// 设计师头像
    public String designAmount;// 设计报价
    public String designDay;// 完成天数
    public String desigState;// 状态
    public String designName;// 设计名称
    public String remarks;// 设计要求
    public String imId;

}
