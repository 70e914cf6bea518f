/*
 * Holds its own list, filled from the given one, and binds each row to the list_item_base layout.
 * Callers change the rows through setDatas, addMore and setTopDatas and must notify the list
 * themselves, because none of these calls notifyDataSetChanged. setTopDatas puts pinned rows in
 * front of whatever is held, so pinned rows survive only when it is called after setDatas, since
 * setDatas clears everything. getView reuses recycled views and sets the title, its colour and the
 * update flag on every call.
 */
package com.veldania.priritor.adapter.baselistadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.priritor.R;
import com.veldania.priritor.module.listmodule.BaseListData;
import com.veldania.priritor.module.listmodule.CrouselItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a content list: pinned items first, then the loaded items; a read item's title is
 * greyed, an updated one is flagged, and the focus carousel lists its images' titles.
 */
public class BaseListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BaseListData> datas = new ArrayList<BaseListData>();
    private ListManager listManager;

    public BaseListAdapter(Context context, List<BaseListData> datas) {
        this.context = context;
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    public void setListManager(ListManager listManager) {
        this.listManager = listManager;
    }

    /** All rows, pinned ones included. */
    public List<BaseListData> getDatas() {
        // Returns the held list itself, so changes made to it change the rows directly.
        return datas;
    }

    public void setDatas(List<BaseListData> list) {
        datas.clear();
        addMore(list);
    }

    /** Puts the pinned rows in front of the rows set by setDatas. */
    public void setTopDatas(List<BaseListData> list) {
        if (list != null) {
            // Inserted at index 0 in their given order: rows [a, b] with top [p, q] become [p, q,
            // a, b]. A second call stacks more pinned rows in front again.
            datas.addAll(0, list);
        }
    }

    public void addMore(List<BaseListData> list) {
        if (list != null) {
            datas.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever pinned rows are inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListData item = datas.get(position);
        // Every row uses the same layout, so any recycled view fits any row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_base, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        if (item instanceof CrouselItemBean) {
            StringBuilder text = new StringBuilder();
            for (BaseListData focus : ((CrouselItemBean) item).getFocus()) {
                // Carousel titles are joined with " | ": focus titles A and B give "A | B". An
                // empty focus list leaves the title empty.
                text.append(text.length() > 0 ? " | " : "").append(focus.getTitle());
            }
            title.setText(text);
        } else {
            title.setText(item.getTitle());
        }
        // The colour and the update flag are set both ways on every bind, so a recycled view never
        // keeps the previous row's state.
        title.setTextColor(context.getResources().getColor(item.isHasRead() ? R.color.list_read : R.color.list_unread));
        convertView.findViewById(R.id.tv_update).setVisibility(item.isUpdate() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
