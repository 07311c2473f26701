/*
 * Shows the given intervals in the shared list layout with its title hidden, and sends a tapped
 * row to one of two callback methods. setOptions and setCallback belong before the view is
 * created. The adapter is built from the options list once, in onCreateView. A tap dereferences
 * callback, so it must be set by the time the user can tap.
 */
package com.cylelin.android.gpstracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.DateIntervalQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.CustomDateTimeInterval;
import com.cylelin.android.gpstracker.mvp.model.DATE_INTERVAL_MODE;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing date intervals; the custom one asks the callback for a picker, the others are handed over.
 */
public class DateIntervalFragment extends DialogFragment {

    /**
     * Starts empty, so a dialog shown without setOptions lists no rows.
     */
    private List<CustomDateTimeInterval> options = new ArrayList<>();
    private DateIntervalListener callback;

    public interface DateIntervalListener {
        void onCustomSelected();

        void onIntervalSelected(CustomDateTimeInterval interval);
    }

    public static DateIntervalFragment newInstance() {
        return new DateIntervalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        view.findViewById(R.id.listTitle).setVisibility(View.GONE);

        DateIntervalQuickAdapter adapter = new DateIntervalQuickAdapter(options);
        // The handler reads the options field at tap time and looks up the row by position. A
        // CUSTOM row calls onCustomSelected without the interval. Any other mode passes the
        // interval itself; for example, a LAST_WEEK row reaches onIntervalSelected.
        adapter.setOnItemClickListener((quickAdapter, v, position) -> {
            CustomDateTimeInterval interval = options.get(position);
            if (interval.getDateIntervalMode() == DATE_INTERVAL_MODE.CUSTOM) callback.onCustomSelected();
            else callback.onIntervalSelected(interval);
        });

        RecyclerView recyclerView = view.findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void setOptions(List<CustomDateTimeInterval> options) {
        this.options = options;
    }

    public void setCallback(DateIntervalListener callback) {
        this.callback = callback;
    }
}
