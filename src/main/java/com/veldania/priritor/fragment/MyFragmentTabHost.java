package com.veldania.priritor.fragment;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The app's tab host; screens that sit in it get its callback.
 */
public class MyFragmentTabHost extends FragmentTabHost {
    public interface TabHostCallback {
        void setTabViewBadgeTips(int index, int count);

        boolean checkLogin(String tag);
    }

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the host is inflated from a layout file.
     */
    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
