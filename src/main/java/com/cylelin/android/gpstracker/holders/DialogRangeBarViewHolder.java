/*
 * Binds the range-bar dialog's header, range bar and update button, then sets the bar to print its
 * labels with a trailing x.
 */
package com.cylelin.android.gpstracker.holders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appyvet.materialrangebar.RangeBar;

public class DialogRangeBarViewHolder {

    TextView dialogHeader;

    RangeBar rangeBar;

    Button btnUpdate;

    public DialogRangeBarViewHolder(View view) {
        ButterKnife.bind(this, view);
        // The formatter receives each label's text. For example "3" is shown as "3x".
        rangeBar.setFormatter(s -> s + "x");
    }

    public Button getBtnUpdate() {
        return btnUpdate;
    }

    public TextView getDialogHeader() {
        return dialogHeader;
    }

    public RangeBar getRangeBar() {
        return rangeBar;
    }
}
