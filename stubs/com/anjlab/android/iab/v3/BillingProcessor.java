// Stand-in for the Google Play billing library: there is no store, so every product is unpaid
// and a purchase reports a billing error. Only a test's own call to markOwned makes a product
// owned; ownership is kept in the app's SharedPreferences.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class BillingProcessor {
    public static final int BILLING_UNAVAILABLE = 3;
    private static final String PREFS = "billing_stand_in";

    private final Context context;
    private final IBillingHandler handler;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** For tests only: the store answers that this product is owned. */
    public static void markOwned(Context context, String productId) {
        prefs(context).edit().putBoolean(productId, true).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isPurchased(String productId) {
        return prefs(context).getBoolean(productId, false);
    }

    public boolean isSubscribed(String productId) {
        return isPurchased(productId);
    }

    public void purchase(Activity activity, String productId) {
        if (isPurchased(productId)) {
            handler.onProductPurchased(productId, new TransactionDetails());
        } else {
            handler.onBillingError(BILLING_UNAVAILABLE, null);
        }
    }

    public void subscribe(Activity activity, String productId) {
        purchase(activity, productId);
    }
}
