/*
 * Shows interests in a grid: each interest as one cell, the hint item and the loading footer each
 * across a full row. The footer is one extra position after the list, present only while hasMore
 * is true, so getItemCount, getItemViewType and the span lookup all depend on that flag. The list
 * is held by reference; setHasMore does not redraw, hideFooter does.
 */
package com.priritor.platform.view.percenter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.priritor.platform.module.SubscribeInfo;
import com.veldania.priritor.R;

import java.util.List;

/**
 * The interests grid: one cell per interest (image and name); the hint item and, while more
 * interests are to come, the loading footer take a whole row.
 */
public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.Holder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HINT = 1;
    private static final int TYPE_FOOTER = 2;

    public interface OnSubscribeItemClickListener {
        void onItemClick(SubscribeInfo item);
    }

    private final LayoutInflater inflater;
    private final List<SubscribeInfo> list;
    private boolean hasMore;
    private OnSubscribeItemClickListener listener;

    public SubscribeAdapter(Context context, RecyclerView recyclerView, List<SubscribeInfo> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        // The RecyclerView must already have a GridLayoutManager, or this cast throws; the adapter
        // replaces its span lookup.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // E.g. with 3 columns an interest takes 1 span and a hint or footer takes 3, a
                // whole row.
                return getItemViewType(position) == TYPE_ITEM ? 1 : manager.getSpanCount();
            }
        });
    }

    /**
     * Call before notifying a change, since this alone does not redraw the grid.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void hideFooter() {
        hasMore = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSubscribeItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() exists only when hasMore adds the footer, so it is checked before
        // list.get, which would be out of range there.
        if (position == list.size()) {
            return TYPE_FOOTER;
        }
        return list.get(position).isShowSubHint() ? TYPE_HINT : TYPE_ITEM;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new Holder(inflater.inflate(R.layout.subscribe_item, parent, false));
        }
        // Hint and footer rows are one text view whose text is fixed by type, so it is set once
        // here and binding skips them.
        TextView text = (TextView) inflater.inflate(R.layout.subscribe_row_text, parent, false);
        text.setText(viewType == TYPE_HINT ? R.string.interest_sub_hint : R.string.loading);
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (getItemViewType(position) != TYPE_ITEM) {
            return;
        }
        final SubscribeInfo item = list.get(position);
        holder.name.setText(item.getName());
        ImageLoader.getInstance().displayImage(item.getImage(), holder.image);
        // The listener is read at click time, so setting it after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.subscribe_image);
            name = (TextView) view.findViewById(R.id.subscribe_name);
        }
    }
}
