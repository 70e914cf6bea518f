/*
 * Drives an inflated header of rolling forecast images and a count. Calls must come in order:
 * addToParent inflates the view, then init finds the flipper and count text, sets the tap handler
 * and hides the header; only after that may the other methods run, because they use those views.
 * setData only stores the list and total, and notifyDataChanged rebuilds the pages from them;
 * show, hide, resume and pause start and stop the flipping along with the header's visibility.
 */
package com.veldania.priritor.live.views.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldania.priritor.R;
import com.veldania.priritor.live.model.RollImgList;

import java.util.List;

/**
 * The live list's forecast header: the forecasts' images rolling by and their count; a tap asks
 * the listener to open the forecast list.
 */
public class ForecastHeaderView {
    public interface ForecastHeaderListener {
        void onClick();
    }

    private final Context context;
    private View view;
    private ViewFlipper flipper;
    private TextView countView;
    private ForecastHeaderListener listener;
    private List<RollImgList> images;
    private int total;

    public ForecastHeaderView(Context context) {
        this.context = context;
    }

    public void addToParent(ViewGroup parent) {
        // Inflated with attachToRoot false and then added, so the parent's layout params apply and
        // the returned view is the header's own root rather than the parent.
        view = LayoutInflater.from(context).inflate(R.layout.live_forecast_header, parent, false);
        parent.addView(view);
    }

    public void init() {
        flipper = (ViewFlipper) view.findViewById(R.id.forecast_flipper);
        countView = (TextView) view.findViewById(R.id.forecast_count);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so the listener may be set before or after init.
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        hide();
    }

    public void setForecastHeaderListener(ForecastHeaderListener listener) {
        this.listener = listener;
    }

    public void setData(List<RollImgList> images, int total) {
        this.images = images;
        this.total = total;
    }

    public void notifyDataChanged() {
        // Old pages are dropped first, so repeated calls don't stack pages.
        flipper.removeAllViews();
        if (images != null) {
            for (RollImgList image : images) {
                LinearLayout page = new LinearLayout(context);
                page.setOrientation(LinearLayout.VERTICAL);
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        context.getResources().getDimensionPixelSize(R.dimen.live_forecast_image_height)));
                TextView title = new TextView(context);
                title.setText(image.getTitle());
                page.addView(title);
                flipper.addView(page);
                // The loader fetches the thumb asynchronously into the view already added to the
                // page.
                ImageLoader.getInstance().displayImage(image.getLiveThumb(), imageView);
            }
        }
        // Runs even when images is null, so the count still updates, e.g. a total of 3 formatted
        // into the count string.
        countView.setText(context.getString(R.string.live_forecast_count, total));
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        flipper.startFlipping();
    }

    public void hide() {
        view.setVisibility(View.GONE);
        flipper.stopFlipping();
    }

    public void resume() {
        // Keeps a hidden header from flipping after the host resumes.
        if (view.getVisibility() == View.VISIBLE) {
            flipper.startFlipping();
        }
    }

    public void pause() {
        flipper.stopFlipping();
    }
}
