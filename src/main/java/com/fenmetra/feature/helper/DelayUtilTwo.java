package com.fenmetra.feature.helper;

public class DelayUtilTwo {

    /**
     * The name of the layout CustomAlertDialog inflates.
     */
    public static String getLayoutName() {
        return "fenmetra_dialog_edit";
    }
}
