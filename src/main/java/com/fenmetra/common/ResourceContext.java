package com.fenmetra.common;

import android.content.res.Resources;

/**
 * An immutable pair of Resources and package name, both set at construction.
 */
public class ResourceContext {

    public final Resources resources;
    public final String packageName;

    public ResourceContext(Resources resources, String packageName) {
        this.resources = resources;
        this.packageName = packageName;
    }
}
