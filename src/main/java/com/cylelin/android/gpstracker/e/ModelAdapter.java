/*
 * Abstract base that is an AppCompatDialog and also Filterable. Subclasses must supply getFilter
 * and are built with theme id 0, so the dialog takes its theme from the context.
 */
package com.cylelin.android.gpstracker.e;

import android.content.Context;
import android.widget.Filterable;

import androidx.appcompat.app.AppCompatDialog;

import com.cylelin.android.gpstracker.mvp.model.BaseModel;

public abstract class ModelAdapter<T extends BaseModel> extends AppCompatDialog implements Filterable {

    protected ModelAdapter(Context context) {
        super(context, 0);
    }
}
