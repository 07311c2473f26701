/*
 * Multi-type list adapter for devices shown on the map; each item's wrapped object is rendered as
 * a Device with name, model, category and mobile number lines behind their labels.
 */
package com.cylelin.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.MultipleItemDeviceOnMap;

public class DeviceMapQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItemDeviceOnMap, BaseViewHolder> {

    protected DeviceMapQuickAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItemDeviceOnMap multipleItemDeviceOnMap) {
        // Each MultipleItemDeviceOnMap must wrap a Device, since an object of any other type makes
        // this cast throw ClassCastException.
        Device device = (Device) multipleItemDeviceOnMap.getObject();
        helper.setText(R.id.txtName, device.getName())
                .setText(R.id.txtDeviceModel, "Model: " + device.getModel())
                .setText(R.id.txtVehicleCategory, "Category: " + device.getCategory())
                .setText(R.id.txtMobileNumber, "Mobile: " + device.getPhone());
    }
}
