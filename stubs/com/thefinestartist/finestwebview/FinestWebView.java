// Stand-in for FinestWebView (com.thefinestartist:finestwebview, not on Maven Central): the Builder
// keeps its settings and show(url) opens FinestWebViewActivity with them.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

public class FinestWebView {

    public static class Builder implements Serializable {
        private final transient Activity activity;
        String titleDefault;
        Integer titleColorRes;
        Integer iconDefaultColorRes;
        Integer progressBarColorRes;
        /**
         * These fields, through showMenuOpenWith, are stored but FinestWebViewActivity reads none
         * of them except webViewJavaScriptEnabled: it builds no swipe-to-refresh, divider or menu,
         * while the library's screen offers swipe refresh and a menu with refresh, find, share,
         * copy-link and open-with items.
         */
        Integer swipeRefreshColorRes;
        Integer menuSelector;
        Integer menuTextGravity;
        Integer menuTextPaddingRightRes;
        Integer dividerHeight;
        Boolean gradientDivider;
        Boolean showSwipeRefreshLayout;
        Boolean webViewJavaScriptEnabled;
        Boolean showMenuRefresh;
        Boolean showMenuFind;
        Boolean showMenuShareVia;
        Boolean showMenuCopyLink;
        Boolean showMenuOpenWith;
        Integer animationOpenEnter;
        Integer animationOpenExit;
        Integer animationCloseEnter;
        Integer animationCloseExit;
        String url;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder titleDefault(String title) {
            this.titleDefault = title;
            return this;
        }

        public Builder titleColorRes(int color) {
            this.titleColorRes = color;
            return this;
        }

        public Builder iconDefaultColorRes(int color) {
            this.iconDefaultColorRes = color;
            return this;
        }

        public Builder progressBarColorRes(int color) {
            this.progressBarColorRes = color;
            return this;
        }

        public Builder swipeRefreshColorRes(int color) {
            this.swipeRefreshColorRes = color;
            return this;
        }

        public Builder menuSelector(int selector) {
            this.menuSelector = selector;
            return this;
        }

        public Builder menuTextGravity(int gravity) {
            this.menuTextGravity = gravity;
            return this;
        }

        public Builder menuTextPaddingRightRes(int paddingRight) {
            this.menuTextPaddingRightRes = paddingRight;
            return this;
        }

        public Builder dividerHeight(int height) {
            this.dividerHeight = height;
            return this;
        }

        public Builder gradientDivider(boolean gradientDivider) {
            this.gradientDivider = gradientDivider;
            return this;
        }

        public Builder showSwipeRefreshLayout(boolean showSwipeRefreshLayout) {
            this.showSwipeRefreshLayout = showSwipeRefreshLayout;
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean webViewJavaScriptEnabled) {
            this.webViewJavaScriptEnabled = webViewJavaScriptEnabled;
            return this;
        }

        public Builder showMenuRefresh(boolean showMenuRefresh) {
            this.showMenuRefresh = showMenuRefresh;
            return this;
        }

        public Builder showMenuFind(boolean showMenuFind) {
            this.showMenuFind = showMenuFind;
            return this;
        }

        public Builder showMenuShareVia(boolean showMenuShareVia) {
            this.showMenuShareVia = showMenuShareVia;
            return this;
        }

        public Builder showMenuCopyLink(boolean showMenuCopyLink) {
            this.showMenuCopyLink = showMenuCopyLink;
            return this;
        }

        public Builder showMenuOpenWith(boolean showMenuOpenWith) {
            this.showMenuOpenWith = showMenuOpenWith;
            return this;
        }

        public Builder setCustomAnimations(int animationOpenEnter, int animationOpenExit,
                                           int animationCloseEnter, int animationCloseExit) {
            this.animationOpenEnter = animationOpenEnter;
            this.animationOpenExit = animationOpenExit;
            this.animationCloseEnter = animationCloseEnter;
            this.animationCloseExit = animationCloseExit;
            return this;
        }

        public void show(String url) {
            this.url = url;
            Intent intent = new Intent(activity, FinestWebViewActivity.class);
            intent.putExtra("builder", this);
            activity.startActivity(intent);
            if (animationOpenEnter != null) {
                activity.overridePendingTransition(animationOpenEnter, animationOpenExit);
            }
        }
    }
}
