/*
 * Runs the whole start-up offline. It builds the splash and moves the clock to just before, then
 * just past, its two-second wait. It then follows each started intent by building that activity
 * with it, until a screen starts nothing. It checks that the chain ends at the chooser, then draws
 * that screen's window into a bitmap and writes it as a PNG.
 */
package implies.photoeditor.snapphotofilters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import implies.photoeditor.snapphotofilters.activity.ChooseImageActivity;
import implies.photoeditor.snapphotofilters.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android would, with no network: the launcher screen, then each screen it
 * opens. It prints the screens and saves the last one as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void splashOpensChooserAfterTwoSecondsOffline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No active network is how the test makes the device offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Frames run only as the test moves the clock, so the indicator's endless animation
        // does not move it on its own.
        ShadowChoreographer.setPaused(true);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Opened " + screen.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1990));
        // peek leaves the queue alone, so the intent started at 2000 ms is still there for the
        // loop.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Each screen is built with the intent that started it, so its extras reach it.
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Opened " + screen.getClass().getSimpleName());
        }
        assertEquals(ChooseImageActivity.class, screen.getClass());

        // Lets layout and drawing settle before the window is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The relative path needs an existing target folder in the working directory, or the
        // stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the screen as target/screen.png");
    }
}
