/*
 * Drives the chooser and cropper screens with Robolectric and checks what lands in
 * AppUtils.background, the static bitmap each screen hands to the next. stripes gives a picture
 * whose crop can be checked by colour. startedActivity pops the next started intent, so each check
 * sees only what the latest action started. Every test sets or resets the static first, because
 * the static outlives a single screen.
 */
package implies.photoeditor.snapphotofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import implies.photoeditor.snapphotofilters.activity.ChooseImageActivity;
import implies.photoeditor.snapphotofilters.activity.CropperActivity;
import implies.photoeditor.snapphotofilters.activity.MainActivity;
import implies.photoeditor.snapphotofilters.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The way into the editor: a picked or taken picture goes to the cropper, whose square crop
 * goes to the editor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropFlowTest {

    /**
     * A 300 x 200 picture in three upright stripes: red, green, blue.
     */
    private static Bitmap stripes() {
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, x < 100 ? Color.RED : x < 200 ? Color.GREEN : Color.BLUE);
            }
        }
        return picture;
    }

    /**
     * Returns the class name of the next intent the activity started, or null when it started
     * none.
     */
    private static String startedActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void pickedOrTakenPictureOpensCropper() throws Exception {
        ChooseImageActivity chooser = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        File file = new File(chooser.getCacheDir(), "big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Cleared so the cancel check below cannot pass on a bitmap left by an earlier test.
        AppUtils.background = null;

        chooser.findViewById(R.id.llGallery).performClick();
        Intent pick = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Replies to the pick intent with a cancel; the chooser must then leave the static empty
        // and start nothing.
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(AppUtils.background);
        assertNull(startedActivity(chooser));

        // 2000 x 1000 halves to 1000 x 500, then 500 x 250, then 250 x 125, the first size within
        // 470.
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Halved until no side is longer than the 470-pixel screen.
        assertEquals(250, AppUtils.background.getWidth());
        assertEquals(125, AppUtils.background.getHeight());
        assertEquals(CropperActivity.class.getName(), startedActivity(chooser));

        chooser.findViewById(R.id.llCamera).performClick();
        Intent capture = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = stripes();
        // A camera reply carries the bitmap itself in the "data" extra, and the test expects that
        // very object to be stored, not a copy.
        shadowOf(chooser).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, AppUtils.background);
        assertEquals(CropperActivity.class.getName(), startedActivity(chooser));
    }

    @Test
    public void cropOfDraggedWindowOpensEditor() {
        // Set before setup so the cropper has its picture when it is built.
        AppUtils.background = stripes();
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class).setup().get();
        View crop = cropper.findViewById(R.id.civCrop);
        // The view's centre lies inside the centred window, so the down event is claimed.
        float x = crop.getWidth() / 2f;
        float y = crop.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // This moves far more than the window's 50 pixels of room to the left, so the clamp stops
        // it at 0.
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x - 1000, y, 0));
        crop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x - 1000, y, 0));

        cropper.findViewById(R.id.ivCrop).performClick();
        Bitmap square = AppUtils.background;
        // The side is the 300 x 200 picture's shorter edge.
        assertEquals(200, square.getWidth());
        assertEquals(200, square.getHeight());
        // The window stopped at the picture's left edge, over the red and green stripes.
        assertEquals(Color.RED, square.getPixel(0, 100));
        assertEquals(Color.GREEN, square.getPixel(199, 100));
        // The crop button both starts the editor and finishes the cropper.
        assertEquals(MainActivity.class.getName(), startedActivity(cropper));
        assertTrue(cropper.isFinishing());
    }

    @Test
    public void rightTurnsPictureClockwise() {
        AppUtils.background = stripes();
        CropperActivity cropper = Robolectric.buildActivity(CropperActivity.class).setup().get();
        cropper.findViewById(R.id.ivRight).performClick();
        cropper.findViewById(R.id.ivCrop).performClick();
        // Turned to 200 x 300, the stripes lie across: red on top, blue at the bottom, and the
        // centred square shows the rows 50 to 249.
        Bitmap square = AppUtils.background;
        assertEquals(200, square.getWidth());
        // Square row 10 is turned row 60, red; row 100 is row 150, green; row 190 is row 240,
        // blue. This holds because the old left column becomes the top.
        assertEquals(Color.RED, square.getPixel(100, 10));
        assertEquals(Color.GREEN, square.getPixel(100, 100));
        assertEquals(Color.BLUE, square.getPixel(100, 190));
    }
}
