/*
 * Answers role and quota questions about a User from its admin, distributor, user limit, readonly
 * and prepaid point fields. The role checks treat a null user as having no role, while the point
 * checks dereference the user and so need a non-null one.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.User;

public class UserRoles {
    public static boolean hasManagementRights(User user) {
        // Any non-zero user limit, distributor flag or admin flag grants management rights.
        return hasUserLimit(user)
                || isDistributor(user)
                || isAdmin(user);
    }

    public static boolean isDeviceMaidenExhausted(User user) {
        // Only prepaid users can run out; a count of 0 or below counts as exhausted.
        return user.isPrepaid() && user.getDeviceMaidenPoints() < 1;
    }

    public static boolean isDeviceRevivalExhausted(User user) {
        return user.isPrepaid() && user.getDeviceRevivalPoints() < 1;
    }

    public static boolean isDeviceReadonlyRestricted(User user) {
        return !isAdmin(user) && isDeviceReadonlyUser(user);
    }

    public static boolean isReadonlyRestricted(User user) {
        return !isAdmin(user) && isReadonlyUser(user);
    }

    public static boolean hasFullAccess(User user) {
        // Admins, distributors and users with a limit therefore never have full access.
        return !hasManagementRights(user) && !isReadonlyRestricted(user);
    }

    public static boolean isUserMaidenExhausted(User user) {
        return user.isPrepaid() && user.getUserMaidenPoints() < 1;
    }

    public static boolean isUserRevivalExhausted(User user) {
        return user.isPrepaid() && user.getUserRevivalPoints() < 1;
    }

    public static boolean isDistributorOrLimited(User user) {
        return isDistributor(user) || hasUserLimit(user);
    }

    public static boolean isAdmin(User user) {
        return user != null && user.isAdministrator();
    }

    public static boolean isAdminOrDistributor(User user) {
        return isAdmin(user) || isDistributor(user);
    }

    public static boolean isDistributor(User user) {
        return user != null && user.isDistributor();
    }

    public static boolean hasUserLimit(User user) {
        return user != null && user.getUserLimit() != 0;
    }

    public static boolean isLimitedUser(User user) {
        // Unlike hasUserLimit, excludes admins and distributors even when they have a user limit.
        return user != null && !UserRoles.isAdmin(user) && user.getUserLimit() != 0 && !user.isDistributor();
    }

    /**
     * Checks if device mode is read only
     *
     * @return true if yes
     */
    private static boolean isDeviceReadonlyUser(User user) {
        return user != null && user.isDeviceReadonly();
    }

    private static boolean isReadonlyUser(User user) {
        return user != null && user.isReadonly();
    }
}
