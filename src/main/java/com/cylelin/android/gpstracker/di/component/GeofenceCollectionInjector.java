/*
 * Lets a component fill a GeofenceCollectionActivity's injected members through one inject call.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GeofenceCollectionActivity;

public interface GeofenceCollectionInjector {

    void inject(GeofenceCollectionActivity activity);
}
