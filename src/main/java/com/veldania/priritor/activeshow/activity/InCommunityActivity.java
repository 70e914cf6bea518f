/*
 * Builds a community page from the srpId and keyword extras: the keyword fills the name view, and
 * a live tab for that srp is added into the list container. The live tab reports through its
 * attach listener whether its list is at the top. The drag layout stores that, so only a pull made
 * from the top counts. A long enough pull calls the refresh listener, which shows the progress bar
 * and asks the same fragment to reload. The two getters give other code access to the layout and
 * the bar.
 */
package com.veldania.priritor.activeshow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priritor.platform.fragment.LiveTabFragment;
import com.veldania.priritor.R;
import com.veldania.priritor.activeshow.view.DragTopLayout;
import com.veldania.priritor.bases.BaseActivity;

/**
 * A community's page (extras srpId and keyword): its name over its live tab; pulling the page
 * down at the list's top shows the refresh bar and reloads the tab.
 */
public class InCommunityActivity extends BaseActivity {
    private DragTopLayout community_content;
    private ProgressBar refresh_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_community);
        community_content = (DragTopLayout) findViewById(R.id.community_content);
        refresh_progressbar = (ProgressBar) findViewById(R.id.refresh_progressbar);
        ((TextView) findViewById(R.id.community_name)).setText(getIntent().getStringExtra("keyword"));
        // Declared final so that both listeners below can reach it; all of its wiring is done
        // before the transaction adds it.
        final LiveTabFragment fragment = LiveTabFragment.newInstance(this, null);
        fragment.setSrpId(getIntent().getStringExtra("srpId"));
        fragment.setAttachListener(new LiveTabFragment.AttachListener() {
            @Override
            public void onAttachChanged(boolean atTop) {
                community_content.setContentAtTop(atTop);
            }
        });
        community_content.setRefreshListener(new DragTopLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                refresh_progressbar.setVisibility(View.VISIBLE);
                fragment.requestRefresh();
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.community_list, fragment).commit();
    }

    public DragTopLayout getCommunity_content() {
        return community_content;
    }

    public ProgressBar getRefresh_progressbar() {
        return refresh_progressbar;
    }
}
