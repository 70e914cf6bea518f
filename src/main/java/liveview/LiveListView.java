/*
 * These are the calls a presenter makes to switch the live list page between content, empty,
 * network-error and load-failed states, and to reach its list, adapter, header views and srp id.
 */
package liveview;

import android.widget.LinearLayout;

import com.veldania.priritor.live.views.customviews.ForecastHeaderView;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshListView;

import liveadapter.LiveListAdapter;

/**
 * The live list page as its presenter drives it.
 */
public interface LiveListView {
    void showContent();

    void showEmpty();

    void showNetError();

    void showLoadFailed();

    void hideFooter();

    void hideEmptyImage();

    PullToRefreshListView getListView();

    LiveListAdapter getListAdapter();

    LinearLayout getHeaderLayout();

    ForecastHeaderView getHeaderView();

    String getSrpId();
}
