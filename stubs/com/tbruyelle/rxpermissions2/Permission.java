// Stand-in for RxPermissions 0.9.x/0.10.x (com.tbruyelle.rxpermissions2.Permission).
package com.tbruyelle.rxpermissions2;

/**
 * The outcome for one permission.
 */
public class Permission {
    /**
     * No equals or hashCode override, unlike the library.
     */
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
