// Stand-in for appcompat-v7's Toolbar (not on Maven Central): the platform android.widget.Toolbar under the support name.
package android.support.v7.widget;

import android.content.Context;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

}
