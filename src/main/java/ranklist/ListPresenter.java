/*
 * Requests pages of a person's content and writes each answer into the view's adapter. loadData
 * builds a ContentListRequest with the viewer uid, the type and a lastId. The request's parse
 * turns the body into a two-item list, which onHttpResponse reads by position to replace or append
 * the adapter's data and pick the empty or content state. loadFinished and hasMore are kept for
 * callers that gate paging. Each answer or error sets loadFinished back to true and stops the
 * refresh spinner.
 */
package ranklist;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.veldania.priritor.adapter.baselistadapter.BaseListAdapter;
import com.veldania.priritor.circle.model.PersonPageParam;
import com.veldania.priritor.module.listmodule.BaseListData;
import com.veldania.priritor.net.NetResponse;

import http.BaseRequest;
import http.HttpCallback;
import http.HttpResponse;
import http.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a person's content list into its view: 2022 the first page, 2023 the first page again
 * (pull or retry), 2024 the page after the last shown item.
 */
public class ListPresenter implements HttpCallback {
    private final PersonPageParam pageParam;
    private final int type;
    private final ListContract view;
    private boolean hasMore;
    /**
     * Starts true. In the shown code only setLoadFinished can clear it, and both callbacks set it
     * true again.
     */
    private boolean loadFinished = true;

    public ListPresenter(Context context, PersonPageParam pageParam, int type, ListContract view) {
        this.pageParam = pageParam;
        this.type = type;
        this.view = view;
    }

    public void loadData(int requestId) {
        ContentListRequest request = new ContentListRequest(requestId, this);
        request.addParam("uid", pageParam.getViewerUid());
        request.addParam("type", type);
        List<BaseListData> shown = view.getAdapter().getDatas();
        // Only a 2024 request with items shown sends the last item's id; for example, with 15
        // items shown it sends the 15th item's id. Requests 2022 and 2023, and an empty list, send
        // 0.
        request.addParam("lastId", requestId == 2024 && shown.size() > 0 ? shown.get(shown.size() - 1).getId() : 0);
        RequestManager.getInstance().addRequest(request);
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isLoadFinished() {
        return loadFinished;
    }

    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    @Override
    public void onHttpStart(HttpResponse response) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHttpResponse(HttpResponse response) {
        List<Object> result = (List<Object>) response.getResult();
        // Position 0 holds the hasMore flag and position 1 the item list, in the order parse adds
        // them.
        hasMore = (Boolean) result.get(0);
        BaseListAdapter adapter = view.getAdapter();
        if (response.getRequestId() == 2024) {
            adapter.addMore((List<BaseListData>) result.get(1));
        } else {
            adapter.setDatas((List<BaseListData>) result.get(1));
        }
        adapter.notifyDataSetChanged();
        view.hideFooter();
        // The count after the update decides the state. So a next page with zero items keeps the
        // content shown once earlier items exist.
        if (adapter.getCount() == 0) {
            view.showEmpty();
        } else {
            view.showContent();
        }
        loadFinished = true;
        view.getRefreshLayout().setRefreshing(false);
    }

    @Override
    public void onHttpError(HttpResponse response) {
        // A failed next page only hides the footer and leaves the shown items. A failed first load
        // or refresh shows the load error.
        if (response.getRequestId() == 2024) {
            view.hideFooter();
        } else {
            view.showLoadError();
        }
        loadFinished = true;
        view.getRefreshLayout().setRefreshing(false);
    }

    /** A page of the person's content; the result is a list of two: hasMore and the items. */
    static class ContentListRequest extends BaseRequest {
        ContentListRequest(int requestId, HttpCallback callback) {
            super(requestId, callback);
        }

        @Override
        protected String getPath() {
            return "person/contents";
        }

        @Override
        public Object parse(NetResponse response) throws Exception {
            JsonObject body = response.getBody();
            List<Object> result = new ArrayList<Object>();
            result.add(body.get("hasMore").getAsBoolean());
            result.add(new Gson().fromJson(body.get("list"), new TypeToken<List<BaseListData>>() {
            }.getType()));
            return result;
        }
    }
}
