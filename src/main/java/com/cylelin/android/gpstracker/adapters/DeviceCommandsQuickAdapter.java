/*
 * List adapter that shows each Command as a single row holding its description in the command view
 * of the list_item_commands layout; no click handling is set here.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Command;

import java.util.List;

public class DeviceCommandsQuickAdapter extends BaseQuickAdapter<Command, BaseViewHolder> {

    public DeviceCommandsQuickAdapter(List<Command> commandList) {
        super(R.layout.list_item_commands, commandList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Command command) {
        helper.setText(R.id.command, command.getDescription());
    }
}
