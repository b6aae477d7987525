package android.arch.lifecycle.compat;

import java.util.concurrent.atomic.AtomicBoolean;

public class ServiceHelper {

    public static boolean getAndSet(AtomicBoolean b, boolean v) {
        return b.getAndSet(v);
    }
}
