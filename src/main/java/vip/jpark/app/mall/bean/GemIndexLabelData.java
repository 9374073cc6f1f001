package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

/**
 * A label of the gem home: its icon, and the id and name the gem filter screen opens with.
 */
@Keep
public class GemIndexLabelData {
    public String labelId;
    public String labelName;
    public String picUrl;
}
