// Stand-in for an obfuscated third-party SDK entry point that can't be had here; both calls do
// nothing.
package euua.uond.hpb;

import android.app.Activity;
import android.content.Context;

public class Ts {

    public static void start(Context context) {
    }

    public static void a(Context context, Activity activity, int type) {
    }
}
