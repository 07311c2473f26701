/*
 * Shows points transactions. Each row gets its purpose as readable text, the signed point amount
 * and a time formatted for the user, coloured by whether points were added or deducted. Admins see
 * an extra action panel on every row, and distributors see it on transactions they performed. The
 * panel holds the rate and, when present, the old points and remarks attributes.
 */
package com.cylelin.android.gpstracker.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cylelin.android.gpstracker.BaseActivity;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.mvp.model.PointsTransaction;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.UnitFormatter;
import com.cylelin.android.gpstracker.utils.UserRoles;

import java.util.HashMap;
import java.util.List;

public class PointsTransactionQuickAdapter extends BaseQuickAdapter<PointsTransaction, BaseViewHolder> {

    private User user;

    /**
     * Maps purpose codes to display text; it is filled once in the constructor and only read
     * afterwards.
     */
    private HashMap<String, String> purposeLabels = new HashMap<>();

    /**
     * Used only to look up colour values through getColorValue.
     */
    private BaseActivity colors;

    public PointsTransactionQuickAdapter(BaseActivity colors, List<PointsTransaction> data, User user, int layout) {
        super(layout, data);
        this.user = user;
        this.colors = colors;
        purposeLabels.put("USER_MAIDEN", "Point deducted for new user");
        purposeLabels.put("USER_MAIDEN_POINTS", "New User Points");
        purposeLabels.put("USER_REVIVAL", "Points deducted for user renewal");
        purposeLabels.put("USER_REVIVAL_POINTS", "User renewal Points");

        purposeLabels.put("DEVICE_MAIDEN", "Point deducted for new device");
        purposeLabels.put("DEVICE_MAIDEN_POINTS", "New Device Points");
        purposeLabels.put("DEVICE_REVIVAL", "Points deducted for device renewal");
        purposeLabels.put("DEVICE_REVIVAL_POINTS", "Device renewal Points");
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsTransaction item) {

        // Admins see the panel on every row, a distributor only where actionById equals their own
        // user id, and other roles never see it.
        boolean showActions = UserRoles.isAdmin(user) || (UserRoles.isDistributor(user) && item.getActionById() == user.getId());
        String sign = "";

        // ADD rows turn the points, purpose and time green with a "+" sign, and DEDUCT rows turn
        // them red with "-". Any other type keeps an empty sign and leaves the colours as they
        // are.
        switch (item.getType()) {
            case "ADD":
                ((TextView) helper.getView(R.id.txtPoints)).setTextColor(colors.getColorValue(R.color.green_dark));
                ((TextView) helper.getView(R.id.txtTransactionPurpose)).setTextColor(colors.getColorValue(R.color.green_dark));
                ((TextView) helper.getView(R.id.txtTransactionTime)).setTextColor(colors.getColorValue(R.color.green_dark));
                sign = "+";
                break;
            case "DEDUCT":
                ((TextView) helper.getView(R.id.txtPoints)).setTextColor(colors.getColorValue(R.color.red));
                ((TextView) helper.getView(R.id.txtTransactionPurpose)).setTextColor(colors.getColorValue(R.color.red));
                ((TextView) helper.getView(R.id.txtTransactionTime)).setTextColor(colors.getColorValue(R.color.red));
                sign = "-";
                break;
        }

        helper.setText(R.id.txtTransactionPurpose, "" + purposeLabels.get(item.getPurpose()));

        // For example, 50 points on an ADD row prints "+50", and on a DEDUCT row "-50".
        helper.setText(R.id.txtPoints, sign + item.getPoints());
        helper.setText(R.id.txtTransactionTime, UnitFormatter.formatTimeForUser(user, item.getTransactionTime()));

        LinearLayout linearLayout = helper.getView(R.id.actionProperties);

        if (showActions) {
            linearLayout.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.actionProperties, true);

            helper.setText(R.id.txtRate, "Rate : " + item.getRate());

            TextView oldPointsView = helper.getView(R.id.txtOldPoints);
            // The old points and remarks lines are each shown only when that attribute exists, and
            // hidden otherwise so a recycled row drops old values.
            if (item.attributesContainskey("oldPoints")) {
                oldPointsView.setVisibility(View.VISIBLE);
                oldPointsView.setText("Old Points : " + item.getLong("oldPoints"));
            } else oldPointsView.setVisibility(View.GONE);

            TextView remarksView = helper.getView(R.id.txtRemarks);
            if (item.attributesContainskey("remarks")) {
                remarksView.setVisibility(View.VISIBLE);
                remarksView.setText("Remarks : " + item.getString("remarks"));
            } else remarksView.setVisibility(View.GONE);
        }else linearLayout.setVisibility(View.GONE);
    }
}
