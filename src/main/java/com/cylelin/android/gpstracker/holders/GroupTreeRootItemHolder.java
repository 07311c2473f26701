/*
 * Builds one row of a group tree for the tree-view library's node: it shows the group name, an
 * expand arrow and add, edit and attribute-menu icons. createNodeView inflates and binds the row,
 * then wires each icon. The arrow asks the tree view to toggle the node, and the library then
 * calls toggle to swap the arrow image. The other three icons forward the node, the group and, for
 * the menu, the tapped view to the ItemActionListener set with setListener.
 */
package com.cylelin.android.gpstracker.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.TreeNode;

/**
 * The type parameter is the app's own TreeNode model, while the fully qualified TreeNode is the
 * library's node that owns this holder.
 */
public class GroupTreeRootItemHolder extends com.unnamed.b.atv.model.TreeNode.BaseNodeViewHolder<TreeNode> {

    /**
     * Callbacks for the row's icons. Each receives the library node and its app TreeNode value.
     */
    public interface ItemActionListener {
        void onAdd(com.unnamed.b.atv.model.TreeNode adapter, TreeNode rootItem);

        void onEdit(com.unnamed.b.atv.model.TreeNode adapter, TreeNode rootItem);

        void onAttributeMenu(com.unnamed.b.atv.model.TreeNode adapter, TreeNode rootItem, View view);
    }

    /**
     * Must be set before any of the add, edit or menu icons is tapped, because the click handlers
     * call it without a null check.
     */
    private ItemActionListener listener;

    ImageView arrowView;

    TextView txtName;

    ImageView add;

    ImageView attributeMenu;

    ImageView edit;

    ImageView icon;

    LinearLayout pictureWrapper;

    public GroupTreeRootItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final com.unnamed.b.atv.model.TreeNode adapter, final TreeNode group) {
        // The row is inflated without a parent, and then bound so all fields point into this new
        // view.
        View convertView = LayoutInflater.from(context).inflate(R.layout.list_item_group_details_linear, null, false);
        ButterKnife.bind(this, convertView);

        txtName.setText(group.getGroup().getName());

        // INVISIBLE rather than GONE keeps the arrow's space on leaf rows, so names stay aligned
        // with expandable rows.
        if (adapter.isLeaf()) {
            arrowView.setVisibility(View.INVISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
        }

        arrowView.setImageResource(R.drawable.down_black);
        icon.setImageResource(R.drawable.group_blue);
        arrowView.setOnClickListener(v -> {
            // Expanding or collapsing is left to the tree view held by the base holder.
            GroupTreeRootItemHolder.super.tView.toggleNode(adapter);
        });

        add.setOnClickListener(v -> listener.onAdd(adapter, group));

        // The icon itself is passed along so the listener can anchor a menu to it.
        attributeMenu.setOnClickListener(v -> listener.onAttributeMenu(adapter, group, attributeMenu));

        edit.setOnClickListener(v -> listener.onEdit(adapter, group));

        return convertView;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle(boolean expand) {
        // Expanded shows the down arrow and collapsed the up arrow. The row starts with the down
        // arrow set in createNodeView.
        arrowView.setImageResource(expand ? R.drawable.down_black : R.drawable.up_black);
    }

}
