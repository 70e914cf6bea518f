/*
 * Exposes a fixed live SDK app id through one static getter.
 */
package com.priritor.platform.live;

/**
 * <br>配置直播sdk的appId
 */

public final class LiveSdkConfig {
    //配置:直播sdk的appId
    private static int appId =
            1400202724;
    public static int getAppId() {
        return appId;
    }
}
