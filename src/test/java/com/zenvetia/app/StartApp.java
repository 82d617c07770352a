/*
 * Boots the app under Robolectric for a look at its first real screen. It calls
 * BackendServer.pointApp, builds HomeActivity, and then keeps building each activity the current
 * one started while the current one is finishing. Finally it draws the last activity's window into
 * a 1080 by 1920 PNG under target/start, named after the activity's class.
 */
package com.zenvetia.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zenvetia.app.ui.main.HomeActivity;
import com.zenvetia.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): runs the launcher under Robolectric, follows the screens it opens, and writes a PNG of the
 * screen that is shown. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Called before any activity is built; the address printed next is read from the
        // zenvetia.server system property.
        BackendServer.pointApp();
        System.out.println("The backend stand-in serves the app on " + System.getProperty("zenvetia.server"));
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next;
        // Only activities that finish as they hand over are followed. An activity that stays open
        // ends the loop, as does one that started nothing.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            // setup() takes the new activity through create, start and resume with the intent that
            // was started.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at exactly 1080 by 1920 makes the drawn views fill the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("user.dir"), "target/start/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The app shows " + activity.getClass().getName() + ": " + png);
    }
}
