/*
 * Base activity that starts other activities with optional JSON payloads and shows Toasty
 * messages. Payloads travel in the intent as JSON strings under the keys "data" and "ex_data", so
 * a receiving activity must read those keys and parse them with a matching Gson. attachBaseContext
 * wraps the context in ViewPump, so inflation in every subclass passes through it.
 */
package com.cylelin.android.gpstracker;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ToastActivity extends AppCompatActivity {
    /**
     * Starts nextActivity for a result under requestCode, and the answer comes back to this
     * activity's onActivityResult.
     */
    public <T, V> void startActivityForResultWithData(Gson router, T data, V extra, Class nextActivity, int requestCode) {
        // create an intent
        Intent intent = new Intent(this, nextActivity);
        // add your data to the intent
        if (data != null) {
            // Serialised with the runtime class of data, so fields of a subclass are included even
            // though T is erased. A null data or extra adds no key at all.
            intent.putExtra("data", router.toJson(data, data.getClass()));
        }
        if (extra != null) {
            intent.putExtra("ex_data", router.toJson(extra, extra.getClass()));
        }
        // fire the intent
        startActivityForResult(intent, requestCode);
    }

    public <T, V> void startActivityWithData(Gson router, T data, V extra, Class nextActivity, boolean shouldFinishCurrent) {
        // create an intent
        Intent intent = new Intent(this, nextActivity);
        // add your data to the intent
        if (data != null) {
            intent.putExtra("data", router.toJson(data, data.getClass()));
        }
        if (extra != null) {
            intent.putExtra("ex_data", router.toJson(extra, extra.getClass()));
        }
        // fire the intent
        startActivity(intent);
        // finish runs after startActivity, so this activity closes only once the next one has been
        // requested.
        if (shouldFinishCurrent) {
            finish();
        }
    }

    public void openActivity(Class nextActivity, boolean shouldFinishCurrent) {
        // create an intent
        Intent intent = new Intent(this, nextActivity);
        startActivity(intent);
        if (shouldFinishCurrent) {
            finish();
        }
    }

    @Deprecated
    public void openActivityWithStrings(String data, String ex_data, Class nextActivity, boolean shouldFinishCurrent) {
        // create an intent
        Intent intent = new Intent(this, nextActivity);
        // add your data to the intent
        intent.putExtra("data", data);
        // Both strings are added as given, even null, unlike the Gson variants, which skip null
        // values.
        intent.putExtra("ex_data", ex_data);
        startActivity(intent);
        if (shouldFinishCurrent) {
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context must go to super here, before any view is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void showErrorMessage(String message) {
        // Error toasts are short, while the other kinds stay long.
        Toast toast = Toasty.error(this, message, Toast.LENGTH_SHORT, true);
        toast.show();
    }

    public void showInfoMessage(String message) {
        Toast toast = Toasty.info(this, message, Toast.LENGTH_LONG, true);
        toast.show();
    }

    public void showWarningMessage(String message) {
        Toast toast = Toasty.warning(this, message, Toast.LENGTH_LONG, true);
        toast.show();
    }

    public void showSuccessMessage(String message) {
        Toast toast = Toasty.success(this, message, Toast.LENGTH_LONG, true);
        toast.show();
    }

    public void showDefaultMessage(String message) {
        // Uses the warning style, the same as showWarningMessage.
        Toast toast = Toasty.warning(this, message, Toast.LENGTH_LONG, true);
        toast.show();
    }
}
