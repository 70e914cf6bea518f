package com.priritor.platform.view.percenter;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * The page that holds the pull-to-refresh layout its fragments stop when their data has come.
 */
public interface RefreshController {
    /**
     * Fetched each time, since a page may make its layout again.
     */
    SwipeRefreshLayout getRefreshLayout();
}
