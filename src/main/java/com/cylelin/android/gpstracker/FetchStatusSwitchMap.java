/*
 * Maps each download Status to a small case number through its enum ordinal, so switch statements
 * on Status hold even if the library's enum order changes.
 */
package com.cylelin.android.gpstracker;

import com.tonyodev.fetch2.Status;

// lookup table from download status to switch case index
class FetchStatusSwitchMap {
    static final int[] $SwitchMap$com$tonyodev$fetch2$Status = new int[Status.values().length];

    static {
        try {
            // Each entry has its own try, so a constant missing at runtime throws
            // NoSuchFieldError, which is skipped. That slot, like every status not listed, stays
            // 0, which matches none of the numbers 1 to 4.
            $SwitchMap$com$tonyodev$fetch2$Status[Status.QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tonyodev$fetch2$Status[Status.ADDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tonyodev$fetch2$Status[Status.DOWNLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$tonyodev$fetch2$Status[Status.COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }

    FetchStatusSwitchMap() {
    }
}
