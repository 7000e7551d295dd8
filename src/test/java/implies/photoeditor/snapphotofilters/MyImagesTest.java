/*
 * Writes two small pictures into the "Photo Editor" folder on external storage, then checks the
 * grid that lists them and the viewer that opens one. The grid waits for the read permission,
 * which the test grants by calling onRequestPermissionsResult directly. The viewer gets a path in
 * the "myimg" extra and is polled until its picture loads.
 */
package implies.photoeditor.snapphotofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import implies.photoeditor.snapphotofilters.activity.MyImageActivity;
import implies.photoeditor.snapphotofilters.activity.ViewImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The saved pictures: listed in a grid, then viewed, shared and deleted one at a time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyImagesTest {

    private File first;

    @Before
    public void savePictures() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        folder.mkdirs();
        // The bytes are PNG even though the names end in .jpg; the tests only need the files to be
        // listed and decoded.
        for (String name : new String[]{"AV_1.jpg", "AV_2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        first = new File(folder, "AV_1.jpg");
    }

    @Test
    public void gridListsSavedPicturesOnceReadIsAllowed() {
        MyImageActivity grid = Robolectric.buildActivity(MyImageActivity.class).setup().get();
        RecyclerView pictures = grid.findViewById(R.id.recyclerView);
        // Before the permission is granted the grid has no adapter at all, not an empty one.
        assertNull(pictures.getAdapter());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);
        // Pops the permission request that Robolectric records as a started activity, so the next
        // check sees the viewer intent.
        shadowOf(grid).getNextStartedActivity();

        // Delivers the reply the system would give to request code 1 with a grant.
        grid.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, pictures.getAdapter().getItemCount());
        View item = pictures.getChildAt(1);
        item.performClick();
        Intent view = shadowOf(grid).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
        // Each item's tag is the file path the viewer receives.
        assertEquals(item.getTag(), view.getStringExtra("myimg"));
        assertTrue(grid.isFinishing());
    }

    @Test
    public void viewerShowsSharesAndDeletesPicture() throws Exception {
        Intent open = new Intent().putExtra("myimg", first.getPath());
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, open).setup().get();
        ImageView picture = viewer.findViewById(R.id.ivMyimage);
        // Waits up to 100 rounds of 20 ms, about two seconds. The sleep lets loading on another
        // thread progress, and idle runs what that loading posts back.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());

        shadowOf(viewer).clickMenuItem(R.id.menu_share);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The file is shared as a file Uri inside a chooser, not sent directly.
        assertEquals(Uri.fromFile(first), send.getParcelableExtra(Intent.EXTRA_STREAM));

        shadowOf(viewer).clickMenuItem(R.id.menu_delete);
        // Deleting removes the file itself and closes the viewer.
        assertFalse(first.exists());
        assertTrue(viewer.isFinishing());
    }
}
