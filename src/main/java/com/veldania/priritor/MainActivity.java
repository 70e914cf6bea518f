package com.veldania.priritor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.veldania.priritor.activeshow.fragment.CommunityNewTabFragment;
import com.veldania.priritor.fragment.ChannelTabFragment;
import com.veldania.priritor.fragment.MyFragmentTabHost;

import redpacket.ActivityHolder;

/**
 * The launcher: a tab host with the app's screens as tabs.
 */
public class MainActivity extends FragmentActivity {
    MyFragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabHost = (MyFragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab(getString(R.string.home_tab), ChannelTabFragment.class, null);
        Bundle community = new Bundle();
        community.putString("ModuleUuid", "news");
        addTab("Community", CommunityNewTabFragment.class, community);
    }

    private void addTab(String title, Class<?> fragment, Bundle args) {
        tabHost.addTab(tabHost.newTabSpec(title).setIndicator(title), fragment, args);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityHolder.getInstance().setActivity(this);
    }
}
