/*
 * ApiSubscriber variant that keeps the parent's onNext and onSuccess flow but replaces its error
 * handling. Unlike ApiSubscriber, a 401 shows the message without calling onSessionExpired, and
 * other 4xx responses show a fixed message instead of text taken from the error body. Timeouts,
 * network errors and other failures get the same titles and messages as in the parent.
 */
package com.cylelin.android.gpstracker.network;

import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ErrorMessageSubscriber<T> extends ApiSubscriber<T> {

    public ErrorMessageSubscriber(BaseView v) {
        super(v);
    }

    @Override
    public void onError(Throwable e) {
        // The view comes from the parent's weak reference, so a discarded screen gets no dialog.
        BaseView view = getViewRef().get();

        String title = "Error";
        String msg = "";

        if (e instanceof HttpException) {
            HttpException error = (HttpException) e;
            Response<?> response = error.response();
            int code = response.code();
            if (code == 401) {
                msg = "You don't have permission to access this resource";
                try {
                    String eMsg = response.errorBody().string();
                    if (!eMsg.isEmpty()) {
                        msg = eMsg;
                    }
                } catch (IOException ex) {
                }
            }
            else if ( code >= 400 && code < 500) {
                msg = "Something wrong happened during call";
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
}
