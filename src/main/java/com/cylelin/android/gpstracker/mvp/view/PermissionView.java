package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Permission;

public interface PermissionView extends BaseView{
    /**
     * get result of insert operation.
     */
    void onPermissionAttached(Permission permission);
    /**
     * get result of delete operation.
     */
    void onPermissionDeleted(Permission permission);
    /**
     * show error message in view
     * @param errorMessage
     */
    void showErrorMessage(String errorMessage);

}
