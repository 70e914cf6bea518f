package com.veldania.priritor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritor.platform.fragment.CommunityLiveFragment_priritor;
import com.priritor.platform.view.PersonCenterView;
import com.veldania.priritor.activeshow.fragment.CommunityNewTabFragment;
import com.veldania.priritor.fragment.ChannelTabFragment;
import com.veldania.priritor.fragment.MyFragmentTabHost;
import com.veldania.priritor.net.AppConfig;
import com.veldania.priritor.utils.CategoryCache;

import redpacket.ActivityHolder;
import redpacket.PretreatManager;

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
        // Tabs are added only after setup, which gives the host its fragment manager and the
        // realtabcontent container.
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        addTab(getString(R.string.home_tab), ChannelTabFragment.class, null);
        Bundle community = new Bundle();
        // The community tab gets the module uuid news under the key ModuleUuid.
        community.putString("ModuleUuid", "news");
        addTab(getString(R.string.community_tab), CommunityNewTabFragment.class, community);
        // newInstance keeps the context the live list uses; the tab host makes the fragment itself.
        CommunityLiveFragment_priritor.newInstance(this);
        addTab(getString(R.string.live_tab), CommunityLiveFragment_priritor.class, null);
        addTab(getString(R.string.person_tab), PersonCenterView.class, null);
        // First run: the guide's part. The manager reads the guide flags first, so this start makes
        // the account; the stored flags make later starts go on as logged in.
        if (TextUtils.isEmpty(CategoryCache.getString("showGuide_new", ""))) {
            PretreatManager.getInstance(this).setCreateAccount(true);
            CategoryCache.put("showGuide_new", "priritor5.0");
            CategoryCache.put("version_name", AppConfig.getVersionName());
        }
    }

    /**
     * The title also serves as the tab's tag, so two tabs with the same title would share a tag.
     */
    private void addTab(String title, Class<?> fragment, Bundle args) {
        TextView label = new TextView(this);
        label.setText(title);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 24, 0, 24);
        // Width 0 with weight 1 gives every label an equal share of the row.
        label.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        label.setBackgroundResource(R.drawable.tab_indicator_bg);
        tabHost.addTab(tabHost.newTabSpec(title).setIndicator(label), fragment, args);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both calls run on every resume, so this activity is registered again and the clipboard
        // is read each time the screen comes back.
        ActivityHolder.getInstance().setActivity(this);
        PretreatManager.getInstance(this).readClipboard();
    }
}
