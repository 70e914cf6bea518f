package com.veldania.priritor.ydypt.fragment;

import android.support.v4.app.Fragment;

/**
 * The mixed-module tab page; only named here, by AFragmentBaseView.bindMixedData.
 */
public class MixedModuleFragment extends Fragment {
}
