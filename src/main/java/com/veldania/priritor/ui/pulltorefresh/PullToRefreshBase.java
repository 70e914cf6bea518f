package com.veldania.priritor.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldania.priritor.R;

/**
 * A view that the user pulls down past a threshold to refresh it. Callers reach it by readable
 * names and by the short names (a, b, j, m, c_2, e_2) that other parts of the app call.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Called when a pull releases into a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Called with the view when a pull releases into a refresh. */
    public interface c_2<V extends View> {
        void a(PullToRefreshBase<V> refreshView);
    }

    /** Called when a pull begins. */
    public interface e_2 {
        void a();
    }

    private final TextView header;
    private final T refreshableView;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private c_2<T> refreshListener;
    private e_2 pullListener;
    private String lastUpdatedLabel;
    private float startY;
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the content is scrolled to its top, so a pull down refreshes. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final T j() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void a(c_2<T> listener) {
        refreshListener = listener;
    }

    public final void a(e_2 listener) {
        pullListener = listener;
    }

    /** Sets the text (such as the last refresh time) shown under the pull hint. */
    public final void a(String label) {
        lastUpdatedLabel = label;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the user had pulled. */
    public final void b(boolean doScroll) {
        startRefresh();
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public final void m() {
        onRefreshComplete();
    }

    private void showHeader(int text) {
        String s = getResources().getString(text);
        header.setText(lastUpdatedLabel == null ? s : s + "\n" + lastUpdatedLabel);
        header.setVisibility(VISIBLE);
    }

    private void startRefresh() {
        refreshing = true;
        showHeader(R.string.refreshing);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.a(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing
                && ev.getY() - startY > touchSlop && isReadyForPull()) {
            pulling = true;
            if (pullListener != null) {
                pullListener.a();
            }
            showHeader(R.string.pull_to_refresh);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        boolean far = ev.getY() - startY > getHeight() / 6f;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            showHeader(far ? R.string.release_to_refresh : R.string.pull_to_refresh);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            if (far && ev.getAction() == MotionEvent.ACTION_UP) {
                startRefresh();
            } else {
                header.setVisibility(GONE);
            }
        }
        return true;
    }
}
