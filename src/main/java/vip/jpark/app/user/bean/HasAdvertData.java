package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class HasAdvertData {

    // advert content as a JSON string
    public String jsonContext;
    /**
     * type starts at 0 until assigned; jsonContext stays unparsed here.
     */
    public int type;
}
