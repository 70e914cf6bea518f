/*
 * Stacks a hidden text header above a content view that the subclass creates, and turns a downward
 * drag at the content's top into a refresh. onInterceptTouchEvent watches each gesture and takes
 * it over once the drag passes the touch slop; onTouchEvent then updates the hint and starts the
 * refresh on a release far enough down. A refresh sets the refreshing flag, shows the header and
 * calls both listeners; no new pull starts until onRefreshComplete clears the flag and hides the
 * header.
 */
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
 * A view that the user pulls down past a threshold to refresh it.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Called when a pull releases into a refresh. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** Called with the view when a pull releases into a refresh. */
    public interface OnViewRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called when a pull begins. */
    public interface OnPullStartListener {
        void onPullStart();
    }

    private final TextView header;
    private final T refreshableView;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private OnViewRefreshListener<T> refreshListener;
    private OnPullStartListener pullListener;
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
        // This is called from the constructor, before a subclass's own field initializers run, so
        // createRefreshableView must not rely on subclass fields.
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** True when the content is scrolled to its top, so a pull down refreshes. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnViewRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public final void setOnPullStartListener(OnPullStartListener listener) {
        pullListener = listener;
    }

    /** Sets the text (such as the last refresh time) shown under the pull hint. */
    public final void setLastUpdatedLabel(String label) {
        lastUpdatedLabel = label;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the user had pulled. */
    public final void setRefreshing(boolean doScroll) {
        // Takes the same path as a released pull: the flag is set, the header shown and the
        // listeners called.
        startRefresh();
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    private void showHeader(int text) {
        String s = getResources().getString(text);
        // Example: with the label "L" the header reads the hint, a line break, then L; with a null
        // label it shows only the hint.
        header.setText(lastUpdatedLabel == null ? s : s + "\n" + lastUpdatedLabel);
        header.setVisibility(VISIBLE);
    }

    private void startRefresh() {
        refreshing = true;
        showHeader(R.string.refreshing);
        // Both listener kinds may be set, and the plain one runs first.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each gesture's distance is measured from where it went down.
            startY = ev.getY();
            pulling = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing
                && ev.getY() - startY > touchSlop && isReadyForPull()) {
            // Once this returns true, the framework sends the child a cancel and routes the rest
            // of the gesture to onTouchEvent, so onPullStart fires once per gesture.
            pulling = true;
            if (pullListener != null) {
                pullListener.onPullStart();
            }
            showHeader(R.string.pull_to_refresh);
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a pull, touches get LinearLayout's normal handling.
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        // The threshold is a sixth of this view's height: at 1200 px, a drag of 250 px counts as
        // far and one of 150 px does not.
        boolean far = ev.getY() - startY > getHeight() / 6f;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            showHeader(far ? R.string.release_to_refresh : R.string.pull_to_refresh);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            // A cancel or a short release just hides the header; only a far release refreshes.
            if (far && ev.getAction() == MotionEvent.ACTION_UP) {
                startRefresh();
            } else {
                header.setVisibility(GONE);
            }
        }
        return true;
    }
}
