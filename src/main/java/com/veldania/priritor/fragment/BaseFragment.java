package com.veldania.priritor.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * The base of the app's fragments: keeps the activity it is attached to.
 */
public class BaseFragment extends Fragment {
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until attached; set after super.onAttach so that getActivity() returns the host.
        activity = getActivity();
    }
}
