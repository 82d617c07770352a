/* A stand-in for AndroidTagView's Utils (co.lujun:androidtagview), with the member the app calls. */
package co.lujun.androidtagview;

import android.content.Context;

public class Utils {
    /** dp to px. */
    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
