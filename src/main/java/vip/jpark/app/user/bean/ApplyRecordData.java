/*
 * Plain holder pairing an int projectName with an int status.
 */
package vip.jpark.app.user.bean;

import androidx.annotation.Keep;

@Keep
public class ApplyRecordData {

    public int projectName;
    public int status;
}
