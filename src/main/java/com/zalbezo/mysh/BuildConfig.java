package com.zalbezo.mysh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
