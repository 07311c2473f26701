/*
 * Builds one selectable row of a group tree: a checkbox, an expand arrow, an icon and the group
 * name. createNodeView inflates and binds the row and syncs the checkbox with the node's
 * selection. A checkbox change writes the new state back to the node and reports the group to the
 * GroupSelectionListener. The tree view calls toggle to swap the arrow image and
 * toggleSelectionMode to show or hide the checkbox.
 */
package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Group;

public class SelectGroupHolder extends com.unnamed.b.atv.model.TreeNode.BaseNodeViewHolder<Group> {

    public interface GroupSelectionListener {
        void onSelectionChanged(Group group);
    }

    /**
     * Must be set before the checkbox can change, since the change handler calls it unguarded.
     */
    private GroupSelectionListener listener;

    CheckBox nodeSelector;
    ImageView arrowView;

    ImageView icon;

    TextView tvValue;

    public SelectGroupHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final com.unnamed.b.atv.model.TreeNode adapter, final Group group) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_selectable_header, null, false);
        ButterKnife.bind(this, convertView);

        tvValue.setText(group.getName());
        icon.setImageResource(R.drawable.group_blue);

        // Leaf rows drop the arrow entirely (GONE), so it takes no space. Non-leaf rows keep the
        // layout's visibility.
        if (adapter.isLeaf()) {
            arrowView.setVisibility(View.GONE);
        }

        arrowView.setImageResource(R.drawable.down_black);
        arrowView.setOnClickListener(v -> super.tView.toggleNode(adapter));
        // The checkbox is synced before its listener is attached, so restoring the saved state
        // does not report a selection change.
        nodeSelector.setChecked(adapter.isSelected());
        // The node is updated before the listener runs, so the listener sees the new selection.
        // For example, ticking a row sets the node selected and then reports that row's group.
        nodeSelector.setOnCheckedChangeListener((buttonView, isChecked) -> {
            adapter.setSelected(isChecked);
            listener.onSelectionChanged(group);
        });

        return convertView;
    }

    public void setListener(GroupSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle(boolean expand) {
        arrowView.setImageResource(expand ? R.drawable.down_black : R.drawable.up_black);
    }

    @Override
    public void toggleSelectionMode(boolean enable) {
        nodeSelector.setVisibility(enable ? View.VISIBLE : View.GONE);
        // If the node's state differs from the checkbox, this setChecked fires the change handler
        // from createNodeView. That handler writes the same value back to the node and notifies
        // the listener.
        nodeSelector.setChecked(mNode.isSelected());
    }

}
