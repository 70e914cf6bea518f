/*
 * A GridLayoutManager with a switch for vertical scrolling: while setScrollEnabled(false) holds,
 * the grid reports it cannot scroll vertically.
 */
package com.priritor.platform.view.percenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The interests grid's layout manager; its vertical scrolling can be switched off.
 */
public class SubscribeManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public SubscribeManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a horizontal grid never scrolls vertically even when enabled.
        return scrollEnabled && super.canScrollVertically();
    }
}
