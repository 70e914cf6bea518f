package com.priritor.platform.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritor.platform.fragment.ContentFragment;
import com.priritor.platform.fragment.InterestFragment;
import com.priritor.platform.view.percenter.RefreshController;
import com.veldania.priritor.R;
import com.veldania.priritor.circle.model.PersonPageParam;
import com.veldania.priritor.fragment.BaseFragment;
import com.veldania.priritor.utils.AppSession;

/**
 * A person's page: their content list (ContentFragment) and interests (InterestFragment) under one
 * pull-to-refresh layout, one shown at a time by the two tabs. The arguments' "param" is whose page
 * it is; without it the page is the logged-in user's own.
 */
public class PersonCenterView extends BaseFragment implements RefreshController, View.OnClickListener {
    /** The title bar; the content list shows it once its first row has scrolled away. */
    public View toolbar;
    private SwipeRefreshLayout refreshLayout;
    private TextView contentTab;
    private TextView interestTab;
    private ContentFragment contentFragment;
    private InterestFragment interestFragment;
    /**
     * Whether the content list is at its top. Only used while the content tab is selected.
     */
    private boolean contentAtTop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.person_center_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        contentTab = (TextView) view.findViewById(R.id.tab_content);
        interestTab = (TextView) view.findViewById(R.id.tab_interest);
        contentTab.setOnClickListener(this);
        interestTab.setOnClickListener(this);

        // A tab's view is made again each time the tab comes back; its two fragments stay.
        if (contentFragment == null) {
            // With no Bundle or no "param", the page falls back to the logged-in user's own, with
            // the other fields null or 0.
            PersonPageParam param = getArguments() == null ? null : (PersonPageParam) getArguments().getSerializable("param");
            if (param == null) {
                param = new PersonPageParam(AppSession.getInstance().getUserId(), null, null, 0);
            }
            // Both get this page as their RefreshController, whose layout they stop once their
            // data has come.
            contentFragment = ContentFragment.newInstance(1, this, param);
            interestFragment = InterestFragment.newInstance(this, param);
            // The list reports whether it is at its top: only then does a pull refresh instead of scroll.
            contentFragment.setAttachListener(new ContentFragment.AttachListener() {
                @Override
                public void onAttachTop(boolean isAttach) {
                    // Kept so that switching back to the content tab restores the right enabled
                    // state.
                    contentAtTop = isAttach;
                    // Reads the field, so after the view is made again this still reaches the
                    // current layout.
                    refreshLayout.setEnabled(isAttach);
                }
            });
            // Made again after a restart, the page finds the two fragments the system brought back
            // without what newInstance handed them: these two replace them before they start.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.person_fragments, contentFragment)
                    .add(R.id.person_fragments, interestFragment)
                    .hide(interestFragment)
                    .commitNow();
        }
        // The tabs follow which fragment is hidden, so a remade view keeps the tab that was
        // showing.
        contentTab.setSelected(!contentFragment.isHidden());
        interestTab.setSelected(contentFragment.isHidden());
        // The content list is made again too, at its top.
        contentAtTop = true;

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The selected tab decides what a pull refreshes. 2020 is passed to the interests
                // request as it is.
                if (contentTab.isSelected()) {
                    contentFragment.refresh();
                } else {
                    interestFragment.requestInterests(2020);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any click other than on the content tab selects interests.
        boolean content = v == contentTab;
        contentTab.setSelected(content);
        interestTab.setSelected(!content);
        getChildFragmentManager().beginTransaction()
                .show(content ? contentFragment : interestFragment)
                .hide(content ? interestFragment : contentFragment)
                .commit();
        // The interests grid scrolls inside the refresh layout by itself (nested scrolling).
        refreshLayout.setEnabled(!content || contentAtTop);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }
}
