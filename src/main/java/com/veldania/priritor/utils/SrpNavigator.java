package com.veldania.priritor.utils;

import android.content.Context;
import android.content.Intent;

import com.veldania.priritor.activeshow.activity.SRPActivity;

/**
 * Opens the search result page of a keyword.
 */
public final class SrpNavigator {
    private SrpNavigator() {
    }

    /** The image is the srp's logo; the page does not show it. */
    public static void openSrp(Context context, String keyword, String srpId, String image) {
        // Only keyword and srpId travel with the intent. A null value is put as a null extra.
        Intent intent = new Intent(context, SRPActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("srpId", srpId);
        context.startActivity(intent);
    }
}
