/*
 * Reports server-related results to a screen: the supported port list, an added or updated Server,
 * and string messages after saving a URL or testing a server.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.ModelWithPort;
import com.cylelin.android.gpstracker.mvp.model.Server;

import java.util.List;

public interface ServerView extends BaseView{
    void setSupportedPorts(List<ModelWithPort> modelWithPorts);
    void onServerAdded(Server message);

    void onServerUpdated(Server serverMsg);

    void onServerUrlSaved(String msg);

    void onServerTestResult(String response);

}
