/*
 * Checkbox list for choosing the models that a permission links to. Each row shows a label built
 * from the item's exact class, with a checkbox that is ticked when the item's id is in
 * selectedIds. Ticking or unticking a box sends the shared Permission object to a
 * PermissionListener, and search matches against the same label through the base class filter. The
 * adapter never changes selectedIds itself; setPermission, setListener and setSelectedIds supply
 * that state from outside.
 */
package com.cylelin.android.gpstracker.adapters;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.Attribute;
import com.cylelin.android.gpstracker.mvp.model.BaseModel;
import com.cylelin.android.gpstracker.mvp.model.Calendar;
import com.cylelin.android.gpstracker.mvp.model.Command;
import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Driver;
import com.cylelin.android.gpstracker.mvp.model.Geofence;
import com.cylelin.android.gpstracker.mvp.model.Group;
import com.cylelin.android.gpstracker.mvp.model.ManagedUser;
import com.cylelin.android.gpstracker.mvp.model.Notification;
import com.cylelin.android.gpstracker.mvp.model.Permission;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.ListJoiner;
import com.cylelin.android.gpstracker.utils.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class ModelCheckBoxQuickAdapter<T extends BaseModel> extends JackQuickAdapter<T> {

    private Permission permission;
    private PermissionListener listener;
    /**
     * Starts empty, so nothing shows as ticked until setSelectedIds is called; the setter keeps
     * the caller's list rather than a copy.
     */
    private List<Long> selectedIds = new ArrayList<>();

    public ModelCheckBoxQuickAdapter(List<T> data) {
        super(R.layout.list_item_checkbox, data);
    }

    private String getLabel(T item) {
        String label = null;

        // Types are compared by exact class, so a subclass of any listed model gets a null label.
        if (item.getClass().equals(Device.class)) {
            label = ((Device) item).getName();
        } else if (item.getClass().equals(User.class)) {
            label = ((User) item).getName();
        } else if (item.getClass().equals(Group.class)) {
            Group group = (Group) item;
            // A group with groupId 0 is labelled "Company: name", and any other group "Branch:
            // name".
            label = group.getGroupId() == 0 ? "Company: " + group.getName() : "Branch: " + group.getName();
        }
        else if (item.getClass().equals(Geofence.class)) {
            Geofence geofence = (Geofence) item;
            // Optional parts go on extra lines only when they are present, e.g. a geofence with a
            // calendar and no description gives "name\n ( calendar )".
            label = geofence.getName()
                    + (geofence.getCalendarName() != null ? "\n ( " + geofence.getCalendarName() + " )" : "")
                    + (geofence.getDescription() != null ? "\n (" + geofence.getDescription() + ")" : "");
        } else if (item.getClass().equals(Notification.class)) {
            Notification notification = (Notification) item;
            label = notification.getShowName()
                    + (notification.getCalendarName() != null ? "\n ( " + notification.getCalendarName() + " )" : "")
                    + (notification.getString("alarms") != null ? "\n ( " + notification.getString("alarms") + " )" : "")
                    + getNotificatorsLabel(notification);
        } else if (item.getClass().equals(Driver.class)) {
            Driver driver = (Driver) item;
            label = driver.getName();
        } else if (item.getClass().equals(Calendar.class)) {
            Calendar calendar = (Calendar) item;
            label = calendar.getName();
        } else if (item.getClass().equals(Attribute.class)) {
            Attribute attribute = (Attribute) item;
            label = attribute.getAttribute() + (attribute.getDescription() != null ? " ("+attribute.getDescription()+")" : "");
        } else if (item.getClass().equals(Command.class)) {
            Command command = (Command) item;
            label = command.getDescription();
        }

        return label;
    }

    private String getNotificatorsLabel(Notification notification) {
        // Without notificators no line is added. Otherwise the enabled channels are listed in the
        // fixed order Mobile, Mail, SMS, Web and joined with commas by ListJoiner.
        if (notification.getNotificators() == null || notification.getNotificators().isEmpty()) {
            return "";
        }

        notification.getNotificatorsTypes();
        List<String> notificatorsLabel = new ArrayList<>();

        if (notification.getFirebase()) {
            notificatorsLabel.add("Mobile");
        }

        if (notification.getMail()) {
            notificatorsLabel.add("Mail");
        }

        if (notification.getSms()) {
            notificatorsLabel.add("SMS");
        }

        if (notification.getWeb()) {
            notificatorsLabel.add("Web");
        }

        return "\n ( " + ListJoiner.joinOrNull(notificatorsLabel, ",") + " )";
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.heading, getLabel(item));

        CheckBox checkBox = helper.getView(R.id.circleCheckBox);
        // The listener is replaced before setChecked below, so setting the state fires this row's
        // listener and not one left by the row's previous item. The selectedIds checks then make
        // that programmatic change do nothing, since the new state always matches the list.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A single Permission instance is filled in and passed on with each toggle, and a User
            // row is reported with ManagedUser as its class.
            permission.setPropertyClass(item.getClass().equals(User.class) ? ManagedUser.class : item.getClass());
            permission.setPropertyId(item.getId());

            if (isChecked) {
                if (!selectedIds.contains(item.getId())) {
                    listener.onPermissionAdded(permission);
                }
            } else {
                if (selectedIds.contains(item.getId())) {
                    listener.onPermissionRemoved(permission);
                }
            }
        });

        checkBox.setChecked(selectedIds.contains(item.getId()));
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public void setSelectedIds(List<Long> items) {
        this.selectedIds = items;
    }

    @Override
    boolean matches(T target, String queryText) {
        return containsIgnoreSpaces(getLabel(target), queryText);
    }
}
