package com.fenmetra.core.util.text;

public class ConfigHolder {

    /**
     * Identity: the label comes back unchanged, null included.
     */
    public static String transform(String label) {
        return label;
    }
}
