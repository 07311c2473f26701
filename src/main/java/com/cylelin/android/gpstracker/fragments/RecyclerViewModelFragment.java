/*
 * Shows models with check boxes in the shared list layout, titled from the data argument. The
 * models, the selected ids, a permission and a listener are held in fields and handed to the
 * adapter in onCreateView. After that, the permission, listener and selected-id setters also push
 * their value into the adapter, so they work before or after the view exists. setModels only
 * reaches adapters built later.
 */
package com.cylelin.android.gpstracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.adapters.ModelCheckBoxQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.utils.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing models with check boxes; the checked ones are the ids in selectedIds, and checking or
 * unchecking a row reports the permission to the listener.
 */
public class RecyclerViewModelFragment extends DialogFragment {

    private List<BaseModel> models = new ArrayList<>();
    /**
     * Starts as an empty mutable list, so addSelectedId works before any setSelectedIds call.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private Permission permission;
    private PermissionListener listener;
    private ModelCheckBoxQuickAdapter<BaseModel> adapter;

    public static RecyclerViewModelFragment newInstance(Bundle arguments) {
        RecyclerViewModelFragment fragment = new RecyclerViewModelFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        TextView title = view.findViewById(R.id.listTitle);
        title.setText(getArguments() != null ? getArguments().getString("data") : null);

        adapter = new ModelCheckBoxQuickAdapter<>(models);
        adapter.setPermission(permission);
        adapter.setListener(listener);
        adapter.setSelectedIds(selectedIds);

        RecyclerView recyclerView = view.findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    public void setModels(List<? extends BaseModel> models) {
        // Copies into a new ArrayList, which also widens a list of any BaseModel subtype to the
        // List<BaseModel> the adapter takes.
        this.models = new ArrayList<>(models);
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
        if (adapter != null) adapter.setPermission(permission);
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
        if (adapter != null) adapter.setListener(listener);
    }

    /**
     * Replaces the list and redraws all rows. Later addSelectedId and removeSelectedId calls
     * change this same list object, so the caller's list changes too.
     */
    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
        if (adapter != null) {
            adapter.setSelectedIds(selectedIds);
            adapter.notifyDataSetChanged();
        }
    }

    public void addSelectedId(long id) {
        // Skips ids already present, so this path adds each id at most once; adding 7 twice leaves
        // a single 7. All rows are redrawn because the row of the id is not tracked here.
        if (!selectedIds.contains(id)) selectedIds.add(id);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void removeSelectedId(long id) {
        // Removes by value: removeSelectedId(3) deletes the id 3 wherever it sits, not the element
        // at index 3. An absent id leaves the list unchanged.
        selectedIds.remove(Long.valueOf(id));
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
