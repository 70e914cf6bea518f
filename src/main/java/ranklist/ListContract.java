/*
 * What ListPresenter calls to switch the list between content, empty and error states, and to
 * reach its adapter and refresh layout.
 */
package ranklist;

import android.support.v4.widget.SwipeRefreshLayout;

import com.veldania.priritor.adapter.baselistadapter.BaseListAdapter;

/**
 * The content list view that ListPresenter fills.
 */
public interface ListContract {
    void showContent();

    void showEmpty();

    void showLoadError();

    void hideFooter();

    BaseListAdapter getAdapter();

    SwipeRefreshLayout getRefreshLayout();
}
