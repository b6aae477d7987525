package mirrorb.android.content;

import com.fenmetra.common.ResourceContext;

public class ContentMirror {

    public static int getId(ResourceContext rc, String name) {
        // returns 0 when rc's package has no id resource of that name
        return rc.resources.getIdentifier(name, "id", rc.packageName);
    }
}
