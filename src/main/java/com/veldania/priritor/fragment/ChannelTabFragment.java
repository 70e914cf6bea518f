/*
 * Fills the home tab in code: an empty FrameLayout whose content follows SubscribeManager2's
 * loads, which report back through the SaveCallback methods. GoneLoading puts in a channel view
 * for the first subscribed channel. netError reloads with other flags and, if the list is still
 * empty, shows an error page whose retry repeats the first load. A receiver that lives as long as
 * the view reloads with those same flags whenever the broadcast arrives.
 */
package com.veldania.priritor.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.priritor.platform.view.CPriritorTabInnerChannel;
import com.veldania.priritor.R;
import com.veldania.priritor.ui.LoadingHelper;

import listener.SaveCallback;
import subscribe.SubscribeManager2;

/**
 * The home tab: the channel list of the user's first subscribed channel, bound again when the
 * subscriptions change ("refresh_ball_from_cache").
 */
public class ChannelTabFragment extends BaseTabFragment implements SaveCallback {
    private FrameLayout root;
    private SubscribeManager2 subscribeManager;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it reloads only while the
     * view exists.
     */
    private final BroadcastReceiver ballReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            subscribeManager.loadData(false, true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new FrameLayout(activity);
        subscribeManager = new SubscribeManager2(activity, this);
        subscribeManager.loadData(true, false);
        activity.registerReceiver(ballReceiver, new IntentFilter("refresh_ball_from_cache"));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(ballReceiver);
    }

    /**
     * With no subscribed channels the root is left as it was, for example still showing the net
     * error page. Otherwise earlier content is removed first, so repeated loads never stack views.
     */
    @Override
    public void GoneLoading() {
        if (subscribeManager.getSubscribed().isEmpty()) {
            return;
        }
        root.removeAllViews();
        CPriritorTabInnerChannel view = (CPriritorTabInnerChannel) LayoutInflater.from(activity)
                .inflate(R.layout.home_channel, root, false);
        root.addView(view);
        // Only index 0 of the subscribed list is bound, after the view is already in root.
        view.bindData(subscribeManager.getSubscribed().get(0), this);
    }

    /** Without the server the list kept on this device is shown; with none kept, the net error and its retry. */
    @Override
    public void netError() {
        subscribeManager.loadData(false, true);
        // The list is checked right after the reload call, and only an empty list brings up the
        // error page.
        if (subscribeManager.getSubscribed().isEmpty()) {
            root.removeAllViews();
            LoadingHelper loadingHelper = new LoadingHelper(activity, root);
            loadingHelper.setRefreshListener(new LoadingHelper.RefreshListener() {
                @Override
                public void clickRefresh() {
                    // Repeats the flags of the first load in onCreateView.
                    subscribeManager.loadData(true, false);
                }
            });
            loadingHelper.showNetError();
        }
    }

    @Override
    public void saveFinish(boolean success) {
    }
}
