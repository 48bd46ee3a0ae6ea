/*
 * Inflates a layout that holds a RecyclerView and a cursor image, sizes both from the screen
 * width, and reports the adapter position where a LinearSnapHelper settles once scrolling stops.
 * Callers set the adapter and layout manager through getRecyclerView and register an
 * OnItemSelectListener. centerItem scrolls a given position under the horizontal screen centre. If
 * that item is not fully visible, centerItem first scrolls it into view and then corrects the
 * position after short delays.
 */
package com.obnero.picer.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obnero.picer.R;
import com.obnero.picer.OnItemSelectListener;
import com.obnero.picer.ScreenUtils;

/**
 * 带游标的recycler
 */
public class CursorRecyclerView extends RelativeLayout {

    private RecyclerView recyclerView;
    private LinearSnapHelper snapHelper;
    /**
     * May be null; snaps are then found but not reported.
     */
    private OnItemSelectListener selectListener;
    private ImageView cursorView;

    public CursorRecyclerView(Context context) {
        this(context, null);
    }

    public CursorRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CursorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // This is inflated without a parent, so the root gets its layout params from the addView
        // call at the end of initView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_cursor_recycler_view, null, false);
        cursorView = view.findViewById(R.id.iv_cursor);
        recyclerView = view.findViewById(R.id.recycler_view);
        snapHelper = new LinearSnapHelper();
        // The snap helper is attached here, before any scrolling, so findSnapView below has a
        // helper to query.
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is handled, so each settled scroll reports once rather than
                // reporting during drags or flings.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // An empty list has no child to snap to, so nothing is reported.
                if (recyclerView.getChildCount() <= 0) {
                    return;
                }
                try {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView == null) {
                        return;
                    }
                    // Can be RecyclerView.NO_POSITION while the adapter has pending changes; then
                    // nothing is reported.
                    int pos = ((RecyclerView.LayoutParams) snapView.getLayoutParams()).getViewAdapterPosition();
                    if (selectListener != null && pos != RecyclerView.NO_POSITION) {
                        selectListener.onItemSelected(pos);
                    }
                } catch (Exception e) {
                    // Any exception, such as from the LayoutParams cast, is printed and swallowed
                    // so that scroll handling keeps running.
                    e.printStackTrace();
                }
            }
        });
        // This must run after cursorView and recyclerView are looked up, because it reads their
        // layout params.
        adjustLayoutSize();
        addView(view, new LayoutParams(ScreenUtils.getScreenWidth(), LayoutParams.WRAP_CONTENT));
    }

    private void adjustLayoutSize() {
        ViewGroup.LayoutParams layoutParams = cursorView.getLayoutParams();
        // A 1080 px screen gives a square cursor of 37 px, since 0.035 * 1080 = 37.8 and the cast
        // truncates it.
        layoutParams.width = (int) (0.035f * ScreenUtils.getScreenWidth());
        layoutParams.height = layoutParams.width;
        cursorView.setLayoutParams(layoutParams);
        LayoutParams recyclerParams = (LayoutParams) recyclerView.getLayoutParams();
        recyclerParams.width = ScreenUtils.getScreenWidth();
        // A 1080 px screen gives a height of 120.
        recyclerParams.height = ScreenUtils.getScreenWidth() / 9;
        recyclerView.setLayoutParams(recyclerParams);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnSelectListener(OnItemSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Centres by the screen's midpoint, which matches the recycler only because adjustLayoutSize
     * makes it screen-wide.
     */
    public void centerItem(final int position) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        final LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int firstPos = manager.findFirstCompletelyVisibleItemPosition();
        int lastPos = manager.findLastCompletelyVisibleItemPosition();
        if (position >= firstPos && position <= lastPos) {
            centerItemInView(manager, position);
        } else {
            // scrollToPosition only brings the item on screen. The 50 ms delay gives a layout pass
            // time to place it, so that findViewByPosition can find it.
            recyclerView.scrollToPosition(position);
            // The no-argument Handler binds to the calling thread's Looper, so centerItem must be
            // called from a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    centerItemInView(manager, position);
                }
            }, 50);
        }
    }

    /**
     * Computes the distance between the item's centre and half the screen width, then scrolls by
     * that amount after 50 ms. With a 1080 px screen (half 540), an item at left 700 with width
     * 120 has its centre at 760. dis is 220, and scrollBy(220, 0) moves the content so that the
     * item's centre lands at 540.
     */
    private void centerItemInView(LinearLayoutManager manager, final int position) {
        View selectedView = manager.findViewByPosition(position);
        // If the item is not laid out yet, the method returns silently and no scroll happens.
        if (selectedView == null) {
            return;
        }
        int left = selectedView.getLeft();
        int itemWidth = selectedView.getWidth();
        // The item's horizontal centre in recycler coordinates.
        final int itemCenterX = left + itemWidth / 2;
        int halfWinWidth = ScreenUtils.getScreenWidth() / 2;
        if (itemCenterX > halfWinWidth) {
            final int dis = itemCenterX - halfWinWidth;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollBy(dis, 0);
                }
            }, 50);
        } else {
            final int dis = halfWinWidth - itemCenterX;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollBy(-dis, 0);
                }
            }, 50);
        }
    }
}
