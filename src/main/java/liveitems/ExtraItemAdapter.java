/*
 * Builds one single-line text row for an item in the live list. getView reuses the given row when
 * it is a TextView, or makes a padded one with newRow, then writes a kind label, two spaces and
 * the item's title.
 */
package liveitems;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldania.priritor.R;
import com.veldania.priritor.live.model.BaseDelegatedMod;
import com.veldania.priritor.live.model.ForecastInfo;
import com.veldania.priritor.live.model.LiveForshow;
import com.veldania.priritor.live.model.LiveSeries;

/**
 * Rows of the live list's other items: forecasts, reviews, series and live states.
 */
public class ExtraItemAdapter {
    private final Context context;

    public ExtraItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Picks the label's string resource from the item's runtime class, checked in this order. An
     * item that is none of the three classes, including a plain base item, gets the live label.
     */
    private static int kind(BaseDelegatedMod item) {
        if (item instanceof ForecastInfo) {
            return R.string.live_kind_forecast;
        } else if (item instanceof LiveForshow) {
            return R.string.live_kind_review;
        } else if (item instanceof LiveSeries) {
            return R.string.live_kind_series;
        }
        return R.string.live_kind_live;
    }

    public View getView(BaseDelegatedMod item, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(context);
        row.setText(context.getString(kind(item)) + "  " + item.getTitle());
        return row;
    }

    /**
     * The padding comes from a dimension resource that is already converted to pixels, and it is
     * applied to all four sides.
     */
    public static TextView newRow(Context context) {
        TextView row = new TextView(context);
        int pad = context.getResources().getDimensionPixelSize(R.dimen.live_row_padding);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }
}
