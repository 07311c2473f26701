/*
 * Base RxJava observer for API calls that reports back to a BaseView. Each emitted item first
 * hides the view's loading indicator and then goes to the subclass's onSuccess, while a failure
 * becomes a title and message shown with showConfirm. HTTP 401 also calls onSessionExpired, other
 * 4xx responses get text cut from the error body, and 5xx and transport errors get fixed messages.
 * The view is held weakly, so every UI call is skipped once it has been collected.
 */
package com.cylelin.android.gpstracker.network;

import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ApiSubscriber<T>  extends io.reactivex.observers.DisposableObserver<T>  {

    /**
     * Weak so a pending request does not keep a finished screen alive.
     */
    private WeakReference<BaseView> viewRef;

    public ApiSubscriber(BaseView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        BaseView view = viewRef.get();

        String title = "Error";
        String msg = "";

        if (e instanceof HttpException) {
            HttpException error = (HttpException) e;
            Response response = error.response();
            int code = response.code();
            // The raw error body replaces the default text when it is non-empty; a read failure
            // keeps the default.
            if (code == 401) {
                msg = "You don't have permission to access this resource";
                try {
                    String eMsg = response.errorBody().string();
                    if (!eMsg.isEmpty())
                        msg = eMsg;
                } catch (IOException ex) {
                }

                if (view != null)
                    view.onSessionExpired();
            }
            else if ( code >= 400 && code < 500) {
                msg = extractErrorMessage(response);
            }
            else if ( code >= 500 && code < 600) {
                msg = "Something wrong happened in the server";
            }
            else {
                msg = "Something wrong happened";
            }
        } else if (e instanceof SocketTimeoutException) {
            msg = "It's taking too time to get the response";
            title = "Timeout";
        } else if (e instanceof IOException) {
            msg = "Unable to make Network call";
            title = "Network error";
        } else {
            msg = e.getMessage();
        }
        if (view != null) {
            view.hideLoading();
            view.showConfirm(title, msg);
        }
    }

    /**
     * Keeps only the server text before the first marker found, tried in the order below; with no
     * marker or an unreadable body the generic default stays. Example: "Duplicate entry for key
     * uk_user_email - MySQLIntegrityConstraintViolationException ..." becomes "Duplicate entry for
     * key Email".
     */
    private String extractErrorMessage(Response response) {
        String msg = "Something wrong happened during call";
        try {
            String eText = response.errorBody().string();
            if (eText.contains(" - SecurityException")) {
                int idx = eText.indexOf(" - SecurityException");
                msg = eText.substring(0, idx);
            }
            else if (eText.contains(" - MySQLIntegrityConstraintViolationException")) {
                int idx = eText.indexOf(" - MySQLIntegrityConstraintViolationException");
                msg = eText.substring(0, idx);
                msg = mapUniqueKeyMessage(msg);
            }
            else if (eText.contains(" - IllegalArgumentException")) {
                int idx = eText.indexOf(" - IllegalArgumentException");
                msg = eText.substring(0, idx);
            }
            else if (eText.contains(" - RuntimeException")) {
                int idx = eText.indexOf(" - RuntimeException");
                msg = eText.substring(0, idx);
            }
            System.out.println(msg);
        }
        catch (IOException ex) {
            ;
        }
        return msg;
    }
    /**
     * Only the first of the three key names found, checked in this order, is replaced with its
     * label; other text returns unchanged.
     */
    private String mapUniqueKeyMessage(String msg) {
        String id = "uk_device_uniqueid";
        String id2 = "uk_user_username";
        String id3 = "uk_user_email";
        if (msg.contains(id))
            return msg.replace(id, "IMEI");
        if (msg.contains(id2))
            return msg.replace(id2, "Username");
        if (msg.contains(id3))
            return msg.replace(id3, "Email");
        return msg;
    }

    @Override
    public void onNext(T t) {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
        // The indicator is hidden before onSuccess runs, so anything the subclass does there
        // happens with loading already off.
        onSuccess(t);
    }

    protected abstract void onSuccess(T t);

    public WeakReference<BaseView> getViewRef() {
        return viewRef;
    }
}
