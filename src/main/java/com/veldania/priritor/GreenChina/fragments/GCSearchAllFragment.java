package com.veldania.priritor.GreenChina.fragments;

import com.veldania.priritor.fragment.SearchAllFragment;

/**
 * The Green China build's list search; it searches like the standard one.
 */
public class GCSearchAllFragment extends SearchAllFragment {
    /**
     * The module uuid goes in through setArguments, so it survives the fragment being recreated.
     */
    public static GCSearchAllFragment newInstance(String moduleUuid) {
        GCSearchAllFragment fragment = new GCSearchAllFragment();
        fragment.setArguments(moduleArgs(moduleUuid));
        return fragment;
    }
}
