/*
 * Shows a friend's interest subscriptions in a grid. Once the activity exists, it sets up the
 * RecyclerView and loading view, derives fromType and userType from the page parameter and the
 * signed-in user, and posts an InterestRequest. The answer comes back through the HttpCallback
 * methods. For ids 2020 and 2021, onHttpResponse builds a fresh SubscribeAdapter; for id 2028 it
 * appends rows; and it routes taps by category. onHttpError shows a net error or a toast for the
 * first two ids. The fragment must come from newInstance, because the request and both handlers
 * dereference pageParam and refreshController without null checks.
 */
package com.priritor.platform.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.priritor.platform.module.SubscribeInfo;
import com.priritor.platform.view.percenter.GridSpacingDecoration;
import com.priritor.platform.view.percenter.RefreshController;
import com.priritor.platform.view.percenter.SubscribeAdapter;
import com.priritor.platform.view.percenter.SubscribeManager;
import com.veldania.priritor.R;
import com.veldania.priritor.circle.model.PersonPageParam;
import com.veldania.priritor.circle.ui.CircleLauncher;
import com.veldania.priritor.fragment.BaseFragment;
import com.veldania.priritor.im.util.ImUserUtils;
import com.veldania.priritor.module.User;
import com.veldania.priritor.ui.LoadingHelper;
import com.veldania.priritor.utils.ToastHelper;
import com.veldania.priritor.utils.AppSession;
import com.veldania.priritor.utils.SrpNavigator;

import request.InterestRequest;

import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

import java.util.List;

/**
 * 好友兴趣
 */
public class InterestFragment extends BaseFragment implements HttpCallback {

    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private LoadingHelper loadingHelper;
    /**
     * Each instance keeps the pageParam and refreshController its own newInstance call handed it.
     */
    private PersonPageParam pageParam;
    private RefreshController refreshController;

    /**
     * Sent with every request. When a result arrives, a value of 3 appends a hint row and turns
     * grid scrolling off.
     */
    private int userType;
    /**
     * Becomes 1 only when the page parameter's from is 1; otherwise it stays 0 and is sent as
     * such.
     */
    private int fromType;

    /**
     * Replaced by the list inside each 2020 or 2021 result, and extended in place by each 2028
     * result before the adapter is notified.
     */
    private List<SubscribeInfo> subscribeList;
    private SubscribeAdapter adapter;

    private SubscribeManager subscribeManager;
    /**
     * Read from element 0 of each result list and passed on to the adapter.
     */
    private boolean hasMore;

    InterestListener listener;

    public interface InterestListener {
    }

    public static InterestFragment newInstance(RefreshController controller, PersonPageParam personPageParam) {
        InterestFragment fragment = new InterestFragment();
        fragment.refreshController = controller;
        fragment.pageParam = personPageParam;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.interest_layout, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        // Scrolling starts enabled; every 2020 or 2021 result sets it again, off when the hint row
        // is shown.
        subscribeManager = new SubscribeManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        subscribeManager.setScrollEnabled(true);
        recyclerView.setLayoutManager(subscribeManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GridSpacingDecoration(getActivity(), 4));

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_data_loading);
        loadingHelper = new LoadingHelper(getActivity(), loadingLayout);


        User user = AppSession.getInstance().getUser();
        // Without a page parameter or a signed-in user, fromType and userType keep their default
        // of 0 and the request is still sent.
        if (pageParam != null && user != null) {
            if (pageParam.getFrom() == 1) {
                fromType = 1;
            }

            // If the user type lookup throws, userType keeps its previous value (0 on first load)
            // and loading goes on regardless.
            try {
                userType = ImUserUtils.getUserType(pageParam.getViewerUid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sent only after recyclerView, loadingHelper and subscribeManager exist, because the
        // response handlers use all three.
        requestInterests(2020);
        // 滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                View firstView = null;
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    firstView = recyclerView.getChildAt(0);
                    firstView.getTop();
                }
                if (listener != null) {
                    InterestListener current = listener;
                }
            }
        });

        // 刷新监听
        loadingHelper.setRefreshListener(new LoadingHelper.RefreshListener() {
            @Override
            public void clickRefresh() {
                // Retry from the empty or net-error view re-sends the same first-load request.
                requestInterests(2020);
            }
        });
    }

    public final void requestInterests(int request_id) {
        // The request goes out under id 2020 with this fragment as its callback, so the answer
        // lands in onHttpResponse or onHttpError.
        InterestRequest req = new InterestRequest(2020, this);
        // Parameter order is srp id, userType, viewer uid, fromType, comment id; the two ints hold
        // whatever onActivityCreated computed.
        req.setParams(pageParam.getSrp_id(), userType, pageParam.getViewerUid(), fromType, pageParam.getComment_id());
        RequestManager.getInstance().addRequest(req);
    }


    @Override
    public void onHttpStart(HttpResponse response) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHttpResponse(HttpResponse response) {
        // Ids 2020 and 2021 share one path; they differ only when the list is empty and there is
        // no network, where 2021 shows a toast instead of the net-error view.
        switch (response.getRequestId()) {
            case 2020:
            case 2021:

                int requestId = response.getRequestId();

                // The result is read as a two-element list: index 1 holds the SubscribeInfo rows
                // and index 0 is cast to Boolean for hasMore.
                List list = (List) response.getResult();
                subscribeList = (List<SubscribeInfo>) list.get(1);
                hasMore = (Boolean) list.get(0);

                // Example: an empty list with the network up shows the empty view; offline, a 2021
                // answer toasts for 500 and a 2020 answer shows the net-error view. Only a
                // non-empty list hides the loading view.
                if (subscribeList != null && subscribeList.size() > 0) {
                    loadingHelper.hideLoading();
                } else {
                    // 数据未加载出来
                    // The activity kept at attach: an answer may come after the screen has closed.
                    if (RequestManager.isNetworkAvailable(activity)) {
                        loadingHelper.showEmpty();
                    } else {
                        if (2021 == requestId) {
                            ToastHelper.makeText(activity, R.string.network_error, 500);
                            ToastHelper.show();
                        } else {
                            loadingHelper.showNetError();
                        }
                    }
                }

                // 是否展示查看兴趣的提示
                if (userType == 3) {
                    // The hint row goes at the end: with 3 results it becomes index 3, after the
                    // real rows.
                    SubscribeInfo info = new SubscribeInfo();
                    info.setShowSubHint(true);
                    subscribeList.add(subscribeList.size(), info);
                    subscribeManager.setScrollEnabled(false);
                } else {
                    subscribeManager.setScrollEnabled(true);
                }

                // A new adapter is built for each result, so a refresh replaces the grid rather
                // than merging into it, and the click listener below has to be set on each new
                // adapter.
                adapter = new SubscribeAdapter(activity, recyclerView, subscribeList);
                adapter.setHasMore(hasMore);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();


                // 点击订阅行事件
                adapter.setOnItemClickListener(new SubscribeAdapter.OnSubscribeItemClickListener() {
                    @Override
                    public void onItemClick(SubscribeInfo item) {
                        String category = item.getCategory();
                        // Categories other than interest and srp do nothing when tapped.
                        if ("interest".equals(category)) {
                            CircleLauncher.launch(getActivity(), item.getId(), item.getKeyword(), item.getName(), item.getImage());

                        } else if ("srp".equals(category)) {
                            SrpNavigator.openSrp(getActivity(), item.getKeyword(), item.getSrpId(), item.getImage());
                        }
                    }
                });

                // Stops the pull-to-refresh spinner once the grid is filled; refreshController
                // must have been set by newInstance.
                refreshController.getRefreshLayout().setRefreshing(false);
                break;
            // Relies on an earlier 2020 or 2021 answer having set adapter and subscribeList. The
            // footer is hidden before the new rows are appended.
            case 2028:
                // 加载更多数据
                adapter.hideFooter();

                List dataList = (List) response.getResult();
                List appendList = (List) dataList.get(1);
                // The cast to primitive boolean unboxes element 0, so a null there throws.
                hasMore = (boolean) dataList.get(0);

                adapter.setHasMore(hasMore);

                subscribeList.addAll(appendList);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onHttpError(HttpResponse response) {
        // Only ids 2020 and 2021 get error feedback here, and both stop the refresh spinner.
        switch (response.getRequestId()) {
            case 2020:
                loadingHelper.showNetError();
                refreshController.getRefreshLayout().setRefreshing(false);
                break;
            case 2021:
                ToastHelper.makeText(activity, R.string.network_error, 500);
                ToastHelper.show();
                refreshController.getRefreshLayout().setRefreshing(false);
                break;
        }
    }

}
