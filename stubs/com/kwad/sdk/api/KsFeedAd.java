// Stand-in for Kuaishou ad SDK's feed ad type (not served by any registry); the stand-in never produces one.
package com.kwad.sdk.api;

public interface KsFeedAd {
}
