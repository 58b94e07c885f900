/*
 * Exercises PaymentActivity as the app's launcher screen through Robolectric. It covers the two
 * selectable offer rows and their buy buttons, purchases, the offer dialog opened by back or
 * cancel, the result handed to the game, store checks and the permission request. BillingProcessor
 * reports a purchase only for products recorded with markOwned and otherwise a billing error, so
 * each test records ownership before the click whose outcome it asserts.
 */
package com.views.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.talbevia.perfectgranny.horrorhouse.grannypolice2019.GrannyPolice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /**
     * The application context shared by launch, countSession and markOwned, so all three see the
     * same preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the app as a user does: the manifest's launcher activity. */
    private PaymentActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher is not the paywall, before anything is built.
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
    }

    /**
     * The selected and unselected variants of a row are separate views; a correct state has one
     * VISIBLE and the other GONE, not INVISIBLE.
     */
    private static void assertShown(View selected, View hidden) {
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
    }

    private int countSession() {
        // Reads the same file and key that CustomShowPay.increaseCountSession writes; a missing
        // key reads as 0.
        return app.getSharedPreferences(CustomShowPay.PREFS_PAYMENT, Context.MODE_PRIVATE)
                .getInt(CustomShowPay.KEY_COUNT_SESSION, 0);
    }

    @Test
    public void launcherOpensFullPaywallWithFreeTrialSelectedAndCountsEachOpening() {
        PaymentActivity activity = launch();
        assertTrue(activity.screenMain.isAttachedToWindow());
        assertShown(activity.lnFree3DayTrue, activity.lnFree3DayFalse);
        assertShown(activity.lnsubFalse, activity.lnsubTrue);
        assertShown(activity.rlbtnFREE, activity.rlbtnSUB);
        // Each launch counts one session: 1 after the first and 2 after the second.
        assertEquals(1, countSession());
        launch();
        assertEquals(2, countSession());
    }

    @Test
    public void tappingUnselectedRowSelectsItAndSwapsBuyButtons() {
        PaymentActivity activity = launch();
        // Clicking the unselected subscription row flips both rows and the buy button; clicking
        // the other row below flips them back.
        activity.lnsubFalse.performClick();
        assertShown(activity.lnsubTrue, activity.lnsubFalse);
        assertShown(activity.lnFree3DayFalse, activity.lnFree3DayTrue);
        assertShown(activity.rlbtnSUB, activity.rlbtnFREE);

        activity.lnFree3DayFalse.performClick();
        assertShown(activity.lnFree3DayTrue, activity.lnFree3DayFalse);
        assertShown(activity.lnsubFalse, activity.lnsubTrue);
        assertShown(activity.rlbtnFREE, activity.rlbtnSUB);
    }

    @Test
    public void buyButtonsBuyTheirProductsAndUnpaidAnswerShowsBuyError() {
        // Only the free-trial product is owned at first. btn_free succeeds, while btn_sub, clicked
        // while PRODUCT_ID_IAP_2 is unowned, gets a billing error shown as the Buy Error toast.
        BillingProcessor.markOwned(app, Config.PRODUCT_ID_IAP);
        PaymentActivity activity = launch();
        activity.btn_free.performClick();
        assertTrue(activity.isPurchased);

        // Reset by hand so the next assertions see only the subscription purchase's effect.
        activity.isPurchased = false;
        // Selects the subscription row first so that btn_sub is the visible buy button.
        activity.lnsubFalse.performClick();
        activity.btn_sub.performClick();
        assertFalse(activity.isPurchased);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());

        BillingProcessor.markOwned(app, Config.PRODUCT_ID_IAP_2);
        activity.btn_sub.performClick();
        assertTrue(activity.isPurchased);
    }

    @Test
    public void backAndCancelOpenOfferWhoseTryItBuysSubscriptionAndStaysOpen() {
        BillingProcessor.markOwned(app, Config.PRODUCT_ID_IAP_2);
        PaymentActivity activity = launch();
        activity.onBackPressed();
        // Back press and Cancel each build a new PleaseContinueDialog instead of reusing one;
        // assertNotSame below checks this.
        PleaseContinueDialog fromBack = (PleaseContinueDialog) ShadowDialog.getLatestDialog();
        assertTrue(fromBack.isShowing());
        fromBack.dismiss();

        activity.btnCancel.performClick();
        PleaseContinueDialog fromCancel = (PleaseContinueDialog) ShadowDialog.getLatestDialog();
        assertNotSame(fromBack, fromCancel);
        assertTrue(fromCancel.isShowing());

        // Try It subscribes to PRODUCT_ID_IAP_2, owned above, and the dialog stays showing after
        // the purchase succeeds.
        fromCancel.btnTry.performClick();
        assertTrue(activity.isPurchased);
        assertTrue(fromCancel.isShowing());
    }

    @Test
    public void noThanksDismissesOfferAndHandsResultOkToTheGame() {
        PaymentActivity activity = launch();
        activity.btnCancel.performClick();
        PleaseContinueDialog dialog = (PleaseContinueDialog) ShadowDialog.getLatestDialog();
        // No thanks dismisses the dialog, finishes the paywall with RESULT_OK and also starts
        // GrannyPolice, as asserted below.
        dialog.txtnothanks.performClick();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(GrannyPolice.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void baseAsksTheStoreAndSaleClickBuysASaleProduct() {
        PaymentActivity activity = launch();
        // With nothing owned, both store checks answer false and a direct subscription shows the
        // same Buy Error toast.
        assertFalse(activity.checkPayIAP(Config.PRODUCT_ID_IAP_3));
        assertFalse(activity.checkPaySUB(Config.PRODUCT_ID_IAP_2));
        activity.paymentSUB(Config.PRODUCT_ID_IAP_2);
        assertEquals("Buy Error", ShadowToast.getTextOfLatestToast());

        // The test does not pin down which product saleClick buys, so all four candidates are
        // marked owned and any of them succeeds.
        for (String sale : new String[]{Config.PRODUCT_ID_IAP_5, Config.PRODUCT_ID_IAP_3,
                Config.PRODUCT_ID_IAP_4, Config.PRODUCT_ID_IAP_2}) {
            BillingProcessor.markOwned(app, sale);
        }
        assertTrue(activity.checkPayIAP(Config.PRODUCT_ID_IAP_3));
        assertTrue(activity.checkPaySUB(Config.PRODUCT_ID_IAP_2));
        activity.saleClick();
        assertTrue(activity.isPurchased);
    }

    @Test
    public void requestPermisonAsksOnlyForAPermissionNotGranted() {
        PaymentActivity activity = launch();
        // CAMERA is not granted yet, so the request reaches the activity's record of requested
        // permissions.
        activity.requestPermison(Manifest.permission.CAMERA);
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The grant goes to the application before a fresh launch; once granted, requestPermison
        // requests nothing and the record stays null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PaymentActivity granted = launch();
        granted.requestPermison(Manifest.permission.CAMERA);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
