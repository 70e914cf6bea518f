/*
 * Holds the shared image loader singleton and one set of display options that caches images both
 * in memory and on disk.
 */
package com.veldania.priritor.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The shared image loader and its default display options.
 */
public final class ImageLoaderHelper {
    public static final ImageLoader imageLoader = ImageLoader.getInstance();
    public static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();
}
