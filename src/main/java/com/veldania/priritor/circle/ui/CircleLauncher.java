/*
 * Starts CircleActivity, which simply displays the extras it receives. launch names the circle by
 * srp id, keyword, name and logo; startCircle names it by alias and source. showToast is an
 * unrelated short-toast helper.
 */
package com.veldania.priritor.circle.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Opens a circle's page.
 */
public final class CircleLauncher {
    /**
     * The extra keys here are the names CircleActivity shows; name and image go under interestName
     * and interestLogo.
     */
    public static void launch(Context context, String srpId, String keyword, String name, String image) {
        Intent intent = new Intent(context, CircleActivity.class);
        intent.putExtra("srpId", srpId);
        intent.putExtra("keyword", keyword);
        intent.putExtra("interestName", name);
        intent.putExtra("interestLogo", image);
        context.startActivity(intent);
    }

    /** Opens the circle with the given alias. */
    public static void startCircle(Activity activity, String orgAlias, String from) {
        Intent intent = new Intent(activity, CircleActivity.class);
        intent.putExtra("orgAlias", orgAlias);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
