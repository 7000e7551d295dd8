/*
 * Feeds the splash's version check an answer directly instead of fetching one.
 * splashWithStoreVersion builds the splash, creates its VersionCheckTask by reflection and calls
 * onPostExecute with the given version. The tests then check whether the splash moves on to the
 * chooser or asks about updating first.
 */
package implies.photoeditor.snapphotofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import implies.photoeditor.snapphotofilters.activity.ChooseImageActivity;
import implies.photoeditor.snapphotofilters.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * The version check's answer, as the store page gave it, decides where the splash goes.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity splashWithStoreVersion(String version) throws Exception {
        // Frames run only when the clock moves, as in StartAppTest, so nothing animates on its
        // own.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Class<?> task = Class.forName(SplashActivity.class.getName() + "$VersionCheckTask");
        // VersionCheckTask is an inner class, so its constructor takes the SplashActivity it
        // belongs to.
        Constructor<?> constructor = task.getDeclaredConstructor(SplashActivity.class);
        constructor.setAccessible(true);
        Method onPostExecute = task.getDeclaredMethod("onPostExecute", String.class);
        onPostExecute.setAccessible(true);
        // Calling onPostExecute directly runs the answer handling on this thread with no
        // background fetch.
        onPostExecute.invoke(constructor.newInstance(splash), version);
        return splash;
    }

    @Test
    public void sameVersionOrNoAnswerOpensChooser() throws Exception {
        // "1.0" counts as the installed version, and null, meaning no answer, is treated the same
        // way.
        for (String version : new String[]{"1.0", null}) {
            SplashActivity splash = splashWithStoreVersion(version);
            assertEquals(ChooseImageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void otherVersionOffersUpdate() throws Exception {
        SplashActivity splash = splashWithStoreVersion("2.0");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Newer version available!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Nothing starts while the dialog waits for a choice.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Declining goes on to the chooser. A fresh splash then checks that accepting opens the
        // app's store page instead.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ChooseImageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash = splashWithStoreVersion("2.0");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent market = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The store page named is this app's own package.
        assertEquals("market://details?id=implies.photoeditor.snapphotofilters", market.getDataString());
    }
}
