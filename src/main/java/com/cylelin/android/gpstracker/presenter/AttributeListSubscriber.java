/*
 * Receives the fetched attribute list for AttributesPresenter and passes it to one of four view
 * methods. The method is chosen from the presenter's package-visible state as it stands when the
 * result arrives.
 */
package com.cylelin.android.gpstracker.presenter;

import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.network.ApiSubscriber;
import com.cylelin.android.gpstracker.mvp.view.BaseView;

import java.util.List;

class AttributeListSubscriber extends ApiSubscriber<List<Attribute>> {
    final AttributesPresenter presenter;

    AttributeListSubscriber(AttributesPresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(List<Attribute> attributes) {
        presenter.view.hideLoading();
        // The checks run in order, so group mode wins over any set user, group or device. If none
        // of them applies, the list is dropped after the loading indicator is hidden.
        if (presenter.groupMode) {
            presenter.view.addAttributes(attributes);
        } else if (presenter.user != null) {
            presenter.view.updateAttributes(attributes);
        } else if (presenter.group != null) {
            presenter.view.removeAttributes(attributes);
        } else if (presenter.device != null) {
            presenter.view.setAttributes(attributes);
        }
    }
}
