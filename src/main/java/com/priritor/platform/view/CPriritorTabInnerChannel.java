/*
 * Shows one channel of a tabbed home screen as a pull-to-refresh list of items, with an optional
 * strip of rotating ads above it. bindData reads the channel keyword and request URL, sends the
 * first page request, and then wires up the list, adapter, ListManager, footer and ad views. init
 * must run first, because it sets the managers, inflater and rootView that bindData and
 * requestPage use. Every page request goes through RequestManager with this view as the
 * HttpCallback. onHttpResponse and onHttpError use the request id to decide what to do: ids 160003
 * and 160002 replace the list, and 160001 appends a page that onScrollStateChanged asked for. The
 * hasMoreData flag controls whether a further page may be requested, and loadingHelper is used
 * only until the first non-empty page arrives.
 */
package com.priritor.platform.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldania.priritor.MainApplication;
import com.veldania.priritor.R;
import com.veldania.priritor.activeshow.activity.SRPActivity;
import com.veldania.priritor.activity.WebSrcViewActivity;
import com.veldania.priritor.adapter.baselistadapter.BaseListAdapter;
import com.veldania.priritor.adapter.baselistadapter.ListManager;
import com.veldania.priritor.circle.ui.CircleLauncher;
import com.veldania.priritor.db.homepage.HomepageRecord;
import com.veldania.priritor.fragment.BaseTabFragment;
import com.veldania.priritor.module.Ad;
import com.veldania.priritor.module.HomeBallBean;
import com.veldania.priritor.module.listmodule.BaseListData;
import com.veldania.priritor.module.listmodule.CrouselItemBean;
import com.veldania.priritor.ui.LoadingHelper;
import com.veldania.priritor.ui.pulltorefresh.CFootView;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshBase;
import com.veldania.priritor.ui.pulltorefresh.PullToRefreshListView;
import com.veldania.priritor.utils.AppSession;
import com.veldania.priritor.utils.CategoryCache;
import com.veldania.priritor.utils.DensityUtil;
import com.veldania.priritor.utils.TimeUtils;
import com.veldania.priritor.view.AFragmentBaseView;
import com.veldania.priritor.ydypt.fragment.MixedModuleFragment;

import home.HomeDataManager;
import request.ListRequest;

import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Listens to list scrolling to load more pages and to detect leaving the top, acts as the loading
 * helper's retry target, and receives every HTTP result for this channel.
 */
@SuppressLint("NewApi")
public class CPriritorTabInnerChannel extends AFragmentBaseView implements
        OnScrollListener, LoadingHelper.RefreshListener, HttpCallback {

    /**
     * Holds this view itself, set in init, so each findViewById in bindData searches this view's
     * own children.
     */
    private View rootView;
    /**
     * Sent as the "pageSize" parameter on every page request.
     */
    private int pageSize = 10;

    /**
     * Expects data to be a HomeBallBean, and any other type fails the cast. keyword and url are
     * stored before requestFirstPage because requestPage reads url. The adapter, footView and
     * pullListView that the response handler uses are all created after that first request is
     * sent.
     */
    @Override
    public final void bindData(Object data, final BaseTabFragment fragment) {
        // 记录keyword
        HomeBallBean homeBallBean = (HomeBallBean) data;
        // The keyword becomes the list channel, part of each read-state key, and the test for the
        // divider style.
        keyword = homeBallBean.getKeyword();
        url = homeBallBean.getUrl();

        // 首次查询数据
        requestFirstPage();

        // This helper shows the loading, error and empty states until onHttpResponse clears it
        // after the first non-empty page.
        loadingHelper = new LoadingHelper(
                activity,
                rootView.findViewById(R.id.ll_data_loading));

        loadingHelper.setRefreshListener(this);

        adFlipper = (ViewFlipper) rootView.findViewById(R.id.home_ad_flipper);

        closeAdButton = (ImageButton) rootView
                .findViewById(R.id.cancel_longteng_led);

        // Clearing the global sysRecAd flag stops onHttpResponse from rebuilding ads on later
        // responses, not just for this view. The flipper's parent is cast to RelativeLayout and
        // hidden.
        closeAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.sysRecAd = false;
                ((RelativeLayout) adFlipper.getParent())
                        .setVisibility(View.GONE);
                adFlipper.stopFlipping();
            }
        });
        pullListView = (PullToRefreshListView) rootView
                .findViewById(R.id.pull_to_refresh_list);
        pullListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                        // Row positions are offset by one: position 0 is ignored, and position p
                        // maps to getDatas() index p−1. Positions above adapter.getCount() are
                        // ignored. With a count of 10, position 1 opens index 0, position 10 opens
                        // index 9, and position 11 does nothing.
                        if (position == 0 || position > adapter.getCount()) {
                            return;
                        }
                        BaseListData item = (BaseListData) adapter.getDatas().get(
                                position - 1);
                        // 更新本地数对象的已读状态
                        item.setHasRead(true);
                        // 内容统计数据
                        item.getInvoke().setChan(keyword);
                        // 点击item时移除update标志
                        listManager.removeUpdateFlag(item);

                        // The read mark is stored only for a logged-in user, on a new thread so
                        // the database write stays off the UI thread. It passes "0", the keyword
                        // and the item id, the same parts that markReadStatus joins into its
                        // lookup key.
                        String userid = AppSession.getInstance()
                                .getUserId();
                        if (userid != null) {
                            final String itemId = item.getId() + "";
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 修改本地数据库的已读状态
                                    homeDataManager.markRead(userid,
                                            "0", keyword, itemId);
                                }
                            }).start();
                        }
                        // 刷新界面
                        adapter.notifyDataSetChanged();
                    }
                });

        // 上拉加载更多
        footView = (CFootView) activity
                .getLayoutInflater()
                .inflate(R.layout.list_refresh_footer,
                        null);
        // The footer is reset to its idle state before it is attached below the list.
        footView.reset();
        // The adapter starts with no data; onHttpResponse fills it through setDatas and addMore.
        adapter = new BaseListAdapter(context,
                null);
        // ListManager needs both the adapter and the inner ListView, and the adapter gets the
        // manager back, so each side can reach the other.
        listManager = new ListManager(
                activity);
        // 设置Adapter到ListManager
        listManager.setAdapter(adapter,
                pullListView.getRefreshableView());

        listManager.setChannel(keyword);
        listManager.setKeyword(keyword);
        // 设置ListManager到Adapter
        adapter.setListManager(listManager);

        // 显示分割线
        ListView mListView = pullListView
                .getRefreshableView();
        // The footer is added once here; the pull-refresh handler adds it again only if the list
        // has no footer views.
        mListView.addFooterView(footView);
        // Only these three channel keywords get the joke-style divider, 5 dp high and converted to
        // pixels for the device density.
        boolean qiubai = keyword.equals("图集")
                || keyword.equals("段子")
                || keyword.equals("GIF");
        if (qiubai) {
            mListView.setDivider(getResources()
                    .getDrawable(R.drawable.home_list_devider_joke));
            mListView.setDividerHeight(DensityUtil
                    .dip2px(context,
                            5.0f));
        }
        pullListView.setAdapter(adapter);
        pullListView.setOnScrollListener(this);
        // A pull refresh resets the stored scroll positions, tells tabListener, and requests with
        // id 160002 and last id "0", so the response replaces the list instead of appending to it.
        pullListView
                .setOnRefreshListener(new PullToRefreshBase.OnViewRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        lastVisibleItem = 0;
                        visibleItemCount = 0;
                        refreshing = false;
                        if (mListView.getFooterViewsCount() == 0) {
                            mListView.addFooterView(footView);
                        }
                        if (null != tabListener) {
                            tabListener.onPullRefresh();
                        }
                        requestPage(
                                160002, "0", false);
                    }
                });
        // The "last updated" label is set only after a first-page or refresh response has stored
        // lastRefreshTime.
        pullListView.setOnPullStartListener(new PullToRefreshBase.OnPullStartListener() {
            @Override
            public void onPullStart() {
                if (lastRefreshTime != null) {
                    String str = TimeUtils.formatRefreshTime(lastRefreshTime);
                    pullListView.setLastUpdatedLabel(str);
                }
            }
        });

        pullListView.scrollTo(0, 0);
    }

    @Override
    public final void bindMixedData(Object data,
            MixedModuleFragment fragment) {

    }

    public CPriritorTabInnerChannel(Context context) {
        super(context);
    }

    public CPriritorTabInnerChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPriritorTabInnerChannel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before bindData. requestPage needs requestManager, and ad building hides the
     * ad container when inflater is null.
     */
    @Override
    public final void init() {
        homeDataManager = HomeDataManager
                .getInstance();
         requestManager = RequestManager.getInstance();
        rootView = this;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A new receiver is registered on every attach; detaching unregisters it and sets it to null,
     * so each attach and detach pair leaves at most one registration.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // 设置广播的过滤器
        IntentFilter fontFilter = new IntentFilter();

        // 字体过滤器
        fontFilter.addAction("update_font");
        fontReceiver = new UpdateBroadCastRecever();
        context.registerReceiver(fontReceiver,
                fontFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the exception is printed and not passed on.
        try {
            if (fontReceiver != null) {
                context.unregisterReceiver(fontReceiver);
                fontReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {

    }

    /**
     * Used by bindData, refresh and clickRefresh. Id 160003 is the only one whose failure shows
     * the loading helper's network error.
     */
    private void requestFirstPage() {
        requestPage(160003, "0", false);
    }

    /**
     * The request id goes out with the request and comes back in the HttpResponse, where it
     * decides between replacing and appending. module_uuid comes from CategoryCache, with "0" as
     * the fallback.
     */
    private void requestPage(int requestId, String last_id,
            boolean isFirstRequest) {

        ListRequest request = new ListRequest(requestId,
                url, this);
        request.addParam(
                "module_uuid",
                CategoryCache.getString("QIUQIU",
                        "0"));
        request.addParam("pageSize",
                pageSize + "");
        request.addParam("type", "2");
        request.setLastId(last_id, false);

        requestManager.addRequest(request);
    }

    /**
     * Always reloads the first page, so the response replaces the whole list.
     */
    @Override
    public final void refresh(boolean silent) {
        // 首次查询数据
        requestFirstPage();
    }

    @Override
    public final void onFontRefresh() {
        Log.v(getClass().getName(),
                "----------刷新字体");
        adapter.notifyDataSetChanged();
    }

    /**
     * adapter is null until bindData runs, so a font broadcast that arrives before then is
     * ignored. Only the "update_font" action is registered.
     */
    public class UpdateBroadCastRecever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();

            // 字体大小监听
            if (adapter != null) {
                // 字体通知监听
                if ("update_font"
                        .equals(intentAction)) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onRefreshComplete(
            boolean silent) {
        pullListView.setRefreshing(true);
        pullListView.scrollTo(0, 0);
    }

    PullToRefreshListView pullListView;
    BaseListAdapter adapter;
    ListManager listManager;
    private LoadingHelper loadingHelper;
    HomeDataManager homeDataManager;
    /**
     * The first visible position from the previous onScroll call, used to notice when the list
     * first moves away from the top.
     */
    int lastFirstVisible;
    /**
     * An estimate of the last visible row, compared with adapter.getCount() to decide when to load
     * more.
     */
    int lastVisibleItem = 0;
    int visibleItemCount = 0;
    boolean refreshing = false;
    // 刷新时间
    String lastRefreshTime;
    // 刷新UI广播
    private UpdateBroadCastRecever fontReceiver;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    @Override
    public final void onActivityResult(int requestCode,
            int resultCode, Intent data) {
    }

    /**
     * Starts false and turns true only when a response reports more data. It is cleared before
     * each load-more request so only one request is sent per scroll. A load-more error or
     * clickRefresh sets it true again.
     */
    private boolean hasMoreData;

    /**
     * Loads more only when scrolling stops and lastVisibleItem has reached the adapter count. For
     * example, with a count of 10, first visible row 4 and 8 visible rows, onScroll stores 10 and
     * a request is sent.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 判是否查询更多数据
        if (adapter.getCount() >= 0
                && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && lastVisibleItem >= adapter.getCount()) {
            if (hasMoreData) {
                hasMoreData = false;
                // The last id is the id of the last item in getDatas(), or "0" when there are no
                // items; the server continues after that item.
                String lastScid = "0";
                if (adapter == null) {
                    lastScid = "0";
                } else if (adapter == null) {
                    lastScid = "0";
                } else {
                    List<BaseListData> lst = adapter.getDatas();
                    if (lst == null) {
                        lastScid = "0";
                    } else if (lst.size() == 0) {
                        lastScid = "0";
                    } else {
                        lastScid = lst.get(lst.size() - 1).getId() + "";
                    }
                }
                requestPage(
                        160001, lastScid,
                        false);
                // The footer shows a spinner until the response sets "no more" or the error sets
                // "retry".
                footView.showLoading();
            }
        }
    }

    private String url;// 频道请求地址
    private RequestManager requestManager;
    /**
     * lastVisibleItem is the first visible row plus the visible count minus 2. For example, first
     * row 3 with 9 visible gives 10.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // 保存可视item数量
        this.visibleItemCount = visibleItemCount;
        // 保存最后可视的Item
        lastVisibleItem = firstVisibleItem + visibleItemCount - 2;
        // Fires only on the move away from position 0. Later scrolls down start from a non-zero
        // position and do not fire again until the list returns to the top.
        if (0 == lastFirstVisible && firstVisibleItem > lastFirstVisible) {
            if (null != tabListener) {
                tabListener.onScrollDown();
            }
        }
        lastFirstVisible = firstVisibleItem;
    }

    /**
     * The result must be a five-element list: a Boolean for more data, then the top, focus and
     * news lists, then the ads. Ads are built for every request id while sysRecAd is true and ads
     * are present.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onHttpResponse(HttpResponse response) {

        List<Object> data = (List<Object>) response.getResult();

        boolean more;// 判断是否还有更多
        more = (Boolean) data.get(0);

        List<BaseListData> topData;// 置顶数据
        topData = (List<BaseListData>) data.get(1);

        List<BaseListData> focusData;// 焦点图
        focusData = (List<BaseListData>) data.get(2);
        List<BaseListData> newsData;
        newsData = (List<BaseListData>) data.get(3);
        List<Ad> ads = (List<Ad>) data.get(4);

        // The flipper is emptied first so each response rebuilds the ad views instead of adding to
        // them.
        if (MainApplication.sysRecAd && ads != null && ads.size() > 0) {
            if(adFlipper!=null)
                adFlipper.removeAllViews();
            imageLoader = ImageLoader.getInstance();
            displayOptions = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(com.veldania.priritor.R.drawable.default_small)
                    .showImageForEmptyUri(com.veldania.priritor.R.drawable.default_small)
                    .showImageOnFail(com.veldania.priritor.R.drawable.default_small).build();

            for (final Ad ad : ads) {

                // Ads with no category, or whose category is "ios" in any letter case, are
                // skipped.
                if (ad.category() == null
                        || "ios".equals(ad.category().toLowerCase(Locale.CHINA)))
                    continue;
                if (inflater != null) {
                    View v = inflater.inflate(
                            R.layout.list_item_ad_pic_bottom, null);
                    v.setVisibility(View.GONE);
                    ImageView adImage = (ImageView) v
                            .findViewById(R.id.iv_image);
                    if (imageLoader != null && displayOptions != null) {
                        imageLoader.displayImage(ad.image(), adImage,
                                 displayOptions);
                    }
                    v.setTag(ad);
                    // There are three click routes: an SRP ad opens SRPActivity with keyword,
                    // srpId and md5; a URL ending in ".apk" goes to an ACTION_VIEW intent; any
                    // other URL opens WebSrcViewActivity with a slide-in animation.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ad.isJumpToSrp()) {
                                Intent intent = new Intent();
                                intent.setClass(activity, SRPActivity.class);
                                intent.putExtra("keyword", ad.keyword());
                                intent.putExtra("srpId", ad.srpId());
                                intent.putExtra("md5", ad.md5());
                                activity.startActivity(intent);
                            } else if (ad.url().endsWith(".apk")) {
                                Uri uri = Uri.parse(ad.url());
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        uri);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(activity, WebSrcViewActivity.class);
                                intent.putExtra("source_url", ad.url());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(com.tuita.sdk.R.anim.left_in,
                                        com.tuita.sdk.R.anim.left_out);
                            }

                        }
                    });
                    adFlipper.addView(v);
                } else {
                    ((RelativeLayout) adFlipper.getParent())
                            .setVisibility(View.GONE);
                }
            }
            // The container is shown only when at least one ad view was added.
            if (adFlipper.getChildCount() > 0) {
                ((RelativeLayout) adFlipper.getParent())
                        .setVisibility(View.VISIBLE);
            }
            // Flipping starts only with two or more ads, every 9000 ms. The out-animation listener
            // hides the close button during each transition and shows it again at the end.
            if (adFlipper.getChildCount() > 1) {
                Animation out = AnimationUtils.loadAnimation(activity, R.anim.ad_up_out);
                Animation in = AnimationUtils.loadAnimation(activity, R.anim.ad_bottom_in);
                adFlipper.setOutAnimation(out);
                adFlipper.setAnimateFirstView(false);
                adFlipper.setInAnimation(in);
                adFlipper.setFlipInterval(9000);
                adFlipper.startFlipping();
                out.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        closeAdButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        closeAdButton.setVisibility(View.VISIBLE);
                    }
                });
            }

        }
        // 区分请求，并设置是否有更多
        switch (response.getRequestId()) {
            // Both ids replace the list. lastRefreshTime is the current time in milliseconds,
            // stored as a string, for the pull label.
            case 160003:
            case 160002:// 获取普通数据
                // 刷新时间
                lastRefreshTime = "" + System.currentTimeMillis();
                // Focus items are wrapped in one CrouselItemBean with view type 20 and placed at
                // index 0 of topData, so the carousel comes before the other top items.
                if (focusData != null && focusData.size() > 0) {
                    // 焦点图数据
                    CrouselItemBean focus = new CrouselItemBean();
                    focus.setViewType(20);
                    focus.setFocus(focusData);
                    // 焦点图数据插入置顶数据头部
                    topData.add(0, focus);
                }
                adapter.setDatas(newsData);
                adapter.setTopDatas(topData);
                // The helper is hidden and dropped only once a page actually has items; an empty
                // first page leaves it in place for showEmpty below.
                if (loadingHelper != null && adapter.getCount() > 0) {
                    loadingHelper.hideLoading();
                    // The loading helper is cleared after the first page with items arrives, so
                    // later results never show the loading or empty state again.
                    loadingHelper = null;
                }

                // 判断是否还有更多新闻
                if (!more) {
                    footView.showNoMore();
                    hasMoreData = false;
                } else {
                    hasMoreData = true;
                }
                // 刷新完毕
                pullListView.onRefreshComplete();
                break;
            // Appends to the current list and leaves the pull indicator alone, since a load-more
            // is not a pull refresh.
            case 160001:// 获取更多
                adapter.addMore(newsData);
                // 判断是否还有更多新闻
                if (!more) {
                    footView.showNoMore();
                    hasMoreData = false;
                } else {
                    hasMoreData = true;
                }

                break;
            default:
                break;
        }

        // Read flags are recomputed for the whole list after every response, so restored rows show
        // the state saved in the database.
        markReadStatus(adapter.getDatas());
        adapter.notifyDataSetChanged();
        // The empty state can appear only while loadingHelper is still set, that is, before any
        // non-empty page has arrived.
        if (adapter.getCount() == 0 && loadingHelper != null) {
            loadingHelper.showEmpty();
        }

    }

    /**
     * Each id fails differently: a first-page failure shows the helper's network error if the
     * helper still exists; a load-more failure shows a toast, switches the footer to retry and
     * sets hasMoreData so the next stop at the end tries again; a pull-refresh failure only closes
     * the indicator.
     */
    @Override
    public void onHttpError(HttpResponse response) {
        switch (response.getRequestId()) {
            case 160003:
                if (loadingHelper != null) {
                    loadingHelper.showNetError();
                }
                break;
            case 160001:
                CircleLauncher.showToast(activity, R.string.cricle_manage_networkerror);
                footView.showRetry();
                hasMoreData = true;
                break;
            case 160002:
                pullListView.onRefreshComplete();
                break;

            default:
                break;
        }
    }

    @Override
    public void onHttpStart(HttpResponse response) {

    }

    /**
     * Sets hasMoreData before reloading so loading more works again after a retry from the error
     * state.
     */
    @Override
    public void clickRefresh() {
        hasMoreData = true;
        requestFirstPage();

    }

    /**
     * Loads the user's read records once, then builds each key from "0_", the keyword and the id;
     * for keyword "GIF" and id 42 the key is "0_GIF_42". Only a record with read state "1" marks
     * an item read, and every other item is set unread. Without a user id, the error is logged and
     * the flags are left unchanged.
     */
    private void markReadStatus(List<BaseListData> lst) {
        String userid = AppSession.getInstance().getUserId();
        if (userid == null) {
            Log.e(getClass().getName(),
                    "userid is null");
        } else {
            HashMap<String, HomepageRecord> readRecords = homeDataManager.getReadRecords(userid);
            for (BaseListData item : lst) {
                String key = "0_" + keyword + "_"
                        + item.getId();
                HomepageRecord record = readRecords.get(key);
                if (record != null && record.getReadState() != null
                        && record.getReadState().equals("1")) {
                    item.setHasRead(true);
                } else {
                    item.setHasRead(false);
                }
            }
        }
    }

    CFootView footView;

    private LayoutInflater inflater;

    /**
     * Holds the ad views; its parent container is hidden or shown as a whole.
     */
    ViewFlipper adFlipper;

    ImageButton closeAdButton;
    /**
     * Set in bindData and used for the channel, read-state keys, click statistics and the divider
     * choice.
     */
    String keyword;
}
