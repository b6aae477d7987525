package com.fenmetra.common;

public class AppConfig {

    /**
     * A fixed value; no state is read.
     */
    public static int getStatus() {
        return 0;
    }
}
