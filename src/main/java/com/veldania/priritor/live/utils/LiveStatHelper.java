package com.veldania.priritor.live.utils;

import android.content.Context;
import android.util.Log;

/**
 * Counts taps on the live lists' forecasts; the statistics service can't be had, so they go to
 * the log.
 */
public final class LiveStatHelper {
    /**
     * context is not read; each call only writes one info line under the tag LiveStat.
     */
    public static void statForecastMoreClick(Context context) {
        Log.i("LiveStat", "forecast_more_click");
    }

    public static void statForecastItemClick(Context context) {
        Log.i("LiveStat", "forecast_item_click");
    }
}
