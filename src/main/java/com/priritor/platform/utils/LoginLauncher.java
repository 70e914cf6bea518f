/*
 * Opens a login screen. It picks the package LoginActivity or the platform LoginActivity,
 * depending on whether AppFlavor reports a platform build, and passes the caller's choice as the
 * boolean extra Only_Login. Two methods start it for a result and then slide it in with left_in
 * and left_out. startLogin works from any Context, with no result and no transition.
 */
package com.priritor.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuita.sdk.R;
import com.veldania.priritor.activity.LoginActivity;

public final class LoginLauncher {
	
	/**
	 * Always sends Only_Login as true. Use startLoginForResultWithStatus to choose the value.
	 */
	public static void startLoginForResult(Activity activity, int requestCode) {
		final Intent intent = new Intent();
		if (!flavor.AppFlavor.isPlatformBuild()) {
			intent.setClass(activity, LoginActivity.class);
			intent.putExtra("Only_Login", true);
			activity.startActivityForResult(intent, requestCode);
		} else {
			intent.setClass(activity, com.priritor.platform.activity.LoginActivity.class);
			intent.putExtra("Only_Login", true);
			activity.startActivityForResult(intent, requestCode);
		}
		// Applied after either branch has started the activity; startLogin applies no transition.
		activity.overridePendingTransition(R.anim.left_in,R.anim.left_out);
	}
	
	public static void startLoginForResultWithStatus(Activity activity,
			int requestCode, boolean status) {
		final Intent intent = new Intent();
		if (!flavor.AppFlavor.isPlatformBuild()) {
			intent.setClass(activity, LoginActivity.class);
			intent.putExtra("Only_Login", status);
			activity.startActivityForResult(intent, requestCode);
		} else {
			intent.setClass(activity, com.priritor.platform.activity.LoginActivity.class);
			intent.putExtra("Only_Login", status);
			activity.startActivityForResult(intent, requestCode);
		}
		activity.overridePendingTransition(R.anim.left_in,R.anim.left_out);
	}
	
	public static void startLogin(Context context, boolean status) {
		final Intent intent = new Intent();
		if (!flavor.AppFlavor.isPlatformBuild()) {
			intent.setClass(context, LoginActivity.class);
			intent.putExtra("Only_Login", status);
			// Starting an activity from a Context that is not an Activity requires
			// FLAG_ACTIVITY_NEW_TASK on Android.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		} else {
			intent.setClass(context, com.priritor.platform.activity.LoginActivity.class);
			intent.putExtra("Only_Login", status);
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}
	
}
