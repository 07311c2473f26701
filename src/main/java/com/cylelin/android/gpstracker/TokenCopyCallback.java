/*
 * Once loading succeeds, copies a fixed service address to the clipboard with the token appended
 * as its accessToken query value. The clip is plain text labelled Token. Start and failure do
 * nothing, so nothing is copied unless the load succeeds.
 */
package com.cylelin.android.gpstracker;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cylelin.android.gpstracker.utils.LoadCallback;

class TokenCopyCallback implements LoadCallback {
    final UserActivity activity;
    final String token;

    TokenCopyCallback(UserActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadSucceeded() {
        ClipboardManager cbMgr = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData que = ClipData.newPlainText("Token", "http://tracker.example/api/middleMan/getDeviceInfo?accessToken=" + token);
        cbMgr.setPrimaryClip(que);
    }

    @Override
    public void onLoadFailed() {
    }
}
