// Stand-in for Amazon mobile ads (not served): why a load failed.
package com.amazon.device.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }
}
