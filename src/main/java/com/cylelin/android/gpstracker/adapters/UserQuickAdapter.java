/*
 * Lists users in the list_item_users layout and supplies the match test used by the inherited
 * filtering. All times are formatted with the current user's settings, not those of the listed
 * user. When an action listener is given, each row shows two buttons that report the user as added
 * or removed. With no listener, the buttons are hidden.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.e.ItemChangeListener;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.EmptyCheck;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

import java.util.List;

public class UserQuickAdapter extends JackQuickAdapter<User> {
    private User currentUser;
    private ItemChangeListener<User> actionListener;

    public UserQuickAdapter(User currentUser, List<User> users, ItemChangeListener<User> actionListener) {
        super(R.layout.list_item_users, users);
        this.currentUser = currentUser;
        this.actionListener = actionListener;
    }

    /**
     * A user matches when containsIgnoreSpaces finds the query in the name, username, phone or
     * email, or in the device or user limit turned into text by String.valueOf. For example, a
     * limit of 100 is tested as "100".
     */
    @Override
    boolean matches(User data, String query) {
        return containsIgnoreSpaces(data.getName(), query)
                || containsIgnoreSpaces(data.getUsername(), query)
                || containsIgnoreSpaces(data.getPhone(), query)
                || containsIgnoreSpaces(String.valueOf(data.getDeviceLimit()), query)
                || containsIgnoreSpaces(String.valueOf(data.getUserLimit()), query)
                || containsIgnoreSpaces(data.getEmail(), query);
    }

    @Override
    protected void convert(BaseViewHolder helper, User user) {

        helper.setText(R.id.txtName, "Name: " + user.getName())
                .setText(R.id.txtEmail, "Email: " + user.getEmail())
                .setText(R.id.txtUserName, "Username: " + user.getUsername())
                .setText(R.id.txtDisabled, "Account Disabled: " + (user.isDisabled() ? "YES" : "NO"))
                .setText(R.id.txtMobileNumber, "Mobile: " + user.getPhone());

        // Creation and expiration lines appear only for non-blank values. Otherwise they are
        // hidden, so recycled rows don't show old text.
        if (!EmptyCheck.isBlank(user.getCreationTime())) {
            helper.setVisible(R.id.txtCreation, true);
            helper.setText(R.id.txtCreation, "Creation Time: " + UnitFormatter.formatDateTime(currentUser, user.getCreationTime()));
        } else helper.setVisible(R.id.txtCreation, false);

        if (!EmptyCheck.isBlank(user.getExpirationTime())) {
            helper.setVisible(R.id.txtExpiration, true);
            helper.setText(R.id.txtExpiration, "Expiration Time: " + UnitFormatter.formatDateTime(currentUser, user.getExpirationTime()));
        } else helper.setVisible(R.id.txtExpiration, false);

        if (actionListener != null) {
            // btnUpdate reports the row's user through onItemAdded and btnUpdate1 through
            // onItemRemoved.
            helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
            helper.getView(R.id.btnUpdate).setOnClickListener(v -> actionListener.onItemAdded(user));
            helper.getView(R.id.btnUpdate1).setOnClickListener(v -> actionListener.onItemRemoved(user));
        } else
            helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);

    }
}
