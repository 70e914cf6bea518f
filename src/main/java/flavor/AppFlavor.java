package flavor;

/**
 * The build flavor: one setting, the system property priritor.flavor (default "platform"; others:
 * "greenchina", "yuntong", "cloudchain").
 */
public final class AppFlavor {
    /**
     * Read once when the class loads. setFlavor overrides it for the rest of the run.
     */
    private static String flavor = System.getProperty("priritor.flavor", "platform");

    public static void setFlavor(String name) {
        flavor = name;
    }

    public static boolean isPlatformBuild() {
        // An unknown name makes all four flavor checks false.
        return "platform".equals(flavor);
    }

    public static boolean isGreenChina() {
        return "greenchina".equals(flavor);
    }

    public static boolean isYuntong() {
        return "yuntong".equals(flavor);
    }

    public static boolean isCloudChain() {
        return "cloudchain".equals(flavor);
    }

    /** Builds that check the account's status after login. */
    public static boolean isStatusCheckEnabled() {
        return isPlatformBuild() || isCloudChain();
    }

    /** The flavor's name, sent with the silence request. */
    public static String getSilenceParams() {
        return flavor;
    }
}
