// Stand-in for XXPermissions' OnPermission (not served by any registry here): the outcome of
// XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all permissions are granted; isAll when none is denied. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions are denied; quick when one of them is denied for good (no prompt will show). */
    void noPermission(List<String> denied, boolean quick);
}
