/* A stand-in for AndroidTagView's Utils under the name c_2 that callers use (co.lujun:androidtagview). */
package co.lujun.androidtagview;

import android.content.Context;

public class c_2 {
    /** dp to px. */
    public static float a(Context context, float dp) {
        return Utils.a(context, dp);
    }
}
