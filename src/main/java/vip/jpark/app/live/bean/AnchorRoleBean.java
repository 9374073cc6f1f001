/*
 * Plain record of an id, an audit id and two status strings.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

@Keep
public class AnchorRoleBean {
    public String id;
    public String auditId;
    public String anchorStatus;
    public String auditStatus;
}
