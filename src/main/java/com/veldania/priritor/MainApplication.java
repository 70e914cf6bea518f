package com.veldania.priritor;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The app: holds its instance and the run's flags, and sets up the image loader.
 */
public class MainApplication extends Application {
    private static MainApplication instance;
    /** Recommended ads on the home channel and on the search result page; closing one hides it for the run. */
    public static boolean sysRecAd = true;
    public static boolean srpRecAd = true;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set first, so getInstance returns null only before this line runs.
        instance = this;
        // The shared image loader is set up here, before any screen can load an image with it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
