package com.views.payment;

public class Config {
    public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    public static final String MERCHANT_ID = null;
    public static final int REQUESTCODE = 101;
    public static final String MAIN_GAME_CLASS = "com.talbevia.perfectgranny.horrorhouse.grannypolice2019.GrannyPolice";
    public static final String PRODUCT_ID_IAP = "iap.grannypolicevip.19.99";
    public static final String PRODUCT_ID_IAP_2 = "iap.grannypolicevip.14.99";
    public static final String PRODUCT_ID_IAP_3 = "iap.grannypolicevip.9.99";
    public static final String PRODUCT_ID_IAP_4 = "iap.grannypolicevip.7.99";
    public static final String PRODUCT_ID_IAP_5 = "iap.grannypolicevip.5.99";
}
