package com.veldania.priritor.activeshow.activity;

import android.view.ViewTreeObserver;

/**
 * Global layout listener whose callback does nothing on any layout pass.
 */
final class SRPActivity$15
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final SRPActivity this$0;

  SRPActivity$15(SRPActivity paramSRPActivity)
  {
    this.this$0 = paramSRPActivity;
  }

  @Override
  public final void onGlobalLayout()
  {
  }
}
