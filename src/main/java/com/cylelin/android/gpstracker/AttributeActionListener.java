/*
 * Routes callbacks from the attribute list back to the owning AttributesActivity, using the user
 * and model the list was opened for. A cleared event opens the attribute editor with nothing
 * preselected. An added event asks for confirmation and then deletes that attribute's key from the
 * model. A removed event opens the editor on that attribute.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.AttributeParser;
import com.cylelin.android.gpstracker.mvp.model.ExtendedModel;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.AttributeListener;

class AttributeActionListener implements AttributeListener {
    final AttributesActivity owner;
    final User user;
    final ExtendedModel model;

    AttributeActionListener(AttributesActivity activity, User user, ExtendedModel model) {
        this.owner = activity;
        this.user = user;
        this.model = model;
    }

    @Override
    public void onCleared() {
        owner.showAttributeDialog(user, model, owner.attributes, null);
    }

    @Override
    public void onAttributeAdded(AttributeParser attribute) {
        owner.showConfirmDialog("Are you sure?", "Can't recover the attribute.", "Delete!", sweetAlertDialog -> {
            // Runs from the dialog's confirm callback; afterwards the list is rebuilt from the
            // model so the deleted key no longer shows.
            model.getAttributes().remove(attribute.getKey());
            if (owner.attributeFragment != null)
                owner.attributeFragment.setAttributes(owner.filterAttributes(model, owner.attributes));
            sweetAlertDialog.dismissWithAnimation();
        });
    }

    @Override
    public void onAttributeRemoved(AttributeParser attribute) {
        owner.showAttributeDialog(user, model, owner.attributes, attribute);
    }
}
