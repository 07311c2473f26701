// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served by Maven Central.
package com.tonyodev.fetch2;

import android.content.Context;

/**
 * This stub keeps only the application context, while Fetch2's builder also offers settings such
 * as the namespace and the download concurrency limit.
 */
public class FetchConfiguration {

    private final Context appContext;

    private FetchConfiguration(Context appContext) {
        this.appContext = appContext;
    }

    public static class Builder {

        private final Context appContext;

        public Builder(Context context) {
            this.appContext = context.getApplicationContext();
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(appContext);
        }
    }
}
