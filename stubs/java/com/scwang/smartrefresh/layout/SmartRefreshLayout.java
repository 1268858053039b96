/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh), which no registry here
 * serves: only what this app calls. Holds one scrolling child: a pull down while the child is at
 * its top refreshes, a pull up while it is at its end loads more. Each stays on until the app
 * finishes it, and no second one starts meanwhile.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private float downY;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
    }

    /** Refreshes as if the content had been pulled down. */
    public void autoRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void autoLoadmore() {
        if (refreshing || loading) {
            return;
        }
        loading = true;
        if (onLoadmoreListener != null) {
            onLoadmoreListener.onLoadmore(this);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void finishRefresh() {
        // Only clears the flag. The library also animates its header out of view, and this stub
        // draws no header at all.
        refreshing = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(event) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int direction = pullDirection(event);
            if (direction < 0) {
                autoRefresh();
            } else if (direction > 0) {
                autoLoadmore();
            }
        }
        return true;
    }

    /**
     * -1 for a pull down with the child at its top, 1 for a pull up with the child at its end, 0
     * for anything else, which the child scrolls itself.
     */
    private int pullDirection(MotionEvent event) {
        float dy = event.getY() - downY;
        if (getChildCount() == 0) {
            return 0;
        }
        if (dy > touchSlop && !getChildAt(0).canScrollVertically(-1)) {
            return -1;
        }
        if (dy < -touchSlop && !getChildAt(0).canScrollVertically(1)) {
            return 1;
        }
        return 0;
    }
}
