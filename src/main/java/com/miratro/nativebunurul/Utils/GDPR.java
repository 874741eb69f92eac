package com.miratro.nativebunurul.Utils;

import android.content.Context;
import android.os.Bundle;

/**
 * The network extras of every ad request. The app asks for no consent, so its ads are
 * non-personalised.
 */
public class GDPR {

    public static Bundle getBundleAd(Context context) {
        Bundle extras = new Bundle();
        // "npa" set to "1" is the AdMob extra for non-personalised ads.
        extras.putString("npa", "1");
        return extras;
    }
}
