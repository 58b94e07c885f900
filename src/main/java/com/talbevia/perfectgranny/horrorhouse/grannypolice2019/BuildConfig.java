package com.talbevia.perfectgranny.horrorhouse.grannypolice2019;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
