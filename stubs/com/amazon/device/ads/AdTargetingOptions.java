// Stand-in for Amazon mobile ads (not served): the options of an ad request.
package com.amazon.device.ads;

public class AdTargetingOptions {
    public AdTargetingOptions enableGeoLocation(boolean enable) {
        return this;
    }
}
