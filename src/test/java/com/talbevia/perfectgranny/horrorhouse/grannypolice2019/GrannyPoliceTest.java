/*
 * Drives GrannyPolice under Robolectric's paused main looper to check the paywall and ad timers.
 * Time moves only through advance, so each test can assert one millisecond before a deadline and
 * again exactly at it. The paywall is detected as the next intent the game started for a result,
 * and ads are counted as log lines under VAdShow.TAG.
 */
package com.talbevia.perfectgranny.horrorhouse.grannypolice2019;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.coread.adsdkandroid2019.VAdShow;
import com.views.payment.Config;
import com.views.payment.CustomShowPay;
import com.views.payment.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GrannyPoliceTest {

    /**
     * Moves the fake clock forward by millis and runs every task that comes due along the way.
     */
    private static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the game's paywall count run out and returns the paywall it opened, if any. */
    private static ShadowActivity.IntentForResult paywallOpenedBy(GrannyPolice game) {
        advance(CustomShowPay.TIME_SHOW_PAY);
        // Null when nothing was started for a result; each call consumes one recorded entry.
        return shadowOf(game).getNextStartedActivityForResult();
    }

    @Test
    public void unpaidPlayerGetsPaywallForResultOnceTheTimeHasPassed() {
        long started = SystemClock.uptimeMillis();
        GrannyPolice game = Robolectric.buildActivity(GrannyPolice.class).setup().get();
        // The start's own layout moves the clock on a little: count from onCreate.
        advance(started + CustomShowPay.TIME_SHOW_PAY - 1 - SystemClock.uptimeMillis());
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        advance(1);
        ShadowActivity.IntentForResult paywall = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(PaymentActivity.class.getName(), paywall.intent.getComponent().getClassName());
        assertEquals(Config.REQUESTCODE, paywall.requestCode);
    }

    @Test
    public void ownerNeverGetsPaywall() {
        // Ownership is recorded before the activity is built, so it is already in place for
        // whatever the game reads at start.
        BillingProcessor.markOwned(RuntimeEnvironment.getApplication(), Config.PRODUCT_ID_IAP_4);
        GrannyPolice game = Robolectric.buildActivity(GrannyPolice.class).setup().get();
        assertNull(paywallOpenedBy(game));
    }

    @Test
    public void decliningTheOfferBringsTheGameBackWithOneAdAfterItsTime() {
        GrannyPolice game = Robolectric.buildActivity(GrannyPolice.class).setup().get();
        ShadowActivity.IntentForResult opened = paywallOpenedBy(game);
        PaymentActivity paywall = Robolectric.buildActivity(PaymentActivity.class, opened.intent).setup().get();
        // close and receiveResult pass the paywall's own result code and data back to the game, as
        // the framework does once the paywall finishes.
        paywall.close();
        shadowOf(game).receiveResult(opened.intent, shadowOf(paywall).getResultCode(),
                shadowOf(paywall).getResultIntent());

        // The ad delay counts from the delivered result: one millisecond short must log nothing,
        // and the next millisecond exactly one ad.
        advance(CustomShowPay.TIME_SHOW_QC - 1);
        assertEquals(0, ShadowLog.getLogsForTag(VAdShow.TAG).size());
        advance(1);
        assertEquals(1, ShadowLog.getLogsForTag(VAdShow.TAG).size());
    }

    @Test
    public void comebackShowsNoAd() {
        GrannyPolice game = Robolectric.buildActivity(GrannyPolice.class).setup().get();
        ShadowActivity.IntentForResult opened = paywallOpenedBy(game);
        // This is a hand-built result carrying the comeback extra; the test requires that this
        // path logs no ad even after the full ad delay.
        shadowOf(game).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putExtra("comeback", true));
        advance(CustomShowPay.TIME_SHOW_QC);
        assertEquals(0, ShadowLog.getLogsForTag(VAdShow.TAG).size());
    }
}
