/*
 * Selectable category whose id and name are filled by Gson from the JSON keys categoryid and
 * categoryname. isSelected starts false.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LiveTypeData {
    public boolean isSelected;
    @SerializedName("categoryid")
    public String id;
    @SerializedName("categoryname")
    public String name;

    public LiveTypeData(){}

    public LiveTypeData(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
