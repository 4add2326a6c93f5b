/*
 * Resolves the launcher activity through the package manager instead of naming it, so the test
 * follows whatever the manifest declares. It builds that activity, runs half a second of posted
 * work, then walks the visible view tree for texts and renders the decor view into a PNG.
 */
package com.games.darkmatterapps.bugatticollection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as a launcher would: the Application class from the manifest,
 * then the launcher activity. Prints the texts the screen shows and writes a PNG of it
 * (-Dscreenshot=path, target/home.png by default). Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the manifest's launcher entry, so changing that entry
        // changes which screen runs.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view is laid out before it is measured.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Half a second of looper time lets short delayed work posted at start run before the
        // capture.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(500));

        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen: " + launcher.getName());
        printTexts(decor);
        // The bitmap takes the decor view's laid-out size; NATIVE graphics mode is what makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        String path = System.getProperty("screenshot", "target/home.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its ancestors is hidden, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
