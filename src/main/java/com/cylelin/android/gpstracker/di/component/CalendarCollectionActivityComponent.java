/*
 * Interface with one inject method that takes a CalendarCollectionActivity instance.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.CalendarCollectionActivity;

public interface CalendarCollectionActivityComponent {
  void inject(CalendarCollectionActivity activity);
}
