// Stand-in for Fetch2 (com.tonyodev.fetch2), which is not served by Maven Central.
package com.tonyodev.fetch2.fetch;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;
import com.tonyodev.fetch2core.Func2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads one request at a time over HttpURLConnection on a background thread and reports to
 * the listeners and callbacks on the main looper.
 */
public class FetchImpl implements Fetch {

    private static final int TIMEOUT_MILLIS = 20_000;
    private static final long PROGRESS_REPORTING_INTERVAL_MILLIS = 2_000L;

    private final FetchConfiguration fetchConfiguration;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "fetch-download");
        thread.setDaemon(true);
        return thread;
    });
    private final Set<FetchListener> listeners = new LinkedHashSet<>();
    private final Map<Integer, DownloadInfo> downloads = new ConcurrentHashMap<>();
    private volatile boolean closed = false;

    public FetchImpl(FetchConfiguration fetchConfiguration) {
        this.fetchConfiguration = fetchConfiguration;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        DownloadInfo download = new DownloadInfo(request);
        download.status = Status.QUEUED;
        // Downloads live only in this in-memory map and are lost with the instance, while Fetch2
        // keeps them in a database and can find them again after a restart.
        downloads.put(download.id, download);
        uiHandler.post(() -> {
            if (func != null) {
                func.call(request);
            }
            for (FetchListener listener : listenersSnapshot()) {
                listener.onAdded(download);
                // waitingOnNetwork is always false here, and onWaitingNetwork is never called;
                // Fetch2 checks the network and reports a download that is waiting for a
                // connection.
                listener.onQueued(download, false);
            }
        });
        executor.execute(() -> run(download));
        return this;
    }

    @Override
    public Fetch cancel(int id) {
        DownloadInfo download = downloads.get(id);
        if (download != null && (download.status == Status.QUEUED || download.status == Status.DOWNLOADING)) {
            download.status = Status.CANCELLED;
            notifyListeners(listener -> listener.onCancelled(download));
        }
        return this;
    }

    @Override
    public Fetch retry(int id) {
        DownloadInfo download = downloads.get(id);
        if (download != null && (download.status == Status.FAILED || download.status == Status.CANCELLED)) {
            download.status = Status.QUEUED;
            executor.execute(() -> run(download));
        }
        return this;
    }

    @Override
    public Fetch getDownload(int id, Func2<Download> func2) {
        uiHandler.post(() -> func2.call(downloads.get(id)));
        return this;
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
        return this;
    }

    @Override
    public void close() {
        closed = true;
        synchronized (listeners) {
            listeners.clear();
        }
        for (DownloadInfo download : downloads.values()) {
            if (download.status == Status.QUEUED || download.status == Status.DOWNLOADING) {
                download.status = Status.CANCELLED;
            }
        }
        executor.shutdown();
    }

    private void run(DownloadInfo download) {
        if (download.status != Status.QUEUED) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.request.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            for (Map.Entry<String, String> header : download.request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                fail(download, code == HttpURLConnection.HTTP_NOT_FOUND ? Error.HTTP_NOT_FOUND : Error.REQUEST_NOT_SUCCESSFUL, null);
                return;
            }
            if (download.status != Status.QUEUED) {
                return;
            }
            download.total = connection.getContentLengthLong();

            File file = new File(download.request.getFile());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            OutputStream output;
            try {
                // The file is always written from its first byte; Fetch2 can resume a partly
                // downloaded file with a ranged request.
                output = new FileOutputStream(file);
            } catch (IOException e) {
                fail(download, Error.FILE_NOT_CREATED, e);
                return;
            }

            download.status = Status.DOWNLOADING;
            notifyListeners(listener -> listener.onStarted(download, Collections.<DownloadBlock>emptyList(), 1));
            long startTime = SystemClock.elapsedRealtime();
            long lastReportTime = startTime;
            try (InputStream input = connection.getInputStream(); OutputStream out = output) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    if (download.status != Status.DOWNLOADING) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReportTime >= PROGRESS_REPORTING_INTERVAL_MILLIS) {
                        lastReportTime = now;
                        long bytesPerSecond = download.downloaded * 1000 / Math.max(1, now - startTime);
                        long eta = download.total > 0 && bytesPerSecond > 0
                                ? (download.total - download.downloaded) * 1000 / bytesPerSecond : -1;
                        notifyListeners(listener -> listener.onProgress(download, eta, bytesPerSecond));
                    }
                }
            }
            if (download.status != Status.DOWNLOADING) {
                return;
            }
            download.total = download.downloaded;
            download.status = Status.COMPLETED;
            notifyListeners(listener -> listener.onCompleted(download));
        } catch (SocketTimeoutException e) {
            fail(download, Error.CONNECTION_TIMED_OUT, e);
        } catch (UnknownHostException e) {
            fail(download, Error.UNKNOWN_HOST, e);
        } catch (IOException e) {
            fail(download, Error.UNKNOWN, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(DownloadInfo download, Error error, Throwable throwable) {
        download.status = Status.FAILED;
        download.error = error;
        notifyListeners(listener -> listener.onError(download, error, throwable));
    }

    private interface ListenerCall {
        void call(FetchListener listener);
    }

    private void notifyListeners(ListenerCall call) {
        uiHandler.post(() -> {
            for (FetchListener listener : listenersSnapshot()) {
                call.call(listener);
            }
        });
    }

    private ArrayList<FetchListener> listenersSnapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    private static class DownloadInfo implements Download {

        final Request request;
        final int id;
        volatile Status status;
        volatile Error error = Error.NONE;
        volatile long downloaded = 0;
        volatile long total = -1;

        DownloadInfo(Request request) {
            this.request = request;
            this.id = request.getId();
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public Status getStatus() {
            return status;
        }

        @Override
        public int getProgress() {
            if (total < 1) {
                return -1;
            }
            if (downloaded >= total) {
                return 100;
            }
            return (int) (downloaded * 100 / total);
        }

        @Override
        public Error getError() {
            return error;
        }

        @Override
        public Uri getFileUri() {
            return Uri.fromFile(new File(request.getFile()));
        }
    }
}
