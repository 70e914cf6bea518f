/*
 * Loads a live list page by page and applies each answer to the fragment's view and adapter.
 * requestLiveList builds a LiveListRequest for type 2025, 2026 or 2027, adds sort info and srpId,
 * and sends it through HttpRequestSender with this presenter as listener. onHttpResponse and
 * onHttpError then switch on the response type: 2025 and 2026 replace the list and header, while
 * 2027 appends items. The fields hasMore and loadEnabled carry paging state between calls.
 */
package com.priritor.platform.utils;

import android.content.Context;
import android.view.View;

import com.google.gson.JsonObject;
import com.priritor.platform.fragment.CommunityLiveFragment_priritor;
import com.veldania.priritor.live.model.BaseDelegatedMod;
import com.veldania.priritor.live.model.ForecastInfo;
import com.veldania.priritor.live.model.LiveForshow;
import com.veldania.priritor.live.model.LiveListInfo;
import com.veldania.priritor.live.model.LiveSeries;
import com.veldania.priritor.live.model.LiveStatInfo;
import com.veldania.priritor.live.model.LiveValueBean;
import com.veldania.priritor.live.model.RollImgList;
import com.veldania.priritor.live.net.LiveResponse;
import com.veldania.priritor.live.net.LiveResponseListener;
import com.veldania.priritor.live.net.req.LiveListRequest;

import liveadapter.LiveListAdapter;
import liveview.LiveListView;

import httpclient.HttpRequestSender;

import http.RequestManager;

import java.util.ArrayList;
import java.util.List;

public final class LiveListPresenter implements LiveResponseListener {

    private Context context;
    private LiveListView pageView;
    private LiveListAdapter adapter;
    /**
     * The same object as pageView, kept under its fragment type so onHttpError can call
     * getActivity on it.
     */
    private CommunityLiveFragment_priritor fragment;
    private String srpId;
    /**
     * Starts false and is overwritten by every successful response of the three list types.
     */
    private boolean hasMore;
    private boolean loadEnabled = true;

    public LiveListPresenter(Context context, CommunityLiveFragment_priritor pageView, String srpId) {
        this.context = context;
        this.pageView = pageView;
        this.fragment = pageView;
        this.srpId = srpId;
        // Read once here, so the fragment must already have its adapter when the presenter is
        // built.
        this.adapter = this.fragment.getListAdapter();
    }

    // 请求列表
    public final void requestLiveList(int type) {

        JsonObject sortInfo = null;
        // Built before the type check; for any other type the default branch returns, and nothing
        // is sent.
        LiveListRequest request = new LiveListRequest(type, this);

        switch (type) {
            // Types 2025 and 2026 leave sortInfo null, so their requests carry no sort info.
            case 2025:
                break;
            case 2026:
                break;
            case 2027:
                // 上拉加载时取最后一项的排序信息
                List<BaseDelegatedMod> list = pageView.getListAdapter().getData();
                // With a null or empty list, or a last item of another subclass, sortInfo stays
                // null and the load-more goes out like the other two types.
                if (list != null && list.size() > 0) {
                    BaseDelegatedMod lastItem = list.get(list.size() - 1);
                    if (lastItem instanceof LiveListInfo)
                        sortInfo = ((LiveListInfo) lastItem).getSortInfo();
                    else if (lastItem instanceof LiveForshow)
                        sortInfo = ((LiveForshow) lastItem).getSortInfo();
                    else if (lastItem instanceof LiveStatInfo)
                        sortInfo = ((LiveStatInfo) lastItem).getSortInfo();
                    else if (lastItem instanceof LiveSeries)
                        sortInfo = ((LiveSeries) lastItem).getSortInfo();
                    else if (lastItem instanceof ForecastInfo)
                        sortInfo = ((ForecastInfo) lastItem).getSortInfo();

                }
                break;
            default:
                return;
        }

        request.setParams(sortInfo, srpId);

        HttpRequestSender.getInstance().send(context, request);

    }

    public final boolean isHasMore() {
        return hasMore;
    }

    public final boolean isLoadEnabled() {
        return loadEnabled;
    }

    public final void setPushLoadEnabled(boolean enable) {
        this.loadEnabled = false;
    }

    @Override
    public final void onHttpResponse(LiveResponse result) {
        switch (result.getType()) {
            case 2025: // 列表json
            case 2026:
            case 2027:
                // The cast assumes every response of these three types carries a LiveValueBean;
                // any other data throws ClassCastException.
                LiveValueBean value = (LiveValueBean) result.getData();
                List<BaseDelegatedMod> items = null;
                List<RollImgList> imgList = null;
                int total = 0;
                int type = result.getType();

                // 是否有更多
                boolean more = value.isHasMore();
                total = value.getForeshowCount();
                imgList = value.getForeshowViewList();
                items = value.getLiveList();
                // 更新标识
                hasMore = more;
                // 没有下一页则关闭
                if (!more) {
                    // Applies to all three types, so a first page with nothing further also closes
                    // the footer.
                    pageView.hideFooter();
                }
                switch (type) {
                    case 2025:// 列表json
                    case 2026:
                        // The header layout is always shown for 2025 and 2026; only the inner
                        // header view is shown or hidden by the foreshow count.
                        pageView.getHeaderLayout().setVisibility(View.VISIBLE);
                        if (total > 0) {
                            pageView.getHeaderView().setData(imgList, total);
                            pageView.getHeaderView().notifyDataChanged();
                            pageView.getHeaderView().show();
                            pageView.getListView().getRefreshableView()
                                    .setHeaderDividersEnabled(true);
                        } else {
                            pageView.getHeaderView().hide();

                        }
                        // Three outcomes. With items, the content shows and the adapter prepares
                        // to be refilled. With no items but a foreshow count, for example 3, the
                        // content shows with only the header and with no divider under it. With
                        // neither, the empty view shows.
                        if (items != null && items.size() > 0) {
                            pageView.showContent();
                            pageView.hideEmptyImage();
                            adapter.prepareRefresh();
                        } else {
                            if (total > 0) {
                                pageView.showContent();
                                pageView.getListView().getRefreshableView()
                                        .setHeaderDividersEnabled(false);
                            } else {
                                pageView.showEmpty();
                            }
                        }
                        // A null list becomes empty so that setData still replaces, and so clears,
                        // the rows of the previous page.
                        if (items == null)
                            items = new ArrayList<BaseDelegatedMod>();

                        // 更新数据到界面
                        adapter.setData(items);
                        break;

                    case 2027: // 上拉
                        loadEnabled = true;//正常按上拉方式停止加载
                        pageView.hideFooter();
                        if (items == null)
                            items = new ArrayList<BaseDelegatedMod>();
                        // 添加到列表末尾
                        adapter.addData(items);
                        break;
                }
                // 统一更新列表
                adapter.notifyDataSetChanged();
                // 刷新下拉和更多
                refreshLoadState();
                break;
        }
    }

    /**
     * Ends the pull-to-refresh animation; the null check skips this if the list view is not there.
     */
    private void refreshLoadState() {
        if (pageView.getListView() != null) {
            pageView.getListView().onRefreshComplete();
        }
    }

    @Override
    public final void onHttpError(LiveResponse result) {
        // Response types other than the three list types skip the switch but still end the refresh
        // state below. In onHttpResponse, such types do nothing at all.
        switch (result.getType()) {
            case 2025: // 列表json
            case 2026:
                pageView.showNetError();
                break;
            case 2027: // 加载更多
                // The load-more footer is closed only when the network is down. With a network, a
                // failed page leaves it open; loadEnabled stays false, so no further page is asked
                // for.
                if (!RequestManager.isNetworkAvailable(fragment.getActivity())) {
                    pageView.hideFooter();
                }
                break;
        }
        // 结束刷新状态
        refreshLoadState();
    }

}
