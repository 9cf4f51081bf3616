// Stand-in for the FMOD audio library, which is not part of this project: it keeps the context
// while FMOD is open.
package org.fmod;

import android.content.Context;

public class FMOD {
    private static Context context;

    public static void init(Context context) {
        FMOD.context = context;
    }

    public static void close() {
        context = null;
    }
}
