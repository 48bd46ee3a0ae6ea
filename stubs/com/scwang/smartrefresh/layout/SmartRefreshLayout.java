// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout library,
// not available here): a FrameLayout around a list. Pulling the list down past a threshold, or
// autoRefresh(), starts a refresh: the refresh listener gets this layout as the ChangeEvent.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.obnero.picer.ChangeEvent;
import com.obnero.picer.ResultCallback;

public class SmartRefreshLayout extends FrameLayout implements ChangeEvent {
    private final int touchSlop;
    private final float triggerDistance;
    private ResultCallback refreshListener;
    private boolean refreshing;
    /** Kept for the callers; there is no load-more listener here, so pulling up does nothing. */
    private boolean loadMoreEnabled = true;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    /** Sets the refresh listener. */
    public void setOnRefreshListener(ResultCallback listener) {
        refreshListener = listener;
    }

    /** Ends the refresh; the next pull may start another. */
    public void finishRefresh() {
        // Only the flag is cleared here, because this stub shows no header; SmartRefreshLayout's
        // finishRefresh also plays the header's closing animation.
        refreshing = false;
    }

    /** Turns loading more on or off. */
    public void setEnableLoadMore(boolean enabled) {
        // The flag is only stored and never read in this stub, so pulling up never loads more; in
        // SmartRefreshLayout, enabling it lets a pull-up call the load-more listener.
        loadMoreEnabled = enabled;
    }

    /**
     * Starts a refresh as a pull does; false when one is already running.
     */
    public boolean autoRefresh() {
        if (refreshing) return false;
        refreshing = true;
        if (refreshListener != null) refreshListener.onResult(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null && !refreshing) content.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (ev.getY() - downY) / 2 >= triggerDistance;
                if (content != null) content.animate().translationY(0).start();
                if (pulled) autoRefresh();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean contentCanScrollUp() {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(-1);
    }
}
