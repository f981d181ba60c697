package com.garlania.dollarslwp;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
