// Stand-in for ExpansionPanel's ExpansionLayout (com.github.florent37:expansionpanel, not on Maven
// Central): a scroll container whose content is hidden while collapsed (the start state). Indicator
// listeners hear of an expansion before it happens, listeners after.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends NestedScrollView {
    private final List<IndicatorListener> indicatorListeners = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;

    public ExpansionLayout(Context context) {
        super(context);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addIndicatorListener(IndicatorListener listener) {
        indicatorListeners.add(listener);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * The animated flag is ignored in this stub, so the content switches between VISIBLE and GONE
     * at once, unlike ExpansionPanel, which animates the height change when animated is true.
     */
    public void toggle(boolean animated) {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expand) {
        for (IndicatorListener listener : indicatorListeners) listener.onStartedExpand(this, expand);
        expanded = expand;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(expand ? View.VISIBLE : View.GONE);
        for (Listener listener : listeners) listener.onExpansionChanged(this, expand);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public interface IndicatorListener {
        void onStartedExpand(ExpansionLayout expansionLayout, boolean willExpand);
    }

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }
}
