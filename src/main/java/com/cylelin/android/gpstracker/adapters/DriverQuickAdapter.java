/*
 * List adapter that shows each Driver as one row with its name and, below it, an Identifier line
 * holding the driver's unique id.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Driver;

import java.util.List;

public class DriverQuickAdapter extends BaseQuickAdapter<Driver, BaseViewHolder> {
    public DriverQuickAdapter(List<Driver> driverList) {
        super(R.layout.list_item_my_drivers, driverList);
    }


    @Override
    protected void convert(BaseViewHolder helper, Driver driver) {
        // The id is joined as a string, so a null id shows as Identifier: null.
        helper.setText(R.id.txtName, driver.getName())
                .setText(R.id.txtDescription, "Identifier: " + driver.getUniqueId());
    }
}
