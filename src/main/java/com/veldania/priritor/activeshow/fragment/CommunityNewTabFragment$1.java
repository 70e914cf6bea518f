package com.veldania.priritor.activeshow.fragment;

import com.veldania.priritor.ui.LoadingHelper;

final class CommunityNewTabFragment$1
  implements LoadingHelper.RefreshListener
{
  final CommunityNewTabFragment this$0;

  CommunityNewTabFragment$1(CommunityNewTabFragment paramCommunityNewTabFragment)
  {
    this.this$0 = paramCommunityNewTabFragment;
  }

  @Override
  public final void clickRefresh()
  {
    // Retry from the error view sends the tab info request again.
    this.this$0.requestTabInfo();
  }
}
