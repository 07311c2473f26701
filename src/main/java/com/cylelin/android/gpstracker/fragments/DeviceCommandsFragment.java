/*
 * Shows a list of commands in the shared list layout with its title hidden, and reports the tapped
 * one to a listener. The adapter is built from the commands field once, in onCreateView. Each tap
 * looks up commands.get(position) and calls listener, so both must be set before the user can tap.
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
import com.cylelin.android.gpstracker.adapters.DeviceCommandsQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing the commands a device can be sent; a tap hands the command to the listener.
 */
public class DeviceCommandsFragment extends DialogFragment {

    /**
     * Defaults to an empty list, so onCreateView can build the adapter even when setCommands was
     * never called.
     */
    private List<Command> commands = new ArrayList<>();
    private OnCommandSelectedListener listener;

    public interface OnCommandSelectedListener {
        void onCommandSelected(Command command);
    }

    public static DeviceCommandsFragment newInstance() {
        return new DeviceCommandsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        view.findViewById(R.id.listTitle).setVisibility(View.GONE);

        DeviceCommandsQuickAdapter adapter = new DeviceCommandsQuickAdapter(commands);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> listener.onCommandSelected(commands.get(position)));

        RecyclerView recyclerView = view.findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Takes the caller's list as is, without copying it. onCreateView reads it, so it should be
     * set before the dialog is shown.
     */
    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    public void setListener(OnCommandSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Alias for setListener; both write the same field, so whichever is called last wins.
     */
    public void setOnCommandSelectedListener(OnCommandSelectedListener listener) {
        setListener(listener);
    }
}
