/*
 * Feeds a ListView with search items: getView inflates a row from the layout id given to the
 * constructor, or reuses the row the list hands back, then fills its title and category views. The
 * list is held by reference, so a caller that changes it must call notifyDataSetChanged
 * afterwards.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veldania.priritor.R;
import com.veldania.priritor.module.SuberedItemInfo;

import java.util.List;

/**
 * Rows of search hits: the title and whether it is a channel, circle or user.
 */
public class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private final List<SuberedItemInfo> items;
    private final int layoutId;

    public SearchResultAdapter(Context context, List<SuberedItemInfo> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SuberedItemInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own id, not its position.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout; only a null convertView is inflated, and the
        // layout must hold both text view ids used below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        SuberedItemInfo item = items.get(position);
        ((TextView) convertView.findViewById(R.id.search_item_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.search_item_category)).setText(item.getCategory());
        return convertView;
    }
}
