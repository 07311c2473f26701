package com.cylelin.android.gpstracker.e;

import android.widget.Filterable;

import androidx.appcompat.app.AppCompatDialog;

import com.cylelin.android.gpstracker.mvp.model.BaseModel;

public abstract class ModelAdapter<T extends BaseModel> extends AppCompatDialog implements Filterable {

    protected ModelAdapter() {
        super(null, 0);
    }
}
