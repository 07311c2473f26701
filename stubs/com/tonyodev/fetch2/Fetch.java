// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served by Maven Central.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2.fetch.FetchImpl;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

/**
 * In Fetch2 a call on an instance after close() throws a FetchException; FetchImpl in this stub
 * does not check for that.
 */
public interface Fetch {

    boolean isClosed();

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch cancel(int id);

    Fetch retry(int id);

    Fetch getDownload(int id, Func2<Download> func2);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    void close();

    final class Impl {

        private static FetchConfiguration defaultFetchConfiguration;
        private static Fetch defaultFetchInstance;

        private Impl() {
        }

        public static synchronized void setDefaultInstanceConfiguration(FetchConfiguration fetchConfiguration) {
            defaultFetchConfiguration = fetchConfiguration;
            // A new configuration (a new application) starts a new default instance.
            if (defaultFetchInstance != null) {
                defaultFetchInstance.close();
                defaultFetchInstance = null;
            }
        }

        public static synchronized Fetch getDefaultInstance() {
            if (defaultFetchConfiguration == null) {
                // Fetch2 throws its own FetchException when no configuration is set; this stub
                // throws IllegalStateException instead.
                throw new IllegalStateException("Global Fetch Configuration not set");
            }
            if (defaultFetchInstance == null || defaultFetchInstance.isClosed()) {
                defaultFetchInstance = new FetchImpl(defaultFetchConfiguration);
            }
            return defaultFetchInstance;
        }
    }
}
