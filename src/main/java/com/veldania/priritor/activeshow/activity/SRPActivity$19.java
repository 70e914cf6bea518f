package com.veldania.priritor.activeshow.activity;

import android.content.Intent;
import android.view.View;

import com.veldania.priritor.R;
import com.veldania.priritor.circle.ui.CircleLauncher;
import com.veldania.priritor.module.SearchResultItem;

final class SRPActivity$19
  implements View.OnClickListener
{
  final SRPActivity this$0;

  SRPActivity$19(SRPActivity paramSRPActivity)
  {
    this.this$0 = paramSRPActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The clicked view's tag must hold a SearchResultItem, or the cast fails.
    SearchResultItem localSearchResultItem = (SearchResultItem)paramView.getTag();
    // A positive interest id opens the circle page instead of another search result page.
    if (localSearchResultItem.getInterest_id() > 0L)
    {
      CircleLauncher.launch(this.this$0, localSearchResultItem.srpId(), localSearchResultItem.keyword(), localSearchResultItem.interestName(), localSearchResultItem.getInterestLogo());
      return;
    }
    // Otherwise the same activity class is started again for the tapped item's keyword and srp id,
    // sliding in from the left.
    String str1 = localSearchResultItem.keyword();
    String str2 = localSearchResultItem.srpId();
    Intent localIntent = new Intent();
    localIntent.setClass(this.this$0, SRPActivity.class);
    localIntent.putExtra("keyword", str1);
    localIntent.putExtra("srpId", str2);
    this.this$0.startActivity(localIntent);
    this.this$0.overridePendingTransition(R.anim.left_in, R.anim.left_out);
  }
}
