// Stand-in for the ad SDK's init callback (no ad network here).
package com.coread.adsdkandroid2019;

public interface OnListenerInitData {
    void onError();

    void onComplete();
}
