/* Stand-in for the SwipeToLoadLayout library, which no registry serves: a layout around its
 * swipe_target child that calls its OnRefreshListener when the child, scrolled to its top, is
 * pulled down while refresh is enabled. */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Starts a refresh when the swipe_target child, scrolled to its top, is pulled down past four
 * touch slops and released; this stub calls onRefresh at once, with no header, animation or
 * load-more.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private final int pullDistance;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && isPull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isPull(event)) {
            setRefreshing(true);
        }
        return true;
    }

    private boolean isPull(MotionEvent event) {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        boolean atTop = target == null || !target.canScrollVertically(-1);
        return refreshEnabled && !refreshing && atTop && event.getY() - downY > pullDistance;
    }
}
