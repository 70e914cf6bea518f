package com.veldania.priritor.activeshow.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tracks whether the soft keyboard is showing by comparing the root view height with the visible
 * window frame.
 */
final class SRPActivity$20
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  final SRPActivity this$0;
  final View contentView;

  SRPActivity$20(SRPActivity paramSRPActivity, View paramView)
  {
    this.this$0 = paramSRPActivity;
    this.contentView = paramView;
  }

  @Override
  public final void onGlobalLayout()
  {
    Rect localRect = new Rect();
    this.contentView.getWindowVisibleDisplayFrame(localRect);
    // a visible frame more than 100px shorter than the root view means the soft keyboard is shown
    int i = this.contentView.getRootView().getHeight() - (localRect.bottom - localRect.top);
    // Example: root 1920, visible 1000 gives 920 (shown); a gap of 100 or less counts as hidden.
    if (i > 100)
    {
      this.this$0.isKeyboardShown = true;
    }
    else
    {
      this.this$0.isKeyboardShown = false;
    }
  }
}
