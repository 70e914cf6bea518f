package com.veldania.priritor.activeshow.activity;

import android.view.View;

import com.veldania.priritor.MainApplication;

final class SRPActivity$2
  implements View.OnClickListener
{
  final SRPActivity this$0;

  SRPActivity$2(SRPActivity paramSRPActivity)
  {
    this.this$0 = paramSRPActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Hides the recommended ad bar, stops its flipper, and clears the global flag.
    this.this$0.recAdLayout.setVisibility(8);
    this.this$0.recAdFlipper.stopFlipping();
    // Clearing the global flag means the ad stays off while the process lives.
    MainApplication.srpRecAd = false;
  }
}
