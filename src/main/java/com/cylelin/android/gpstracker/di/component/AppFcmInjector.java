/*
 * Contract with a single inject method taking an AppFcmReceiverData instance.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.fcm.AppFcmReceiverData;

public interface AppFcmInjector {

    void inject(AppFcmReceiverData appFcmReceiverData);
}
