package com.fenmetra.common;

import android.content.Context;

/**
 * Reads the context's resources and package name once, at construction.
 */
public class TokenHolder {

    public final Context context;
    public final ResourceContext resourceContext;

    public TokenHolder(Context context) {
        this.context = context;
        this.resourceContext = new ResourceContext(context.getResources(), context.getPackageName());
    }
}
