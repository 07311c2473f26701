/*
 * Adds Flashbar notices to activities: a plain timed message and a configurable alert with up to
 * three action buttons. In showAlert each button is added only when its text is non-null, and each
 * calls a different LoadCallback method before dismissing the bar: positive calls onLoadSucceeded,
 * primary onLoadStarted and negative onLoadFailed.
 */
package com.cylelin.android.gpstracker;

import com.andrognito.flashbar.Flashbar;

import com.cylelin.android.gpstracker.utils.LoadCallback;

import androidx.core.content.ContextCompat;

public class SnackbarActivity extends ButterKnifeViewOperationsActivity {

    /**
     * A message-only bar shown for 5000 ms.
     */
    public void showToast(String text) {
        new Flashbar.Builder(this).message(text).duration(5000)
                .show();
    }

    /**
     * alertType is passed as the bar duration, canceled turns on dismissal by tapping outside, and
     * a layoutResId of 0 keeps the default background. callback has to be non-null whenever any
     * button text is given, because the tap listeners call it.
     */
    public void showAlert(String title, String btn1Txt, String btn2Txt, String btn3Txt, boolean canceled, int layoutResId, LoadCallback callback, int alertType) {
        Flashbar.Builder builder = new Flashbar.Builder(SnackbarActivity.this);
        builder.title(title);
        builder.castShadow(true);
        builder.enableSwipeToDismiss();
        builder.duration(alertType);
        if (canceled) builder.dismissOnTapOutside();
        if (layoutResId != 0)
            builder.backgroundDrawable(layoutResId);
        if (btn1Txt != null) {
            builder.positiveActionText(btn1Txt);
            // The positive action uses yellow text, while the other two use white.
            builder.positiveActionTextColor(ContextCompat.getColor(SnackbarActivity.this, R.color.yellow));
            builder.positiveActionTapListener(dialog -> {
                callback.onLoadSucceeded();
                dialog.dismiss();
            });
        }

        if (btn2Txt != null) {
            builder.primaryActionText(btn2Txt);
            builder.primaryActionTextColor(ContextCompat.getColor(SnackbarActivity.this, R.color.white));
            builder.primaryActionTapListener(dialog -> {
                callback.onLoadStarted();
                dialog.dismiss();
            });
        }

        if (btn3Txt != null) {
            builder.negativeActionText(btn3Txt);
            builder.negativeActionTextColor(ContextCompat.getColor(SnackbarActivity.this, R.color.white));
            builder.negativeActionTapListener(dialog -> {
                callback.onLoadFailed();
                dialog.dismiss();
            });
        }

        builder.show();
    }
}
