// Stand-in for Amazon mobile ads (not served): a failed load, as handed to the listener.
package com.amazon.device.ads;

public class AdError {
    public AdError(String message) {
    }
}
