package com.veldania.priritor.activeshow.activity;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.veldania.priritor.R;

/**
 * Puts the menu selector back as the title menu's right-hand drawable when the popup closes.
 */
final class SRPActivity$9
  implements PopupWindow.OnDismissListener
{
  final SRPActivity this$0;

  SRPActivity$9(SRPActivity paramSRPActivity)
  {
    this.this$0 = paramSRPActivity;
  }

  @Override
  public final void onDismiss()
  {
    Drawable localDrawable = this.this$0.getResources().getDrawable(R.drawable.title_bar_menu_selector);
    // Bounds must be set by hand, because setCompoundDrawables does not size the drawable.
    localDrawable.setBounds(0, 0, localDrawable.getMinimumWidth(), localDrawable.getMinimumHeight());
    this.this$0.titleMenuView.setCompoundDrawables(null, null, localDrawable, null);
  }
}
