// Stand-in for the app-update checker library the app used (not identified, see GAPS A10): GETs the
// update-info JSON ({"latestVersion", "latestVersionCode", "url", "releaseNotes": [...]}) on a
// background thread and, when latestVersionCode is above the installed version, offers the download
// url in a dialog (one that can't be put off when force is set). stop() drops a pending check.
package appupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UpdateChecker {
    private static Activity activity;
    private static Thread worker;
    private static AlertDialog dialog;

    private UpdateChecker() {
    }

    public static void start(Activity activity, String url, String title, boolean force) {
        stop();
        UpdateChecker.activity = activity;
        worker = new Thread(() -> {
            try {
                JSONObject info = new JSONObject(get(url));
                int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                if (info.getInt("latestVersionCode") > installed) {
                    activity.runOnUiThread(() -> offer(activity, info, title, force));
                }
            } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
                // no update info: nothing to offer
            }
        });
        worker.start();
    }

    public static void stop() {
        activity = null;
        if (worker != null) worker.interrupt();
        worker = null;
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static void offer(Activity caller, JSONObject info, String title, boolean force) {
        if (activity != caller || caller.isFinishing()) return;
        StringBuilder message = new StringBuilder(info.optString("latestVersion"));
        JSONArray notes = info.optJSONArray("releaseNotes");
        for (int i = 0; notes != null && i < notes.length(); i++) message.append("\n").append(notes.optString(i));
        AlertDialog.Builder builder = new AlertDialog.Builder(caller)
                .setTitle(title != null ? title : "Update available")
                .setMessage(message)
                .setCancelable(!force)
                .setPositiveButton("Update", (d, which) ->
                        caller.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.optString("url")))));
        if (!force) builder.setNegativeButton("Later", null);
        dialog = builder.show();
    }
}
