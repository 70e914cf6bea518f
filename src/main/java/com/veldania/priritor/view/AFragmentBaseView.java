package com.veldania.priritor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.veldania.priritor.fragment.BaseTabFragment;
import com.veldania.priritor.ydypt.fragment.MixedModuleFragment;

/**
 * The base of a view that fills a tab: inflated from a layout whose root is the view itself, it
 * gets the activity, the context and the tab's listener, then calls init(); the tab binds its
 * data with bindData.
 */
public abstract class AFragmentBaseView extends FrameLayout {
    /** What the tab wants to hear from its view. */
    public interface TabListener {
        void onPullRefresh();

        void onScrollDown();
    }

    protected Activity activity;
    protected Context context;
    protected TabListener tabListener;

    public AFragmentBaseView(Context context) {
        this(context, null);
    }

    public AFragmentBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here.
     */
    public AFragmentBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The context must be an Activity, or this cast throws.
        activity = (Activity) context;
        // init() runs inside this constructor, before the subclass's own field initializers.
        // Values it sets on fields that have initializers are overwritten afterwards.
        init();
    }

    /**
     * Called from the constructor, so activity and context are set but tabListener is still null.
     */
    public abstract void init();

    public abstract void bindData(Object data, BaseTabFragment fragment);

    public abstract void bindMixedData(Object data, MixedModuleFragment fragment);

    public abstract void refresh(boolean silent);

    public abstract void onRefreshComplete(boolean silent);

    public abstract void onFontRefresh();

    public abstract void onPause();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
