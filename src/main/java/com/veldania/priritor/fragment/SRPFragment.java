package com.veldania.priritor.fragment;

import android.content.Context;

/**
 * The base of a search result page's tabs: keeps the activity and the context it is attached to.
 */
public class SRPFragment extends BaseFragment {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Null until the fragment is attached.
        this.context = context;
    }
}
