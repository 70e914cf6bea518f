package com.veldania.priritor.net;

/**
 * Server addresses, all on the host that {@link AppConfig} names.
 */
public final class UrlConfig {
    public static String getHost() {
        // Read anew on each call, so changed system properties take effect on the next call.
        return "http://" + AppConfig.getServerHost() + ":" + AppConfig.getServerPort() + "/api/";
    }

    public static String getAnxunHost() {
        return "http://" + AppConfig.getServerHost() + ":" + AppConfig.getServerPort() + "/";
    }
}
