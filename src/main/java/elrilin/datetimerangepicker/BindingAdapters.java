/*
 * Binding helper for visibility.
 */
package elrilin.datetimerangepicker;

import android.view.View;

public class BindingAdapters {

    public static void setVisibility(View view, boolean visible) {
        // Hidden means GONE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
