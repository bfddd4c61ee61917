// Stand-in for Kuaishou ad SDK's banner ad type (not served by any registry); the stand-in never produces one.
package com.kwad.sdk.api;

public interface KsBannerAd {
}
