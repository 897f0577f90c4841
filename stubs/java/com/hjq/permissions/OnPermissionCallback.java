// Stand-in for XXPermissions' (com.hjq.permissions) result callback: written from the app's callers, no vendor code.
package com.hjq.permissions;

import java.util.List;

/**
 * Outcome of XXPermissions.request, on the main thread.
 */
public interface OnPermissionCallback {

    /**
     * Some or all (all == true) of the requested permissions are granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some permissions were refused; never is true when the system will not ask again.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
