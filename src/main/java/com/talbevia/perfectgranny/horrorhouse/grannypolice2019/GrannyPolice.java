package com.talbevia.perfectgranny.horrorhouse.grannypolice2019;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.coread.adsdkandroid2019.Constant;
import com.coread.adsdkandroid2019.OnListenerInitData;
import com.coread.adsdkandroid2019.PAdShow;
import com.coread.adsdkandroid2019.VAdShow;
import com.unity3d.player.UnityPlayerActivity;
import com.views.payment.Config;
import com.views.payment.CustomShowPay;

public class GrannyPolice extends UnityPlayerActivity {
	Context mContext;

	PAdShow padShow;
	VAdShow vadShow;

    private BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
		initBilling();
		initObject();
    }

    private void initObject() {
        Constant.initFistAd(this, new OnListenerInitData() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete() {
                vadShow = new VAdShow(GrannyPolice.this);
                padShow = new PAdShow(GrannyPolice.this);
            }
        });
        callHandler();
    }

    BillingProcessor.IBillingHandler billingHandler =
            new BillingProcessor.IBillingHandler() {
                @Override
                public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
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
        bp = new BillingProcessor(this, Config.LICENSE_KEY, Config.MERCHANT_ID, billingHandler);
    }

    private void showToastMsg(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean checkPayIAP(String idIAP) {
        return bp.isPurchased(idIAP);
    }

    private void callHandler(){
        if(!checkPayIAP(Config.PRODUCT_ID_IAP) && !checkPayIAP(Config.PRODUCT_ID_IAP_2) && !checkPayIAP(Config.PRODUCT_ID_IAP_3)
                && !checkPayIAP(Config.PRODUCT_ID_IAP_4) && !checkPayIAP(Config.PRODUCT_ID_IAP_5)){
            CustomShowPay.showHandlerCountTime(mContext, vadShow, padShow);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Config.REQUESTCODE) {
			if (resultCode == Activity.RESULT_OK) {
				boolean comeBack = data.getBooleanExtra("comeback", false);
				if(!comeBack) {
				    CustomShowPay.showQCCountTime(mContext,vadShow, padShow);
				}
			}
		}
	}
}
