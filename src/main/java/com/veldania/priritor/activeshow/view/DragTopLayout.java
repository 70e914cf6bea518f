/*
 * Takes over a downward drag only while its content reports being at the top, then handles the
 * gesture itself. It calls the refresh listener if the finger lifts far enough down.
 * onInterceptTouchEvent records where each gesture starts and switches to pulling once a move
 * passes the touch slop. From then on, onTouchEvent consumes events until up or cancel.
 */
package com.veldania.priritor.activeshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A community page's layout: a pull down on it while its content is at the top asks the listener
 * to refresh.
 */
public class DragTopLayout extends LinearLayout {
    public interface RefreshListener {
        void onRefresh();
    }

    private final int touchSlop;
    private RefreshListener listener;
    /**
     * Starts true, so a pull works before the content first reports its position.
     */
    private boolean contentAtTop = true;
    private boolean pulling;
    private float startY;

    public DragTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /** Told by the content whether it is scrolled to its top. */
    public void setContentAtTop(boolean atTop) {
        contentAtTop = atTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && contentAtTop && ev.getY() - startY > touchSlop) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            // The pull must pass a sixth of the view's height; a 1200 px layout, for example,
            // needs more than 200 px. A cancel ends the pull without refreshing.
            if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - startY > getHeight() / 6f && listener != null) {
                listener.onRefresh();
            }
        }
        return true;
    }
}
