// Stand-in for Flashbar (com.andrognito.flashbar:flashbar, not on Maven Central): a bar at the bottom of
// the activity with a title, a message and up to three actions (primary beside the text, negative and
// positive below it). It goes away after its duration (none: it stays), by swipe or tap outside when
// enabled, or by dismiss().
package com.andrognito.flashbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Flashbar {
    private final Builder builder;
    private ViewGroup parent;
    private View overlay;
    private View bar;

    private Flashbar(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Activity activity = builder.activity;
        float density = activity.getResources().getDisplayMetrics().density;
        parent = activity.findViewById(android.R.id.content);
        LinearLayout barView = new LinearLayout(activity);
        barView.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        barView.setPadding(pad, pad, pad, pad / 2);
        if (builder.backgroundDrawable != 0) barView.setBackgroundResource(builder.backgroundDrawable);
        else barView.setBackgroundColor(0xff323232);
        if (builder.castShadow) barView.setElevation(8 * density);

        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) texts.addView(text(activity, builder.title, 16));
        if (builder.message != null) texts.addView(text(activity, builder.message, 14));
        top.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addAction(top, builder.primaryActionText, builder.primaryActionTextColor, builder.primaryActionTapListener);
        barView.addView(top);
        if (builder.negativeActionText != null || builder.positiveActionText != null) {
            LinearLayout actions = new LinearLayout(activity);
            actions.setGravity(Gravity.END);
            addAction(actions, builder.negativeActionText, builder.negativeActionTextColor, builder.negativeActionTapListener);
            addAction(actions, builder.positiveActionText, builder.positiveActionTextColor, builder.positiveActionTapListener);
            barView.addView(actions);
        }
        if (builder.swipeToDismiss) enableSwipe(barView);

        if (builder.dismissOnTapOutside) {
            overlay = new View(activity);
            overlay.setOnClickListener(v -> dismiss());
            parent.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        bar = barView;
        // The bar is always placed at the bottom, because this stub has no gravity setting;
        // Flashbar's Builder takes a TOP or BOTTOM gravity instead.
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (builder.duration >= 0) bar.postDelayed(this::dismiss, builder.duration);
    }

    public void dismiss() {
        if (bar == null) return;
        parent.removeView(bar);
        if (overlay != null) parent.removeView(overlay);
        bar = null;
        overlay = null;
    }

    private static TextView text(Activity activity, String value, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setTextColor(0xffffffff);
        return view;
    }

    private void addAction(LinearLayout row, String text, Integer color, OnActionTapListener listener) {
        if (text == null) return;
        Button button = new Button(row.getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextColor(color != null ? color : 0xffffffff);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onActionTapped(this);
        });
        row.addView(button);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void enableSwipe(View view) {
        float[] downX = new float[1];
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX[0] = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationX(event.getRawX() - downX[0]);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(v.getTranslationX()) > v.getWidth() / 3f) dismiss();
                    else v.setTranslationX(0);
                    return true;
                default:
                    return false;
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String message;
        private long duration = -1;
        private boolean castShadow;
        private boolean swipeToDismiss;
        private boolean dismissOnTapOutside;
        private int backgroundDrawable;
        private String primaryActionText;
        private Integer primaryActionTextColor;
        private OnActionTapListener primaryActionTapListener;
        private String positiveActionText;
        private Integer positiveActionTextColor;
        private OnActionTapListener positiveActionTapListener;
        private String negativeActionText;
        private Integer negativeActionTextColor;
        private OnActionTapListener negativeActionTapListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder duration(long milliseconds) {
            this.duration = milliseconds;
            return this;
        }

        public Builder castShadow(boolean shadow) {
            this.castShadow = shadow;
            return this;
        }

        public Builder enableSwipeToDismiss() {
            this.swipeToDismiss = true;
            return this;
        }

        public Builder dismissOnTapOutside() {
            this.dismissOnTapOutside = true;
            return this;
        }

        public Builder backgroundDrawable(int drawable) {
            this.backgroundDrawable = drawable;
            return this;
        }

        public Builder primaryActionText(String text) {
            this.primaryActionText = text;
            return this;
        }

        public Builder primaryActionTextColor(int color) {
            this.primaryActionTextColor = color;
            return this;
        }

        public Builder primaryActionTapListener(OnActionTapListener listener) {
            this.primaryActionTapListener = listener;
            return this;
        }

        public Builder positiveActionText(String text) {
            this.positiveActionText = text;
            return this;
        }

        public Builder positiveActionTextColor(int color) {
            this.positiveActionTextColor = color;
            return this;
        }

        public Builder positiveActionTapListener(OnActionTapListener listener) {
            this.positiveActionTapListener = listener;
            return this;
        }

        public Builder negativeActionText(String text) {
            this.negativeActionText = text;
            return this;
        }

        public Builder negativeActionTextColor(int color) {
            this.negativeActionTextColor = color;
            return this;
        }

        public Builder negativeActionTapListener(OnActionTapListener listener) {
            this.negativeActionTapListener = listener;
            return this;
        }

        public void show() {
            new Flashbar(this).show();
        }
    }

    public interface OnActionTapListener {
        void onActionTapped(Flashbar bar);
    }
}
