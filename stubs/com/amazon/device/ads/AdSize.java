// Stand-in for Amazon mobile ads (not served): the banner sizes the app names.
package com.amazon.device.ads;

public class AdSize {
    public static final AdSize SIZE_320x50 = new AdSize();
    public static final AdSize SIZE_600x90 = new AdSize();
    public static final AdSize SIZE_728x90 = new AdSize();

    private AdSize() {
    }
}
