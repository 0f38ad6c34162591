/* AdMob stand-in (stubs/): no served play-services-ads has what AdsManager calls; no ad is ever filled. */
package com.google.android.gms.ads;

public class AdError {
}
