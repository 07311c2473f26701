package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Permission;

/**
 * Listener for permissions being added or removed
 */
public interface PermissionListener {
    void onPermissionAdded(Permission permission);

    void onPermissionRemoved(Permission permission);
}
