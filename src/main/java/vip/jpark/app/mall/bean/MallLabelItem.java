package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * A goods label of the mall home: its picture, and the id and name a tap searches by.
 */
@Keep
public class MallLabelItem {
    public String labelId;
    public String labelName;
    public String picUrl;
}
