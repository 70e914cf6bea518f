package com.priritor.platform.view;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.veldania.priritor.activeshow.view.DragTopLayout;
import com.veldania.priritor.live.views.customviews.ForecastHeaderView;

import liveadapter.LiveListAdapter;

/**
 * The live tab of a search result page or a community, as its LiveListLoader drives it.
 */
public interface LiveTabView {
    void showContent();

    void showEmpty();

    void showNetError();

    void showNoData();

    /**
     * Called when a next-page request ends, whether it succeeds or fails.
     */
    void hideLoadMoreFooter();

    void hideEmptyImage();

    ListView getListView();

    /**
     * LiveListLoader reads its data for the last item's sort info, then replaces or extends that
     * data.
     */
    LiveListAdapter getAdapter();

    LinearLayout getHeaderLayout();

    String getSrpId();

    ForecastHeaderView getForecastHeader();

    /** The community's drag layout, or null outside a community. */
    DragTopLayout getDragTopLayout();

    /** The community's refresh bar, or null outside a community. */
    ProgressBar getRefreshProgressBar();
}
