// Stand-in for ProgressActivity (com.vlonjatg.android:progress-activity), which is not served by Maven Central.
// The loading and error views are built in code.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no empty state and no overloads that take ids of content views to leave visible,
 * both of which ProgressActivity provides.
 */
public class ProgressRelativeLayout extends RelativeLayout {

    private static final String TAG_LOADING = "ProgressActivity.TAG_LOADING";
    private static final String TAG_ERROR = "ProgressActivity.TAG_ERROR";

    private final List<View> contentViews = new ArrayList<>();

    private ProgressBar loadingView;
    private LinearLayout errorView;
    private ImageView errorStateImageView;
    private TextView errorStateTitleTextView;
    private TextView errorStateContentTextView;
    private Button errorStateButton;

    public ProgressRelativeLayout(Context context) {
        super(context);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child.getTag() == null || !(child.getTag().equals(TAG_LOADING) || child.getTag().equals(TAG_ERROR))) {
            contentViews.add(child);
        }
    }

    public void showContent() {
        setContentVisibility(true);
        hide(loadingView);
        hide(errorView);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            loadingView.setTag(TAG_LOADING);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(loadingView, params);
        }
        setContentVisibility(false);
        hide(errorView);
        loadingView.setVisibility(VISIBLE);
    }

    public void showError(int icon, String title, String description, String buttonText, View.OnClickListener onClickListener) {
        if (errorView == null) {
            Context context = getContext();
            errorView = new LinearLayout(context);
            errorView.setTag(TAG_ERROR);
            errorView.setOrientation(LinearLayout.VERTICAL);
            errorView.setGravity(Gravity.CENTER);
            errorStateImageView = new ImageView(context);
            errorStateTitleTextView = new TextView(context);
            errorStateTitleTextView.setGravity(Gravity.CENTER);
            errorStateContentTextView = new TextView(context);
            errorStateContentTextView.setGravity(Gravity.CENTER);
            errorStateButton = new Button(context);
            errorView.addView(errorStateImageView);
            errorView.addView(errorStateTitleTextView);
            errorView.addView(errorStateContentTextView);
            errorView.addView(errorStateButton);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(errorView, params);
        }
        errorStateImageView.setImageResource(icon);
        errorStateTitleTextView.setText(title);
        errorStateContentTextView.setText(description);
        errorStateButton.setText(buttonText);
        errorStateButton.setOnClickListener(onClickListener);
        setContentVisibility(false);
        hide(loadingView);
        errorView.setVisibility(VISIBLE);
    }

    private void setContentVisibility(boolean visible) {
        for (View view : contentViews) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }
    }
}
