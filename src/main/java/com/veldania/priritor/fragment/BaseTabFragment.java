package com.veldania.priritor.fragment;

import http.HttpCallback;
import http.HttpResponse;

/**
 * A fragment shown as a tab; it answers requests it sends itself.
 */
public class BaseTabFragment extends BaseFragment implements HttpCallback {
    /**
     * All three callbacks do nothing; a tab that sends requests overrides the ones it needs.
     */
    @Override
    public void onHttpStart(HttpResponse response) {
    }

    @Override
    public void onHttpResponse(HttpResponse response) {
    }

    @Override
    public void onHttpError(HttpResponse response) {
    }
}
