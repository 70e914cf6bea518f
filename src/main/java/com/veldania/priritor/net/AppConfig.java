package com.veldania.priritor.net;

import com.veldania.priritor.MainApplication;

/**
 * App settings. The server is read from the system properties priritor.host and priritor.port
 * (default this machine).
 */
public final class AppConfig {
    public static String getServerHost() {
        return System.getProperty("priritor.host", "127.0.0.1");
    }

    public static int getServerPort() {
        // Integer.getInteger falls back to 8080 also when the property is not a number.
        return Integer.getInteger("priritor.port", 8080);
    }

    public static String getVersionName() {
        // Any failure gives an empty version name rather than an exception.
        try {
            MainApplication app = MainApplication.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
