// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the key under which
// an ad request carries its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
