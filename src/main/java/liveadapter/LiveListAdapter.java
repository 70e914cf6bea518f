/*
 * Adapts one mutable list of mixed items for a list view. LiveListInfo items get a text row built
 * here, and every other item goes to the ExtraItemAdapter, which has to be set before such an item
 * is drawn. setData, addData and prepareRefresh change the held list in place, and none of them
 * notifies the list view.
 */
package liveadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.priritor.R;
import com.veldania.priritor.live.model.BaseDelegatedMod;
import com.veldania.priritor.live.model.LiveListInfo;

import liveitems.ExtraItemAdapter;

import java.util.List;

/**
 * The live list: rows of live rooms on air; every other item's row comes from the extra adapter.
 */
public class LiveListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BaseDelegatedMod> data;
    private ExtraItemAdapter extraAdapter;

    public LiveListAdapter(Context context, List<BaseDelegatedMod> data) {
        this.context = context;
        // The caller's list is kept, not copied, so the caller's own changes to it show up in the
        // adapter.
        this.data = data;
    }

    public void setExtraAdapter(ExtraItemAdapter extraAdapter) {
        this.extraAdapter = extraAdapter;
    }

    public List<BaseDelegatedMod> getData() {
        return data;
    }

    /** Drops the old items before a reload's items are set. */
    public void prepareRefresh() {
        data.clear();
    }

    public void setData(List<BaseDelegatedMod> items) {
        data.clear();
        data.addAll(items);
    }

    public void addData(List<BaseDelegatedMod> items) {
        data.addAll(items);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseDelegatedMod item = data.get(position);
        if (!(item instanceof LiveListInfo)) {
            return extraAdapter.getView(item, convertView, parent);
        }
        LiveListInfo live = (LiveListInfo) item;
        // A recycled view is reused only when it is a TextView; otherwise ExtraItemAdapter.newRow
        // builds a fresh row.
        TextView row = convertView instanceof TextView ? (TextView) convertView : ExtraItemAdapter.newRow(context);
        // Fills the live_row_room format with the title, the anchor's nickname (or "" with no
        // anchor) and the watch count (or 0 with no room).
        row.setText(context.getString(R.string.live_row_room, live.getTitle(),
                live.getAnchorInfo() == null ? "" : live.getAnchorInfo().getNickname(),
                live.getLiveRoom() == null ? 0 : live.getLiveRoom().getWatchCount()));
        return row;
    }
}
