/*
 * Holds a single enable flag, false until it is set.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class StudyInfo {

    public boolean enable;
}
