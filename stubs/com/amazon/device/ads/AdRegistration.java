// Stand-in for Amazon mobile ads (not served): the app key registration; a null or empty key is
// rejected.
package com.amazon.device.ads;

public final class AdRegistration {
    private static String appKey;

    public static void setAppKey(String key) {
        if (key == null || key.isEmpty())
            throw new IllegalArgumentException("The app key must not be empty");
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }
}
