package com.miratro.nativebunurul;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.miratro.ommonata";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 8;

    public static final String VERSION_NAME = "6.1";
}
