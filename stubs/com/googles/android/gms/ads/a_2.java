// Stand-in for the permission helper that DeviceHelper extends: it checks and requests runtime
// permissions through the Android framework.
package com.googles.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class a_2 {
    public static boolean isExistPermission(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
