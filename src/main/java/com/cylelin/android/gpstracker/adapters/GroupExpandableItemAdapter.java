/*
 * Shows groups as a two-level expandable list. View type 0 rows wrap a Group in a GroupLevel0Item
 * that can expand or collapse, and type 1 rows hold a plain Group. Clicks on a row or its menu
 * icon, and on the add icon of type 0 rows, are forwarded to the OnGroupActionListener in the
 * listener field, together with the group that the row shows.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.GroupLevel0Item;

public class GroupExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private OnGroupActionListener listener;

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                GroupLevel0Item lv0 = (GroupLevel0Item) item;
                // The arrow icon follows the expanded state, so it is set on every bind and stays
                // correct after an expand or collapse redraws the row.
                helper.setText(R.id.txtName, lv0.getGroup().getName())
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.drawable.ic_arrow_back_black_24dp : R.drawable.ic_arrow_forward_black_24dp);

                helper.getView(R.id.iv).setOnClickListener(v -> {
                    // The position is read when the click happens, not at bind time, because
                    // expanding or collapsing earlier rows shifts later positions.
                    int pos = helper.getAdapterPosition();
                    if (lv0.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });

                helper.getView(R.id.add).setOnClickListener(v -> {
                    listener.onGroupAddClick(lv0.getGroup());
                });

                ImageView ivMore = helper.getView(R.id.attribute_menu);
                ivMore.setOnClickListener(v -> listener.onGroupMenuClick(lv0.getGroup(), ivMore));

                helper.itemView.setOnClickListener(v -> listener.onGroupClick(lv0.getGroup()));
                break;
            case 1:
                // Level-one rows have no expand arrow or add button, so only row clicks and menu
                // clicks are forwarded.
                Group lv1 = (Group) item;
                helper.setText(R.id.txtName, lv1.getName());

                helper.itemView.setOnClickListener(v -> listener.onGroupClick(lv1));

                ImageView ivMenu = helper.getView(R.id.attribute_menu);
                ivMenu.setOnClickListener(v -> listener.onGroupMenuClick(lv1, ivMenu));
                break;
        }

    }

    protected GroupExpandableItemAdapter() {
        super(null);
    }

    public interface OnGroupActionListener {
        void onGroupClick(Group target);

        void onGroupMenuClick(Group target, View view);

        void onGroupAddClick(Group target);
    }
}
