package com.fenmetra.core.util.config;

public class ConfigHolder {

    /**
     * Identity: the label comes back unchanged, null included.
     */
    public static String decode(String label) {
        return label;
    }
}
