package com.veldania.priritor.activeshow.activity;

import android.view.animation.Animation;
import android.widget.ImageButton;

/**
 * Hides the button while the animation runs and shows it again when it ends.
 */
final class SRPActivity$3
  implements Animation.AnimationListener
{
  final SRPActivity this$0;
  final ImageButton button;

  SRPActivity$3(SRPActivity paramSRPActivity, ImageButton paramImageButton)
  {
    this.this$0 = paramSRPActivity;
    this.button = paramImageButton;
  }

  @Override
  public final void onAnimationEnd(Animation paramAnimation)
  {
    this.button.setVisibility(0);
  }

  @Override
  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  @Override
  public final void onAnimationStart(Animation paramAnimation)
  {
    this.button.setVisibility(8);
  }
}
