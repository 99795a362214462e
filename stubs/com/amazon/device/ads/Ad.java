// Stand-in for Amazon mobile ads (not served): an ad that reports to an AdListener.
package com.amazon.device.ads;

public interface Ad {
}
