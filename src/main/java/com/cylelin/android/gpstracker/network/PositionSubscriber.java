/*
 * Observer for single Position results that hides the view's loading indicator on each item and
 * then passes the position to onPositionSuccess. Failures are logged and only hide the indicator,
 * showing no dialog; an HTTP 401 also calls onSessionExpired. The view is held weakly and checked
 * for null before each use.
 */
package com.cylelin.android.gpstracker.network;

import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import android.util.Log;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class PositionSubscriber extends io.reactivex.observers.DisposableObserver<Position>  {

    private WeakReference<BaseView> viewRef;
    private Position position;

    public PositionSubscriber(BaseView view, Position position) {
        viewRef = new WeakReference<>(view);
        this.position = position;
    }

    @Override
    public void onError(Throwable e) {
        BaseView view = viewRef.get();
        // Every failure is logged with its stack trace before any status check.
        Log.e("PositionSubscriber", "Position request failed", e);

        if (e instanceof HttpException) {
            HttpException error = (HttpException) e;
            Response response = error.response();
            int code = response.code();
            if (code == 401) {
                if (view != null)
                    view.onSessionExpired();
            }
        } else if (e instanceof SocketTimeoutException) {
        } else if (e instanceof IOException) {
        } else {
            e.getMessage();
        }
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onNext(Position p) {
        if (viewRef.get() != null) {
            viewRef.get().hideLoading();
        }
        onPositionSuccess(p);
    }

    /**
     * Subclasses handle the emitted position here; it runs after loading is hidden.
     */
    protected abstract void onPositionSuccess(Position p);

    @Override
    public void onComplete() {
    }
}
