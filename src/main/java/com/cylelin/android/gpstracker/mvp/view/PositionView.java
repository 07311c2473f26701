/*
 * Delivers single positions to a screen; the loaded form is keyed by device and carries a
 * show-info flag.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Position;

public interface PositionView extends BaseView {

    void onPositionReceived(Position position);

    void onPositionLoaded(String deviceKey, Position position, boolean showInfo);
}
