package com.views.payment;

import com.googles.android.gms.ads.a_2;

public class DeviceHelper extends a_2 {
}
