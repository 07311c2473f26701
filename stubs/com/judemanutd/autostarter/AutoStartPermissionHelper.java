// Stand-in for AutoStarter (com.github.judemanutd:autostarter, on JitPack, not Maven Central): the real
// helper opens a phone maker's own auto-start settings screen; no such screen is known here, so it is
// reported unavailable and nothing is opened.
package com.judemanutd.autostarter;

import android.content.Context;

public class AutoStartPermissionHelper {
    private static final AutoStartPermissionHelper INSTANCE = new AutoStartPermissionHelper();

    private AutoStartPermissionHelper() {
    }

    public static AutoStartPermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean isAutoStartPermissionAvailable(Context context) {
        return false;
    }

    public boolean getAutoStartPermission(Context context) {
        return false;
    }
}
