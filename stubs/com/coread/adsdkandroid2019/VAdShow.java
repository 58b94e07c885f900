// Stand-in for the ad SDK's video ad: no ad network, showing one only logs that it was shown.
package com.coread.adsdkandroid2019;

import android.app.Activity;
import android.util.Log;

public class VAdShow {
    public static final String TAG = "AdShow";
    private final Activity activity;

    public VAdShow(Activity activity) {
        this.activity = activity;
    }

    public void showAd() {
        Log.i(TAG, "video ad shown in " + activity.getClass().getSimpleName());
    }
}
