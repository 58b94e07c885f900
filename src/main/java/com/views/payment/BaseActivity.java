package com.views.payment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.Random;

public class BaseActivity extends Activity {
    private BillingProcessor bp;
    protected Activity mActivity;
    protected boolean isPurchased = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        isPurchased = false;
        initBilling();
    }

    BillingProcessor.IBillingHandler billingHandler =
            new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
                    try {
                        isPurchased = true;
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onPurchaseHistoryRestored() {

                }

                @Override
                public void onBillingError(int errorCode, @Nullable Throwable error) {
                    showToastMsg("Buy Error");
                }

                @Override
                public void onBillingInitialized() {
                }
            };

    private void initBilling() {
        bp = new BillingProcessor(this, com.views.payment.Config.LICENSE_KEY, com.views.payment.Config.MERCHANT_ID, billingHandler);
    }

    private void showToastMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        return bp.isPurchased(idIAP);
    }

    public boolean checkPaySUB(String idSUB) {
        return bp.isSubscribed(idSUB);
    }

    public void paymentIAP(String idIAP) {
        bp.purchase(mActivity, idIAP);
    }

    public void paymentSUB(String idSUB) {
        bp.subscribe(mActivity, idSUB);
    }

    public Class<?> getClass(String nameClass) {
        Class<?> classes = null;
        try {
            classes = Class.forName(nameClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return classes;
    }

    public void requestPermison(String permision) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!DeviceHelper.isExistPermission(this, permision))
                    DeviceHelper.requestPermission(this, new String[]{permision}, 123);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void iAPFreeClick(){
        paymentIAP(Config.PRODUCT_ID_IAP);
    }
    public void iAPSubClick(){
        paymentIAP(Config.PRODUCT_ID_IAP_2);
    }
    public void saleClick(){
        Random random = new Random();
        int index = random.nextInt(5);
        switch (index){
            case 1:
                paymentIAP(Config.PRODUCT_ID_IAP_3);
                break;
            case 2:
                paymentIAP(Config.PRODUCT_ID_IAP_4);
                break;
            case 3:
                paymentIAP(Config.PRODUCT_ID_IAP_2);
                break;
            default:
                paymentIAP(Config.PRODUCT_ID_IAP_5);
                break;
        }
    }
}
