/*
 * Builds a list dialog from the shared layout, titles it from the data argument, shows the add
 * button and routes three gestures to an AttributeListener. The attribute list can be replaced in
 * two ways. setAttributes also pushes the list into the adapter once the view exists.
 * setAttributesSilently only swaps the field, which onCreateView reads when it builds the adapter.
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
import com.cylelin.android.gpstracker.adapters.AttributeParserQuickAdapter;
import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.utils.AttributeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog listing a model's attributes. The add button asks for a new attribute (onCleared), a tap edits
 * one (onAttributeRemoved) and a long press asks to delete it (onAttributeAdded), as AttributeActionListener
 * handles them.
 */
public class RecyclerViewAttributeFragment extends DialogFragment {

    private List<AttributeParser> attributes = new ArrayList<>();
    private AttributeListener actionListener;
    private AttributeParserQuickAdapter adapter;

    /**
     * The arguments are expected to carry the title string under the key data.
     */
    public static RecyclerViewAttributeFragment newInstance(Bundle arguments) {
        RecyclerViewAttributeFragment fragment = new RecyclerViewAttributeFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);
        TextView title = view.findViewById(R.id.listTitle);
        // Without arguments, or without a data entry, the title is set to null and shows no text.
        title.setText(getArguments() != null ? getArguments().getString("data") : null);

        View addButton = view.findViewById(R.id.listAddButton);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(v -> actionListener.onCleared());

        adapter = new AttributeParserQuickAdapter(attributes);
        // Click handlers read the row from the adapter, not from the attributes field, so they
        // follow whatever list setNewData installed last.
        adapter.setOnItemClickListener((quickAdapter, v, position) ->
                actionListener.onAttributeRemoved(adapter.getItem(position)));
        adapter.setOnItemLongClickListener((quickAdapter, v, position) -> {
            actionListener.onAttributeAdded(adapter.getItem(position));
            // Returning true marks the long press as handled.
            return true;
        });

        RecyclerView recyclerView = view.findViewById(R.id.listRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Only replaces the field; an adapter already built keeps its previous list until
     * setAttributes is called.
     */
    public void setAttributesSilently(List<AttributeParser> attributes) {
        this.attributes = attributes;
    }

    public void setAttributes(List<AttributeParser> attributes) {
        this.attributes = attributes;
        // Before onCreateView the adapter is still null, so only the field changes, and the new
        // list is picked up when the view is built.
        if (adapter != null) adapter.setNewData(attributes);
    }

    public void setActionListener(AttributeListener actionListener) {
        this.actionListener = actionListener;
    }
}
