package com.veldania.priritor.adapter.baselistadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.priritor.module.listmodule.BaseListData;

import java.util.ArrayList;
import java.util.List;

/**
 * Placeholder of issue 5's BaseListAdapter (same members) until it is on main: rows of a content
 * list, one title each.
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

    public List<BaseListData> getDatas() {
        return datas;
    }

    public void setDatas(List<BaseListData> list) {
        datas.clear();
        addMore(list);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView title = convertView == null ? new TextView(context) : (TextView) convertView;
        title.setPadding(24, 24, 24, 24);
        title.setText(datas.get(position).getTitle());
        return title;
    }
}
