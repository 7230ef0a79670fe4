package com.calrivex;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.calrivex";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final int VERSION_CODE = 27;
    public static final String VERSION_NAME = "NameSpace 2.2.7";
}
