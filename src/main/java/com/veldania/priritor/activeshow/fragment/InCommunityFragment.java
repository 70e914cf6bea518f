/*
 * Shows the CommunityTabInfo from the arguments' CommunityTabInfo entry as a single line of text:
 * its keyword, its srp id and its tag list.
 */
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Both the arguments and this entry must be set; otherwise tabInfo, or the arguments
    // themselves, are null and building the text fails.
    CommunityTabInfo tabInfo = (CommunityTabInfo)getArguments().getSerializable("CommunityTabInfo");
    TextView textView = new TextView(getActivity());
    textView.setText("In community: " + tabInfo.getBind_keyword() + " (srp " + tabInfo.getSrpId() + ") tags " + tabInfo.getTag_all());
    return textView;
  }
}
