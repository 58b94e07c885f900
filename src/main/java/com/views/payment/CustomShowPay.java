/*
 * Schedules two one-shot delayed actions on the main thread's looper and keeps a persisted
 * counter. One action opens PaymentActivity for a result and the other shows a single ad;
 * increaseCountSession adds one to an int in the "payment" preferences. The three methods share no
 * state besides those preferences, and nothing here cancels a posted action.
 */
package com.views.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;

/**
 * The game's timers: after TIME_SHOW_PAY the paywall is opened for result from the game
 * activity, and after TIME_SHOW_QC one ad is shown. It also keeps the paywall's session count.
 */
public class CustomShowPay {
    /**
     * 30 000 ms; the tests advance Robolectric's clock by this amount to reach the paywall.
     */
    public static final long TIME_SHOW_PAY = 30 * 1000;
    public static final long TIME_SHOW_QC = 60 * 1000;
    public static final String PREFS_PAYMENT = "payment";
    public static final String KEY_COUNT_SESSION = "count_session";

    public static void increaseCountSession(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFS_PAYMENT, Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first call stores 1. apply writes to disk in the
        // background, but later reads in this process already see the new value.
        pref.edit().putInt(KEY_COUNT_SESSION, pref.getInt(KEY_COUNT_SESSION, 0) + 1).apply();
    }

    public static void showHandlerCountTime(final Context context, VAdShow vadShow, PAdShow padShow) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // context must be an Activity, or the cast on the next line throws;
                // Config.REQUESTCODE is the request code the caller's onActivityResult receives.
                Intent intent = new Intent(context, PaymentActivity.class);
                ((Activity) context).startActivityForResult(intent, Config.REQUESTCODE);
            }
        }, TIME_SHOW_PAY);
    }

    public static void showQCCountTime(Context context, final VAdShow vadShow, final PAdShow padShow) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The video ad wins when both are given; if both are null the timer still fires
                // but shows nothing.
                if (vadShow != null) {
                    vadShow.showAd();
                } else if (padShow != null) {
                    padShow.showAd();
                }
            }
        }, TIME_SHOW_QC);
    }
}
