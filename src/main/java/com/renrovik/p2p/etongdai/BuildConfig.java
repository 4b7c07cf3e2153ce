package com.renrovik.p2p.etongdai;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean  DEBUG= true             ;





}
