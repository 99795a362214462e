// Stand-in for Amazon mobile ads (not served): what a loaded ad is.
package com.amazon.device.ads;

public class AdProperties {
}
