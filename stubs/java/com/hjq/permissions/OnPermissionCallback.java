/*
 * Stand-in for the callback of the XXPermissions library (com.hjq.permissions), which no registry
 * serves. Only the members this app calls.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all permissions were granted; all is true when every requested one was. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were denied; never is true when Android will no longer ask for one of them. */
    void onDenied(List<String> permissions, boolean never);
}
