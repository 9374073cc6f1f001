package vip.jpark.app.mall.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A gem classification: name and picture, the goods class it lists and the gem type its filter
 * parameters are loaded by. Passed between screens as a Serializable extra.
 */
@Keep
public class GemClassifyData implements Serializable {
    public String name;
    public String picUrl;
    public int goodsClassId;
    public int gemType;
}
