// Stand-in for the MoPub ad SDK (not served): the error codes the app names.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    ADAPTER_CONFIGURATION_ERROR,
    NETWORK_NO_FILL
}
