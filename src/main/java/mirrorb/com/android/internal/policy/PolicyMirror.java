package mirrorb.com.android.internal.policy;

import com.fenmetra.common.ResourceContext;

public class PolicyMirror {

    public static int getLayout(ResourceContext rc, String name) {
        // returns 0 when rc's package has no layout resource of that name
        return rc.resources.getIdentifier(name, "layout", rc.packageName);
    }
}
