package com.cylelin.android.gpstracker;

import c.b.a.f_2;

import com.cylelin.android.gpstracker.utils.LoadCallback;

import androidx.core.content.ContextCompat;

public class SnackbarActivity extends ButterKnifeViewOperationsActivity {

    public void showToast(String text) {
        f_2.a(this, text, 5000)
                .c();
    }

    public void showAlert(String title, String btn1Txt, String btn2Txt, String btn3Txt, boolean canceled, int layoutResId, LoadCallback callback, int alertType) {
        f_2.a_2 builder = f_2.a(SnackbarActivity.this);
        builder.a(title);
        builder.b(true);
        builder.b();
        builder.a(alertType);
        builder.a(canceled);
        if (layoutResId != 0)
            builder.b(layoutResId);
        if (btn1Txt != null) {
            builder.d(btn1Txt);
            builder.d(ContextCompat.getColor(SnackbarActivity.this, R.color.yellow));
            builder.b(dialog -> {
                callback.onFirstButtonClick();
                dialog.a();
            });
        }

        if (btn2Txt != null) {
            builder.e(btn2Txt);
            builder.e(ContextCompat.getColor(SnackbarActivity.this, R.color.white));
            builder.c(dialog -> {
                callback.onSecondButtonClick();
                dialog.a();
            });
        }

        if (btn3Txt != null) {
            builder.c(btn3Txt);
            builder.c(ContextCompat.getColor(SnackbarActivity.this, R.color.white));
            builder.a(dialog -> {
                callback.onThirdButtonClick();
                dialog.a();
            });
        }

        builder.c();
    }
}
