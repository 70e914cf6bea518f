/*
 * Shows a list of live items for a page identified by srpId, with a forecast header, an inline
 * empty-state image and a load-more footer. onActivityCreated builds these views and a
 * LiveListLoader that is handed this fragment and srpId, then starts load 2025. Scrolling to the
 * end while idle asks for 2027; the retry view, the empty image and requestRefresh each ask for
 * 2026. The LiveTabView methods expose the list, adapter, header and state views to the holder of
 * this view. Item taps choose a target screen from each item's invoke type and view type. setSrpId
 * has to be called before onActivityCreated, because the loader takes srpId when it is built.
 */
package com.priritor.platform.fragment;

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
import android.widget.ListView;
import android.widget.ProgressBar;

import com.priritor.platform.view.LiveTabView;
import com.priritor.platform.view.percenter.LiveListLoader;
import com.veldania.priritor.R;
import com.veldania.priritor.activeshow.activity.InCommunityActivity;
import com.veldania.priritor.activeshow.activity.SRPActivity;
import com.veldania.priritor.activeshow.view.DragTopLayout;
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
import com.veldania.priritor.utils.DensityUtil;
import com.veldania.priritor.view.ListScrollHelper;

import liveadapter.LiveListAdapter;

import liveitems.ExtraItemAdapter;

import http.RequestManager;

import java.util.ArrayList;

/**
 * 直播TAB
 */
public class LiveTabFragment extends SRPFragment implements LiveTabView {

    private View rootView;
    /**
     * Set only through setSrpId; read once when the loader is built and again each time the
     * forecast header is tapped.
     */
    private String srpId;
    ListView listView;
    private LinearLayout loadingLayout;
    private LoadingHelper loadingHelper;
    private LinearLayout headerLayout;
    private ForecastHeaderView headerBar;
    private ExtraItemAdapter extraAdapter;
    /**
     * Starts with an empty list; the item-click handler reads rows back through getData.
     */
    LiveListAdapter adapter;

    //Footer
    private CFootView footView;
    /**
     * Becomes 0 when the load-more footer is shown and 1 when it is removed.
     */
    private int footerState;
    private static InCommunityActivity communityActivity;
    private static SRPActivity srpActivity;

    /**
     * Told on every scroll event whether the list sits at its top, even when that has not changed.
     */
    AttachListener attachListener;
    LiveListLoader loader;
    private ImageView emptyImage;

    /**
     * The activity argument is stored, so inside a community getDragTopLayout and
     * getRefreshProgressBar return its drag layout and refresh bar. Both activity fields are static
     * and shared by every instance.
     */
    public static LiveTabFragment newInstance(InCommunityActivity activity, SRPActivity srp) {
        // Being static, the latest newInstance call replaces both activities for every instance.
        communityActivity = activity;
        srpActivity = srp;
        LiveTabFragment fragment = new LiveTabFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.live_tab_layout, null, false);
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
        loadingHelper = new LoadingHelper(getActivity(), loadingLayout);

        // Holds the forecast header with the empty image below it, and starts invisible;
        // getHeaderLayout exposes it to the view's holder.
        headerLayout = new LinearLayout(getActivity());
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setVisibility(View.INVISIBLE);
        headerBar = new ForecastHeaderView(getActivity());
        emptyImage = new ImageView(getActivity());
        // 50 dp of top padding, converted to pixels for this screen's density, pushes the
        // empty-state image below the header.
        emptyImage.setPadding(0, DensityUtil.dip2px(getContext(), 50), 0, 0);
        emptyImage.setVisibility(View.GONE);
        headerBar.addToParent(headerLayout);
        headerLayout.addView(emptyImage);
        headerBar.init();
        // The header is added before setAdapter below; on older Android versions, adding a header
        // after the adapter is set throws.
        listView.addHeaderView(headerLayout);
        listView.setDivider(new ColorDrawable(Color.parseColor("#F2F2F2")));
        listView.setDividerHeight(DensityUtil.dip2px(getActivity(), 3));

        //加载更多
        footView = (CFootView) activity.getLayoutInflater().inflate(R.layout.list_refresh_footer, null);
        footView.reset();
        listView.setFooterDividersEnabled(false);

        // The list starts empty, and the loader is given this fragment together with srpId as it
        // stands at this moment.
        adapter = new LiveListAdapter(getActivity(), new ArrayList<BaseDelegatedMod>());
        loader = new LiveListLoader(getActivity(), this, srpId);

        extraAdapter = new ExtraItemAdapter(getActivity());
        adapter.setExtraAdapter(extraAdapter);
        listView.setAdapter(adapter);

        // The loading view covers the screen until the first load, 2025, reports back.
        loadingHelper.showLoading();
        loader.loadData(2025);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (adapter != null) {
                    int itemCount = adapter.getCount();
                    // Example: with the one header row and 20 items, a screen showing positions 11
                    // to 19 gives lastVisibleEnd 20, so loading starts once the 19th item is on
                    // screen and scrolling stops.
                    if (itemCount >= 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                            && lastVisibleEnd >= itemCount) {
                        // Turning loading off before the request blocks repeat triggers from later
                        // idle scroll states until loading is enabled again.
                        if (loader.hasMore() && loader.isLoadEnabled()) {
                            loader.setLoadEnabled(false);
                            showLoadMoreFooter();
                            loader.loadData(2027);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                boolean atTop = ListScrollHelper.isAtTop(listView);
                if (attachListener != null) {
                    attachListener.onAttachChanged(atTop);
                }

                // Saved for onScrollStateChanged, which only gets the scroll state. The positions
                // include the header rows.
                lastVisibleEnd = firstVisibleItem + visibleItemCount;
            }
        });

        loadingHelper.setRefreshListener(new LoadingHelper.RefreshListener() {
            @Override
            public void clickRefresh() {
                if (loader != null) {
                    // Unlike the empty-image tap, this retry goes straight to 2026 without showing
                    // the loading animation first.
                    loader.loadData(2026);
                }
            }
        });

        emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loader != null) {
                    showLoadingAnim();
                    loader.loadData(2026);
                }
            }
        });

        headerBar.setForecastHeaderListener(new ForecastHeaderView.ForecastHeaderListener() {
            @Override
            public void onClick() {
                // Opens the forecast list for the current srpId and records the click.
                ForecastListActivity.invoke(getActivity(), getSrpId());
                LiveStatHelper.statForecastMoreClick(getActivity());
            }
        });

        //跳转到详情页
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A footer tap gives a relPosition equal to the adapter count, which the upper
                // bound rejects.
                int relPosition = position - listView.getHeaderViewsCount();
                // Checked before the range test, so a tap on a header or footer also starts the
                // two-second window.
                if (isFastClick()) return;
                // header views give a negative position
                if (relPosition >= 0 && relPosition < adapter.getCount()) {
                    BaseDelegatedMod item = adapter.getData().get(relPosition);
                    // Recorded for every ForecastInfo tap, whichever branch below then handles it.
                    if (item instanceof ForecastInfo) {
                        LiveStatHelper.statForecastItemClick(getActivity());
                    }
                    if (item.getInvokeType() == 10000) {
                        // Invoke type 10000 is read as a LiveListInfo; the tap is dropped quietly
                        // when its anchor or room is missing.
                        LiveListInfo model = (LiveListInfo) item;
                        LiveRoom liveRoom = model.getLiveRoom();
                        if (model.getAnchorInfo() == null || liveRoom == null)
                            return;
                        LiveActivity.invoke(context, 0, false, "" + model.getAnchorInfo().getUserId(), model.getAnchorInfo().getNickname(), model.getAnchorInfo().getUserImage(),
                                model.getLiveRoom().getRoomId(), model.getLiveRoom().getWatchCount(), model.getShortUrl(), model.getTitle(), model.getLiveId(), 0);
                    } else if (item.getInvokeType() == 10001 || item.getInvokeType() == 85) {
                        // For these invoke types, view type 10004 means a LiveStatInfo and
                        // anything else a ForecastInfo. In both cases a live status of 1 opens the
                        // skip screen, and any other status opens the web page with host and
                        // remind flags.
                        if (item.getViewType() == 10004) {
                            LiveStatInfo statInfo = (LiveStatInfo) item;
                            if (statInfo.getLiveStatus() == 1) {
                                LiveSkipActivity.invoke(getContext(), "" + statInfo.getForeshowId(), statInfo.getLiveThumb());
                            } else {
                                LiveWebActivity.invoke(getContext(), statInfo.getUrl(), statInfo.getBeginTime(), statInfo.getTitle(), statInfo.getIsHost() == 1, "" + statInfo.getForeshowId(), statInfo.getIsOpenRemind() == 1);
                            }
                        } else {
                            ForecastInfo forecast = (ForecastInfo) item;
                            if (forecast.getLiveStatus() == 1) {
                                LiveSkipActivity.invoke(getContext(), "" + forecast.getForeshowId(), forecast.getLiveThumb());
                            } else {
                                LiveWebActivity.invoke(getContext(), forecast.getUrl(), forecast.getBeginTime(), forecast.getTitle(), forecast.getIsHost() == 1, "" + forecast.getForeshowId(), forecast.getIsOpenRemind() == 1);
                            }
                        }
                    } else if (item.getInvokeType() == 10002) {//回顾
                        LiveForshow liveForshow = (LiveForshow) item;
                        // The review screen takes a LiveReviewInfo, so the needed fields are
                        // copied over, with the foreshow id turned into a string.
                        LiveReviewInfo reviewInfo = new LiveReviewInfo();
                        reviewInfo.setForeshowId("" + liveForshow.getForeshowId());
                        reviewInfo.setWatchCount(liveForshow.getWatchCount());
                        reviewInfo.setLiveThumb(liveForshow.getLiveThumb());
                        reviewInfo.setTitle(liveForshow.getTitle());
                        reviewInfo.setAnchorInfo(liveForshow.getAnchorInfo());
                        reviewInfo.setShortUrl(liveForshow.getShortUrl());
                        LiveReViewPlayActivity.invoke(context, reviewInfo);
                    } else if (item.getInvokeType() == 10003) {//系列
                        LiveSeries liveSeries = (LiveSeries) item;
                        if (liveSeries != null) {
                            LiveSeriesDetailActivity.invoke(context, liveSeries.getForeshowId());
                        }
                    } else if (item.getInvokeType() == 10004) {
                        // Here view type 10001 means a ForecastInfo and any other a LiveStatInfo;
                        // a charge type of 3 becomes the last boolean passed to openLive.
                        if (item.getViewType() == 10001) {
                            ForecastInfo forecast = (ForecastInfo) item;
                            LiveEntryManager.getInstance().openLive(context, String.valueOf(forecast.getForeshowId()), forecast.getLiveThumb(), "", forecast.getChargeType() == 3);
                        } else {
                            LiveStatInfo statInfo = (LiveStatInfo) item;
                            LiveEntryManager.getInstance().openLive(context, String.valueOf(statInfo.getForeshowId()), statInfo.getLiveThumb(), "", statInfo.getChargeType() == 3);
                        }
                    } else if (item.getInvokeType() == 10005) {
                        LiveForshow liveForshow = (LiveForshow) item;
                        LiveEntryManager.getInstance().openLive(context, String.valueOf(liveForshow.getForeshowId()), liveForshow.getLiveThumb(), "", liveForshow.getChargeType() == 3);
                    } else if (item instanceof ForecastInfo) {
                        ForecastInfo info = (ForecastInfo) item;
                        if (info.getLiveStatus() == 1) {
                            LiveSkipActivity.invoke(getActivity(), "" + info.getForeshowId(), info.getLiveThumb());
                        }
                    }
                }
            }
        });
    }

    /**
     * Static, so one click window is shared by every instance of this fragment.
     */
    private static long lastClickTime;

    /**
     * Example: taps at 0 ms and 1500 ms make the second one fast, and the window still counts from
     * 0; a tap at 2100 ms returns false and starts a new window. Only accepted taps move
     * lastClickTime.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because headerBar is only created in onActivityCreated.
        if (headerBar != null) {
            headerBar.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerBar != null) {
            headerBar.pause();
        }
    }

    public void requestRefresh() {
        // The same 2026 load used by the retry view, offered to callers outside this fragment.
        if (loader != null) {
            loader.loadData(2026);
        }
    }

    public void setAttachListener(AttachListener listener) {
        attachListener = listener;
    }

    public interface AttachListener {
        void onAttachChanged(boolean atTop);
    }

    int lastVisibleEnd;

    @Override
    public void showContent() {
        loadingHelper.hideLoading();
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        listView.setVisibility(View.VISIBLE);
        loadingHelper.hideLoading();
        // The inline image reports either no data or a network error, depending on the network
        // state at this moment, while the list itself stays visible.
        if (RequestManager.isNetworkAvailable(getActivity())) {
            emptyImage.setImageResource(R.drawable.loading_no_data_tip);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setImageResource(R.drawable.loading_net_error_tip);
            emptyImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {
        loadingHelper.showNetError();
    }

    @Override
    public void showNoData() {
        // Unlike showEmpty, this uses the full-screen empty state of the loading helper instead of
        // the inline image.
        loadingHelper.showEmpty();
    }

    public void showLoadMoreFooter() {
        footerState = 0;
        // The footer is attached only when none is present, so repeated calls keep one footer.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footView);
        }
        if (listView != null) {
            footView.showLoading();
            footView.setVisibility(View.VISIBLE);
            if (listView.getFooterViewsCount() == 0)
                listView.addFooterView(footView);
        }
    }

    @Override
    public void hideLoadMoreFooter() {
        footerState = 1;
        // Removes the footer only when one is attached, so calling this twice is harmless.
        if (listView != null && listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footView);
        }
    }

    public void showLoadingAnim() {
        // Reuses the empty-state image slot to show the loading drawable while a reload triggered
        // by tapping that image runs.
        emptyImage.setImageDrawable(activity.getResources()
                .getDrawable(R.drawable.common_loading_anim));
        emptyImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyImage() {
        // Hides the inline image, which holds either the empty-state tip or the loading drawable.
        emptyImage.setVisibility(View.GONE);
    }

    @Override
    public ListView getListView() {
        return listView;
    }

    @Override
    public LiveListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public String getSrpId() {
        return srpId;
    }

    @Override
    public ForecastHeaderView getForecastHeader() {
        return headerBar;
    }

    @Override
    public DragTopLayout getDragTopLayout() {
        return communityActivity != null ? communityActivity.getCommunity_content() : null;
    }

    @Override
    public ProgressBar getRefreshProgressBar() {
        return communityActivity != null ? communityActivity.getRefresh_progressbar() : null;
    }

    public void setSrpId(String srpId) {
        // Calls made after onActivityCreated change getSrpId and the forecast-list target, but not
        // the loader already built.
        this.srpId = srpId;
    }
}
