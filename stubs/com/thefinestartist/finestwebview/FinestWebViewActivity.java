// Stand-in for FinestWebView's activity (com.thefinestartist:finestwebview, not on Maven Central):
// a title bar in the theme's primary colour with a close button, a progress bar and a WebView, styled from the Builder it is handed.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FinestWebViewActivity extends Activity {
    private FinestWebView.Builder builder;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = (FinestWebView.Builder) getIntent().getSerializableExtra("builder");
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TypedValue primary = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)) bar.setBackgroundColor(primary.data);
        // Only a close button is built; the library's title bar also has back, forward and menu
        // buttons.
        ImageButton close = new ImageButton(this);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackground(null);
        close.setOnClickListener(v -> finish());
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setSingleLine(true);
        title.setText(builder.titleDefault);
        bar.addView(close, new LinearLayout.LayoutParams((int) (48 * density), (int) (56 * density)));
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        webView = new WebView(this);
        root.addView(bar);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (3 * density)));
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        if (builder.titleColorRes != null) title.setTextColor(getColor(builder.titleColorRes));
        if (builder.iconDefaultColorRes != null) {
            close.setColorFilter(getColor(builder.iconDefaultColorRes), PorterDuff.Mode.SRC_IN);
        }
        if (builder.progressBarColorRes != null) {
            progressBar.getProgressDrawable().setColorFilter(getColor(builder.progressBarColorRes), PorterDuff.Mode.SRC_IN);
        }
        if (builder.webViewJavaScriptEnabled != null) {
            webView.getSettings().setJavaScriptEnabled(builder.webViewJavaScriptEnabled);
        }
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (builder.titleDefault == null) title.setText(pageTitle);
            }
        });
        setContentView(root);
        webView.loadUrl(builder.url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        if (builder != null && builder.animationCloseEnter != null) {
            overridePendingTransition(builder.animationCloseEnter, builder.animationCloseExit);
        }
    }
}
