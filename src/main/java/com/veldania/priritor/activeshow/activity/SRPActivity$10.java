package com.veldania.priritor.activeshow.activity;

import android.widget.PopupWindow;

import com.veldania.priritor.R;

/**
 * Restores the title button's normal arrow background when the popup closes, after clearing a flag
 * on the activity.
 */
final class SRPActivity$10
  implements PopupWindow.OnDismissListener
{
  final SRPActivity this$0;

  SRPActivity$10(SRPActivity paramSRPActivity)
  {
    this.this$0 = paramSRPActivity;
  }

  @Override
  public final void onDismiss()
  {
    SRPActivity.access$10800(this.this$0, false);
    this.this$0.findViewById(R.id.btn_popTitle).setBackgroundResource(R.drawable.srp_poptitle_sanjiao_normal);
  }
}
