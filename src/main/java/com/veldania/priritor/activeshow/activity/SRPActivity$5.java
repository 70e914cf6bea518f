package com.veldania.priritor.activeshow.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.veldania.priritor.MainApplication;
import com.veldania.priritor.module.ADInfo;
import com.veldania.priritor.service.download.DownloadService;

/**
 * Dialog confirm handler that hands an ad download to DownloadService.
 */
final class SRPActivity$5
  implements DialogInterface.OnClickListener
{
  final SRPActivity activity;
  final Intent intent;
  final ADInfo adInfo;

  SRPActivity$5(SRPActivity paramSRPActivity, Intent paramIntent, ADInfo paramADInfo)
  {
    this.activity = paramSRPActivity;
    this.intent = paramIntent;
    this.adInfo = paramADInfo;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The service is started on the application context, so the download keeps going even if this
    // activity closes.
    this.intent.setClass(MainApplication.getInstance(), DownloadService.class);
    this.intent.putExtra("url", this.adInfo.url());
    this.intent.putExtra("event", this.adInfo.event());
    this.intent.putExtra("keyword", this.adInfo.keyword());
    this.intent.putExtra("srpId", this.adInfo.srpId());
    // Page value 2 is passed to the service as it stands.
    this.intent.putExtra("page", 2);
    MainApplication.getInstance().startService(this.intent);
  }
}
