/*
 * Loads a community tab's settings for one module and, from the reply, chooses which child
 * fragment fills the content area. onViewCreated sends the request with this fragment as its
 * callback, and the error view's retry sends it again. onHttpResponse reads the index type, hides
 * the loading view and swaps in a community-and-news list (type 1) or an in-community view (type
 * 2), or shows the empty view. It then saves the whole reply as JSON in CategoryCache under
 * "post_cat;egory" when tag_all is present, and removes that entry otherwise, on an exception or
 * on a network error.
 */
package com.veldania.priritor.activeshow.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.veldania.priritor.R;
import com.veldania.priritor.activeshow.module.CommunityTabInfo;
import com.veldania.priritor.fragment.BaseTabFragment;
import com.veldania.priritor.ui.LoadingHelper;
import com.veldania.priritor.utils.CategoryCache;

import gt.CommunityRequest;

import http.HttpResponse;

import http.RequestManager;

public class CommunityNewTabFragment extends BaseTabFragment
{
  /**
   * Read from the "ModuleUuid" argument once in onCreate and sent with every tab info request.
   */
  private String moduleUuid;
  private LoadingHelper loadingView;

  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // Arguments must be set before the fragment is created, since getArguments() is used here
    // without a null check.
    this.moduleUuid = getArguments().getString("ModuleUuid");
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_new_community_tab, null);
    View loadingLayout = localView.findViewById(R.id.community_list_loading);
    // Created in onCreateView, so every response and error path relies on the view having been
    // built first.
    this.loadingView = new LoadingHelper(getActivity(), loadingLayout, 1);
    this.loadingView.setRefreshListener(new LoadingHelper.RefreshListener()
    {
      @Override
      public void clickRefresh()
      {
        // Retry from the error view sends the tab info request again.
        requestTabInfo();
      }
    });
    return localView;
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    requestTabInfo();
  }

  final void requestTabInfo()
  {
    // Passing this fragment routes the outcome to onHttpResponse or onHttpError below.
    CommunityRequest localCommunityRequest = new CommunityRequest(550030, this);
    localCommunityRequest.setModuleUuid(this.moduleUuid);
    RequestManager.getInstance().addRequest(localCommunityRequest);
  }

  @Override
  public void onHttpResponse(HttpResponse paramHttpResponse)
  {
    try
    {
      CommunityTabInfo localCommunityTabInfo = (CommunityTabInfo)paramHttpResponse.getResult();
      // A null result returns at once, so the loading view is not hidden and the cached entry is
      // left as it was.
      if (localCommunityTabInfo == null)
        return;
      int indexType = localCommunityTabInfo.getIndex_type();
      this.loadingView.hideLoading();
      // Type 1 gets only the srp id and bound keyword as strings, while type 2 gets the whole info
      // object as a Serializable.
      if (indexType == 1)
      {
        CommunityAndNewsTabFragment localCommunityAndNewsTabFragment = new CommunityAndNewsTabFragment();
        Bundle localBundle = new Bundle();
        localBundle.putString("srp_id", localCommunityTabInfo.getSrpId());
        localBundle.putString("keyword", localCommunityTabInfo.getBind_keyword());
        localCommunityAndNewsTabFragment.setArguments(localBundle);
        // The child fragment manager keeps the content inside this fragment, and replace drops any
        // earlier child in content_layout, so a retry does not stack a second one.
        FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
        localFragmentTransaction.replace(R.id.content_layout, localCommunityAndNewsTabFragment);
        localFragmentTransaction.show(localCommunityAndNewsTabFragment);
        localFragmentTransaction.commit();
      }
      else if (indexType == 2)
      {
        InCommunityFragment localInCommunityFragment = new InCommunityFragment();
        Bundle localBundle = new Bundle();
        localBundle.putSerializable("CommunityTabInfo", localCommunityTabInfo);
        localInCommunityFragment.setArguments(localBundle);
        FragmentTransaction localFragmentTransaction = getChildFragmentManager().beginTransaction();
        localFragmentTransaction.replace(R.id.content_layout, localInCommunityFragment);
        localFragmentTransaction.show(localInCommunityFragment);
        localFragmentTransaction.commit();
      }
      else
      {
        // Any other type, such as 0 or 3, shows the empty view; the cache step below still runs.
        this.loadingView.showEmpty();
      }
      // For example, a reply whose tag_all is null clears an entry saved from an earlier reply, so
      // the cache never keeps data from a previous response.
      if (localCommunityTabInfo.getTag_all() != null)
      {
        String str = new Gson().toJson(localCommunityTabInfo);
        CategoryCache.open();
        CategoryCache.put("post_cat;egory", str);
      }
      else
      {
        CategoryCache.open();
        CategoryCache.remove("post_cat;egory");
      }
    }
    catch (Exception localException)
    {
      // The tab shows the failure with its retry instead of staying blank.
      this.loadingView.showLoadFailed();
      // A bad cast or any other exception also clears the entry, matching the network error path.
      CategoryCache.open();
      CategoryCache.remove("post_cat;egory");
    }
  }

  @Override
  public void onHttpError(HttpResponse paramHttpResponse)
  {
    super.onHttpError(paramHttpResponse);
    this.loadingView.showNetError();
    CategoryCache.open();
    CategoryCache.remove("post_cat;egory");
  }
}
