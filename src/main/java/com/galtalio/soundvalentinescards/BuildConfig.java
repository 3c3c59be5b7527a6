package com.galtalio.soundvalentinescards;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
