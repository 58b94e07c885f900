// Stand-in for the ad SDK's popup ad: no ad network, showing one only logs that it was shown.
package com.coread.adsdkandroid2019;

import android.app.Activity;
import android.util.Log;

public class PAdShow {
    private final Activity activity;

    public PAdShow(Activity activity) {
        this.activity = activity;
    }

    public void showAd() {
        Log.i(VAdShow.TAG, "popup ad shown in " + activity.getClass().getSimpleName());
    }
}
