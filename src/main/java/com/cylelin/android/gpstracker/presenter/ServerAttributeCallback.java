/*
 * Shows a fuel reading attribute value in a message after decoding it from Base64.
 */
package com.cylelin.android.gpstracker.presenter;

import com.google.android.gms.common.util.Base64Utils;
import com.cylelin.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import com.cylelin.android.gpstracker.mvp.view.BaseView;
import com.cylelin.android.gpstracker.network.ApiSubscriber;

class ServerAttributeCallback extends ApiSubscriber<DeviceFuelReadingAttributeValue> {
    final ServerPresenter serverPresenter;

    ServerAttributeCallback(ServerPresenter serverPresenter, BaseView view) {
        super(view);
        this.serverPresenter = serverPresenter;
    }

    @Override
    public void onSuccess(DeviceFuelReadingAttributeValue value) {
        // The decoded bytes are turned into text with the platform's default charset, as new
        // String(byte[]) does.
        serverPresenter.view.showMessage("Attribute", new String(Base64Utils.decode(value.getValue())));
    }
}
