/*
 * Shows one page-loaded list of BaseListData items inside a PersonCenterView and acts as the
 * ListContract view of a ListPresenter. onActivityCreated wires the list to a BaseListAdapter and
 * a ListManager that keeps read state, then asks the presenter for the first page. Scroll events
 * toggle the person view's toolbar, fetch the next page at the end of the list and tell an
 * optional AttachListener whether the list is at its very top. Tapping an item marks it read, and
 * the refresh layout used by the contract comes from the PersonCenterView.
 */
package com.priritor.platform.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.priritor.platform.view.PersonCenterView;
import com.veldania.priritor.MainApplication;
import com.veldania.priritor.R;
import com.veldania.priritor.adapter.baselistadapter.BaseListAdapter;
import com.veldania.priritor.adapter.baselistadapter.ListManager;
import com.veldania.priritor.circle.model.PersonPageParam;
import com.veldania.priritor.fragment.BaseFragment;
import com.veldania.priritor.module.listmodule.BaseListData;
import com.veldania.priritor.ui.LoadingHelper;
import com.veldania.priritor.utils.ToastHelper;
import com.veldania.priritor.ui.pulltorefresh.CFootView;

import ranklist.ListContract;
import ranklist.ListPresenter;

import http.RequestManager;

/**
 * 排行内容
 */
public class ContentFragment extends BaseFragment implements ListContract {

    private View rootView;
    /**
     * Each instance keeps the person view and page params its own newInstance call handed it.
     */
    private PersonCenterView percenterView;
    private LoadingHelper loadingView;
    private LinearLayout loadingLayout;
    private CFootView footerView;
    ListView listView;
    ListPresenter loader;
    BaseListAdapter adapter;
    private int rankListType;
    private PersonPageParam pageParam;
    int lastVisibleIndex; //最后一个可见的所索引（下拉加载更多）
    private int footerMode; //底部栏变换标识
    /**
     * 列表管理项
     */
    ListManager listManager;
    /**
     * Optional; when set, it is told on every scroll state change whether the list sits exactly at
     * its top.
     */
    AttachListener attachListener;

    public interface AttachListener {

        void onAttachTop(boolean isAttach);
    }

    public void setAttachListener(AttachListener mOnAttachListener) {
        this.attachListener = mOnAttachListener;
    }

    public ContentFragment() {

    }

    /**
     * Only this method sets percenterView and pageParam; an instance made through the public
     * constructor has both null. The bundle always holds 1 under RANKLISTTYPE.
     */
    public static ContentFragment newInstance(int type, PersonCenterView personCenterView, PersonPageParam personPageParam) {
        ContentFragment contentFragment = new ContentFragment();
        contentFragment.percenterView = personCenterView;
        contentFragment.pageParam = personPageParam;
        Bundle args = new Bundle();
        args.putInt("RANKLISTTYPE", 1);
        contentFragment.setArguments(args);
        return contentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // A bundle without the key gives -1; with no arguments at all, rankListType stays 0.
            rankListType = args.getInt("RANKLISTTYPE", -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.priritor_precenter_content, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = (ListView) rootView.findViewById(R.id.content_list);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_data_loading);
        loadingView = new LoadingHelper(getActivity(), loadingLayout);
        // The adapter starts with no data, so the list is empty until the presenter fills it.
        adapter = new BaseListAdapter(getActivity(), null);
        // 加载更多的底部布局
        footerView = (CFootView) activity.getLayoutInflater().inflate(R.layout.list_refresh_footer, null);
        footerView.reset();
        listView.setFooterDividersEnabled(false);

        // The manager and the adapter are linked both ways, and read marking is enabled so that
        // markRead in the item click has an effect.
        listManager = new ListManager(getActivity());
        listManager.setAdapter(adapter, listView);
        listManager.setReadEnabled(true);
        adapter.setListManager(listManager);
        listView.setAdapter(adapter);

        // Request code 2022 is used only for this first load; 2023 is used by the retry button and
        // refresh(), and 2024 for the next page.
        loader = new ListPresenter(getActivity(), pageParam, rankListType, this);
        loader.loadData(2022);

        // 列表滚动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (adapter != null) {
                    final int itemCount = adapter.getCount();
                    if (itemCount < 0) {
                        return;
                    }
                    //  不加滑动判断的话,如果未相加的时候,程序自动滑动就会加载第二页
                    if (listView.getFirstVisiblePosition() >= 1) {
                        percenterView.toolbar.setVisibility(View.VISIBLE);
                    } else {
                        percenterView.toolbar.setVisibility(View.GONE);
                    }
                    // 下拉加载更多数据
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex >= itemCount
                            && loader.hasMore() && loader.isLoadFinished()) {
                        // The finished flag is cleared before the request, so later idle events
                        // send no second request until it is set again.
                        loader.setLoadFinished(false);
                        showFooterLoading();
                        loader.loadData(2024);
                    }

                }
                // 是否使用刷新
                if (adapter != null) {
                    if (attachListener != null) {
                        // The list counts as at the top only when position 0 is the first visible
                        // item and its top edge is at 0; scrolled down by even one pixel, the top
                        // is -1 and the listener gets false.
                        if (listView != null && listView.getChildCount() > 0 && view.getFirstVisiblePosition() == 0 && listView.getChildAt(view.getFirstVisiblePosition()).getTop() == 0) {
                            attachListener.onAttachTop(true);
                        } else {
                            attachListener.onAttachTop(false);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }
        });
        loadingView.setRefreshListener(new LoadingHelper.RefreshListener() {

            @Override
            public void clickRefresh() {
                if (loader != null) {
                    loader.loadData(2023);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                RequestManager.getInstance();
                // When offline, a toast is shown and the tap does nothing more, so no item is
                // marked read.
                boolean networkFlag = RequestManager.isNetworkAvailable(MainApplication.getInstance());
                if (!networkFlag) {
                    ToastHelper.makeText(MainApplication.getInstance(), R.string.cricle_manage_networkerror, Toast.LENGTH_SHORT);
                    ToastHelper.show();
                    return;
                }
                if (pos <= adapter.getCount()) {
                    // A null entity is not marked read, but the transition and redraw below still
                    // run.
                    BaseListData entity = (BaseListData) parent.getAdapter().getItem(pos);
                    if (entity != null) {
                        //当用户点击了一条信息后，我们就前端就将该条信息设置为已读
                        entity.setHasRead(true);
                        listManager.markRead(entity);
                    }
                    getActivity().overridePendingTransition(com.tuita.sdk.R.anim.left_in, com.tuita.sdk.R.anim.left_out);
                    // Redrawing the list lets the item's new read state show.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 下拉加载
     */
    public void refresh() {
        // Same request code as the retry button, so a pull-down and a retry reload the list the
        // same way.
        if (loader != null) {
            loader.loadData(2023);
        }
    }

    @Override
    public void showContent() {
        loadingView.hideLoading();
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        loadingView.showEmpty();
    }

    @Override
    public void showLoadError() {
        RequestManager.getInstance();
        // The network state at this moment chooses between the load-failed view and the
        // network-error view; the activity kept at attach, as the answer may come after the
        // screen has closed.
        if (RequestManager.isNetworkAvailable(activity)) {
            loadingView.showLoadFailed();
        } else {
            loadingView.showNetError();
        }
    }

    public void showFooterLoading() {
        // footerMode is set to 0 while the footer shows loading and to 1 once it is hidden.
        footerMode = 0;
        // The footer is added only when the list has no footer, so repeated calls never attach it
        // twice.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }

        if (null != listView) {
            footerView.showLoading();
            footerView.setVisibility(View.VISIBLE);
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
            }
        }
    }

    @Override
    public void hideFooter() {
        footerMode = 1;
        if (null != listView && listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        // The refresh layout belongs to the PersonCenterView given to newInstance, not to this
        // fragment's own layout.
        return percenterView.getRefreshLayout();
    }
}
