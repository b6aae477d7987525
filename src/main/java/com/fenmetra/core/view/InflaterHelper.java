package com.fenmetra.core.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class InflaterHelper {

    public static View inflate(LayoutInflater inflater, int layout, ViewGroup root, boolean attach) {
        return inflater.inflate(layout, root, attach);
    }
}
