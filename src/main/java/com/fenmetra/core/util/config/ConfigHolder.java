package com.fenmetra.core.util.config;

import android.content.Context;

import com.fenmetra.common.TokenHolder;

public class ConfigHolder {

    public static Context getContext(TokenHolder tokenHolder) {
        return tokenHolder.context;
    }

    public static String decode(String label) {
        return label;
    }
}
