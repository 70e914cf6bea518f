package com.veldania.priritor.activeshow.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldania.priritor.activeshow.module.CommunityTabInfo;

/**
 * Inside a community: shows the tab info it was given (srp, keyword and tags).
 */
public class InCommunityFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    CommunityTabInfo localCommunityTabInfo = (CommunityTabInfo)getArguments().getSerializable("CommunityTabInfo");
    TextView localTextView = new TextView(getActivity());
    localTextView.setText("In community: " + localCommunityTabInfo.getBind_keyword() + " (srp " + localCommunityTabInfo.getSrpId() + ") tags " + localCommunityTabInfo.getTag_all());
    return localTextView;
  }
}
