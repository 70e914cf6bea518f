package com.veldania.priritor.activeshow.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Community and news tabs of one srp: shows the srp id and keyword it was given.
 */
public class CommunityAndNewsTabFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    TextView textView = new TextView(getActivity());
    // Both arguments are read under keyword and srp_id. Without an arguments bundle getArguments
    // returns null and this throws, and a missing key shows as the text null.
    textView.setText("Community and news: " + getArguments().getString("keyword") + " (srp " + getArguments().getString("srp_id") + ")");
    return textView;
  }
}
