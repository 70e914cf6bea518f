/*
 * Shows a pull-to-refresh list of live, forecast, replay and series rows for one srpId, and acts
 * as the LiveListView that a LiveListPresenter drives. onActivityCreated builds the list header
 * (forecast banner above an empty-state image), the adapter and the presenter, then requests the
 * first page. Pull-to-refresh, the retry button and a tap on the empty image request a reload, and
 * stopping at the end of the list requests the next page. The presenter gets its views through the
 * getters and answers through the show and hide methods. A tapped row opens a live room, replay,
 * series or web screen, chosen by the row model's invoke type and view type.
 */
package com.priritor.platform.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priritor.platform.utils.LiveListPresenter;
import com.veldania.priritor.R;
import com.veldania.priritor.fragment.SRPFragment;
import com.veldania.priritor.live.LiveEntryManager;
import com.veldania.priritor.live.activity.ForecastListActivity;
import com.veldania.priritor.live.activity.LiveActivity;
import com.veldania.priritor.live.activity.LiveReViewPlayActivity;
import com.veldania.priritor.live.activity.LiveSeriesDetailActivity;
import com.veldania.priritor.live.activity.LiveSkipActivity;
import com.veldania.priritor.live.activity.LiveWebActivity;
import com.veldania.priritor.live.model.BaseDelegatedMod;
import com.veldania.priritor.live.model.ForecastInfo;
import com.veldania.priritor.live.model.LiveForshow;
import com.veldania.priritor.live.model.LiveListInfo;
import com.veldania.priritor.live.model.LiveReviewInfo;
import com.veldania.priritor.live.model.LiveRoom;
import com.veldania.priritor.live.model.LiveSeries;
import com.veldania.priritor.live.model.LiveStatInfo;
import com.veldania.priritor.live.utils.LiveStatHelper;
import com.veldania.priritor.live.views.customviews.ForecastHeaderView;
import com.veldania.priritor.ui.LoadingHelper;
import com.veldania.priritor.ui.pulltorefresh.CFootView;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshBase;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshListView;
import com.veldania.priritor.utils.DensityUtil;
import com.veldania.priritor.utils.ToastHelper;

import liveadapter.LiveListAdapter;

import liveitems.ExtraItemAdapter;

import liveview.LiveListView;

import http.RequestManager;

import java.util.ArrayList;

public class CommunityLiveFragment_priritor extends SRPFragment implements LiveListView {
	/**
	 * Static, so the context passed to the most recent newInstance call is shared by every
	 * instance and is used for toasts, network checks and starting live screens; it is let go
	 * when the fragment is destroyed with its screen.
	 */
	static Context appContext;
	private View rootView;
	private ForecastHeaderView headerBanner;
	LiveListPresenter pageLoader;
	private LoadingHelper loadingView;
	private LinearLayout loadingLayout;
	private LinearLayout headerLayout;
	LiveListAdapter adapter;
	private CFootView footerView;
	private int footerMode;
	PullToRefreshListView listView;
	private ExtraItemAdapter extraAdapter;
    private ImageView emptyImage;
    int lastVisibleIndex; //最后一个可见的所索引（下拉加载更多）
    private String srpId;//用以标识当前界面的传入的srpId
    /**
     * The context goes into the shared static field, not into the new instance, so a later call
     * with another context changes it for fragments already made.
     */
    public static CommunityLiveFragment_priritor newInstance(Context mainActivity) {
        CommunityLiveFragment_priritor fragment = new CommunityLiveFragment_priritor();
        appContext = mainActivity;
        return fragment;
    }

    private static long lastClickTime;

    /**
     * Returns true for any call within 2000 ms of the last call that returned false, and only
     * false calls move the timestamp, so a burst of taps cannot stretch the window.
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        // Example: a call at 10000 ms stores 10000; a call at 11500 gives 1500 < 2000 and returns
        // true; a call at 12100 gives 2100, returns false and stores 12100.
        if (time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made again by the system, the fragment gets back the srpId it was given.
        if (savedInstanceState != null) {
            srpId = savedInstanceState.getString("srpId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("srpId", srpId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when the stored context is this fragment's own activity; if newInstance was
        // given a different context, that context is kept after destroy.
        if (appContext == getActivity()) {
            appContext = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.community_live_layout, null, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, so every view field below stays null until this method has
        // run.
        listView = (PullToRefreshListView) rootView.findViewById(R.id.content_list);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_data_loading);
        loadingView = new LoadingHelper(getActivity(), loadingLayout);
        // The header stacks the forecast banner above the empty image and starts INVISIBLE;
        // nothing in this class makes it visible, so it stays hidden until changed through
        // getHeaderLayout.
        headerLayout = new LinearLayout(getActivity());
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setVisibility(View.INVISIBLE);
        headerBanner = new ForecastHeaderView(getActivity());
        emptyImage = new ImageView(getActivity());
        // The 50 dp top padding pushes the empty tip image down within the header.
        emptyImage.setPadding(0, DensityUtil.dip2px(getContext(), 50), 0, 0);
        emptyImage.setVisibility(View.GONE);
        headerBanner.addToParent(headerLayout);
        headerLayout.addView(emptyImage);
        headerBanner.init();
        // The header is added before setAdapter below, the order older ListView versions require
        // for header views.
        listView.getRefreshableView().addHeaderView(headerLayout);
        listView.getRefreshableView().setDivider(new ColorDrawable(Color.parseColor("#F2F2F2")));
        listView.getRefreshableView().setDividerHeight(DensityUtil.dip2px(getActivity(), 3));

        // 加载更多的底部布局
        footerView = (CFootView) activity.getLayoutInflater().inflate(R.layout.list_refresh_footer, null);
        footerView.reset();
        listView.getRefreshableView().setFooterDividersEnabled(false);
        // Starts with an empty list, so the list holds nothing but its header until rows are put
        // into the adapter.
        adapter = new LiveListAdapter(getActivity(), new ArrayList<>());
        // srpId is read at this point, so setSrpId must be called before the activity is created
        // (or the srpId comes back from the saved state) or the presenter gets null.
        pageLoader = new LiveListPresenter(getActivity(), this, srpId);

        extraAdapter = new ExtraItemAdapter(getActivity());
        adapter.setExtraAdapter(extraAdapter);
        listView.setAdapter(adapter);
        // Request code 2025 is used only for this first load; 2026 is used by pull-to-refresh, the
        // retry button and the empty image, and 2027 for the next page.
        loadingView.showLoading();
        pageLoader.requestLiveList(2025);
        // listView下拉刷新事件
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                if (adapter != null) {

                    // When offline, no request is made and onRefreshComplete ends the pull state
                    // at once, so the refresh indicator does not stay open.
                    if (!RequestManager.isNetworkAvailable(appContext)) {
                        ToastHelper.show(appContext, getString(R.string.network_error));
                        listView.onRefreshComplete();
                    } else {
                        if (pageLoader != null) {
                            pageLoader.requestLiveList(2026);
                        }

                    }
                }
            }
        });
        // 列表滚动事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
                if (adapter != null) {
                    final int itemCount = adapter.getCount();
                    if (itemCount < 0) {
                        return;
                    }
                    // Example: with 10 rows, first visible 4 and 6 visible gives lastVisibleIndex
                    // 10 >= 10, so stopping there loads the next page, provided the presenter
                    // reports more data and has loading enabled.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                            && lastVisibleIndex >= itemCount
                            && pageLoader.isHasMore() && pageLoader.isLoadEnabled()) {
                        // Loading is disabled before the request, so later idle events fail the
                        // isLoadEnabled test and send no second request until it is enabled again.
                        pageLoader.setPushLoadEnabled(false);
                        showFooterLoading();
                        pageLoader.requestLiveList(2027);
                    }
                }
            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                       int totalItemCount) {
                // Positions here count the list's header rows as well as adapter rows, so the sum
                // is the list position just past the last visible row.
                lastVisibleIndex = firstVisibleItem + visibleItemCount;
            }
        });
        loadingView.setRefreshListener(new LoadingHelper.RefreshListener() {

            @Override
            public final void clickRefresh() {
                if (pageLoader != null) {
                    pageLoader.requestLiveList(2026);
                }
            }
        });
        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (pageLoader != null) {
                    // The loading animation replaces the empty tip before the reload is sent.
                    showLoadingImage();
                    pageLoader.requestLiveList(2026);
                }
            }
        });

        headerBanner.setForecastHeaderListener(new ForecastHeaderView.ForecastHeaderListener() {
            @Override
            public void onClick() {

                // The forecast list opens for the same srpId this fragment shows.
                ForecastListActivity.invoke(getActivity(), getSrpId());

                LiveStatHelper.statForecastMoreClick(getActivity());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows come first in the list. Example: with one header, a tap at position
                // 3 becomes adapter index 2, and a tap on the header gives -1.
                int listPosition = position - listView.getRefreshableView().getHeaderViewsCount();
                // The rapid-click test runs before the bounds test, so a tap on the header also
                // starts the two-second window.
                if (isRapidClick()) {
                    return;
                }

                if (listPosition < 0 || listPosition >= adapter.getCount()) {
                    return;
                }

                BaseDelegatedMod model = adapter.getData().get(listPosition);

                // Any ForecastInfo row is recorded here, whatever branch below handles it.
                if (model instanceof ForecastInfo) {

                    LiveStatHelper.statForecastItemClick(getActivity());
                }
                // Rows are dispatched on invoke type, then on view type or class. The casts below
                // are unchecked, so each invoke type must arrive with the model class its branch
                // casts to.
                if (model.getInvokeType() == 10000) {
                    if (model instanceof LiveListInfo) {
                        LiveListInfo itemBean = (LiveListInfo) model;
                        LiveRoom room = itemBean.getLiveRoom();
                        // A live row with no anchor info or no room is ignored.
                        if (itemBean.getAnchorInfo() == null || room == null)
                            return;
                        LiveActivity.invoke(appContext, 0, false, itemBean.getAnchorInfo().getUserId() + "", itemBean
                                        .getAnchorInfo()
                                        .getNickname(), itemBean.getAnchorInfo().getUserImage(),
                                itemBean.getLiveRoom()
                                        .getRoomId(), itemBean.getLiveRoom().getWatchCount(),
                                itemBean.getShortUrl(), itemBean.getTitle(), itemBean.getLiveId(), 0);
                    } else if (model instanceof LiveStatInfo) {
                        LiveStatInfo itemBean = (LiveStatInfo) model;
                        if (itemBean == null)
                            return;
                        LiveActivity.invoke(appContext, 0, false, "", "", itemBean.getLiveThumb(), 0, itemBean
                                .getWatchCount(), itemBean.getShortUrl(), itemBean.getTitle(), itemBean.getLiveId(), 0);
                    }
                } else if (model.getInvokeType() == 10001 || model.getInvokeType() == 85) {

                    // View type 10004 marks a LiveStatInfo row, any other view type a ForecastInfo
                    // row; both open the same way.
                    if (model.getViewType() != 10004) {
                        ForecastInfo itemBean = (ForecastInfo) model;
                        // Live status 1 opens the skip screen with the foreshow id and thumbnail.
                        // Any other status opens the web screen, where isHost and isOpenRemind
                        // count as true only when equal to 1.
                        if (itemBean.getLiveStatus() == 1) {
                            LiveSkipActivity.invoke(getContext(), itemBean.getForeshowId() + "", itemBean.getLiveThumb());
                        } else {
                            LiveWebActivity.invoke(getContext(), itemBean.getUrl(), itemBean.getBeginTime(), itemBean.getTitle(), itemBean.getIsHost() == 1, itemBean.getForeshowId() + "", itemBean.getIsOpenRemind() == 1);
                        }
                    } else {


                        LiveStatInfo itemBean = (LiveStatInfo) model;
                        if (itemBean.getLiveStatus() == 1) {


                            LiveSkipActivity.invoke(getContext(), itemBean.getForeshowId() + "", itemBean.getLiveThumb());
                        } else {
                            LiveWebActivity.invoke(getContext(), itemBean.getUrl(), itemBean.getBeginTime(), itemBean.getTitle(), itemBean.getIsHost() == 1, itemBean.getForeshowId() + "", itemBean.getIsOpenRemind() == 1);
                        }
                    }
                } else if (model.getInvokeType() == 10002) {
                    LiveForshow forshow = (LiveForshow) model;
                    // The replay screen takes a LiveReviewInfo, so the fields it needs are copied
                    // from the LiveForshow, with the numeric foreshow id turned into a string.
                    LiveReviewInfo info = new LiveReviewInfo();
                    info.setForeshowId(String.valueOf(forshow.getForeshowId()));
                    info.setWatchCount(forshow.getWatchCount());
                    info.setLiveThumb(forshow.getLiveThumb());
                    info.setTitle(forshow.getTitle());
                    info.setAnchorInfo(forshow.getAnchorInfo());
                    info.setShortUrl(forshow.getShortUrl());
                    info.setLiveId(forshow.getLiveId());
                    LiveReViewPlayActivity.invoke(context, info);
                } else if (model.getInvokeType() == 10003) {
                    LiveSeries series = (LiveSeries) model;
                    if (series != null) {
                        LiveSeriesDetailActivity.invoke(context, series.getForeshowId());
                    }
                } else if (model.getInvokeType() == 10004) {
                    // Here view type 10001 selects the ForecastInfo cast, any other view type
                    // LiveStatInfo; a charge type of 3 is passed to openLive as true.
                    if (model.getViewType() == 10001) {
                        ForecastInfo forecast = (ForecastInfo) model;
                        LiveEntryManager.getInstance().openLive(appContext, String.valueOf(forecast.getForeshowId()), forecast
                                .getLiveThumb(), "", forecast.getChargeType() == 3);
                    } else {
                        LiveStatInfo statInfo = (LiveStatInfo) model;
                        LiveEntryManager.getInstance().openLive(appContext, String.valueOf(statInfo.getForeshowId()), statInfo
                                .getLiveThumb(), "", statInfo.getChargeType() == 3);
                    }


                } else if (model.getInvokeType() == 10005) {
                    LiveForshow forshow = (LiveForshow) model;

                    LiveEntryManager.getInstance().openLive(appContext, String.valueOf(forshow.getForeshowId()), forshow.getLiveThumb(), "", forshow.getChargeType() == 3);

                } else if (model instanceof ForecastInfo && ((ForecastInfo) model).getLiveStatus() == 1) {//直播跳转到房间界面
                    // Reached only for invoke types not handled above: a ForecastInfo with live
                    // status 1 opens the skip screen, and any other row does nothing.
                    LiveSkipActivity.invoke(getActivity(), ((ForecastInfo) model).getForeshowId() + "", ((ForecastInfo) model).getLiveThumb());
                }
            }
        });
    }

    /**
     * The body is empty and does not call super, so visibility hints change nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner pauses and resumes with the fragment; it is null until onActivityCreated has
        // run, hence the checks.
        if (headerBanner != null) {
            headerBanner.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerBanner != null) {
            headerBanner.pause();
        }

    }

    @Override
    public final void showContent() {
        loadingView.hideLoading();
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showEmpty() {
        // The list stays visible so the empty image in its header can be seen. The image shown
        // depends on whether the network is available at this moment, asked through the activity
        // kept at attach, as the answer may come after the screen has closed.
        listView.setVisibility(View.VISIBLE);
        loadingView.hideLoading();
        if (RequestManager.isNetworkAvailable(activity)) {
            emptyImage.setImageResource(R.drawable.loading_no_data_tip);
            emptyImage.setVisibility(View.VISIBLE);

        } else {
            emptyImage.setImageResource(R.drawable.loading_net_error_tip);
            emptyImage.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public final void showNetError() {
        // Error states are drawn by the loading helper over the list area.
        loadingView.showNetError();
    }

    @Override
    public final void showLoadFailed() {
        loadingView.showLoadFailed();
    }

    public final void showFooterLoading() {
        // footerMode is set to 0 while the footer shows loading and to 1 once it is hidden.
        footerMode = 0;

        // The footer is added only when the list has no footer, so repeated calls never attach it
        // twice.
        if (listView.getRefreshableView().getFooterViewsCount() == 0) {
            listView.getRefreshableView().addFooterView(footerView);
        }

        if (null != listView) {
            footerView.showLoading();
            footerView.setVisibility(View.VISIBLE);
            if (listView.getRefreshableView().getFooterViewsCount() == 0) {
                listView.getRefreshableView().addFooterView(footerView);
            }
        }
    }

    @Override
    public final void hideFooter() {
        footerMode = 1;
        // The footer is removed only when the list has a footer, so hiding it again does nothing.
        if (null != listView && listView.getRefreshableView().getFooterViewsCount() > 0) {
            listView.getRefreshableView().removeFooterView(footerView);
        }
    }

    public final void showLoadingImage() {
        // Used by the empty-image tap so that a loading animation shows in the header while the
        // reload runs.
        emptyImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.common_loading_anim));
        emptyImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideEmptyImage() {
        emptyImage.setVisibility(View.GONE);

    }

    @Override
    public final PullToRefreshListView getListView() {
        // These getters give whoever drives this view through LiveListView the list, adapter,
        // header layout and banner built in onActivityCreated.
        return listView;
    }

    @Override
    public final LiveListAdapter getListAdapter() {
        return adapter;
    }

    @Override
    public final LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public final ForecastHeaderView getHeaderView() {
        return headerBanner;
    }

    /**
     * 获取srpId
     */
    @Override
    public final String getSrpId() {
        return srpId;
    }

    /**
     * 设置srpId来标识直播界面
     * @param srpId
     */
    public final void setSrpId(String srpId) {
        // The value set here is written out in onSaveInstanceState, so it survives the system
        // making the fragment again.
        this.srpId = srpId;
    }
}
