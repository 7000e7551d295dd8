/*
 * Opens the editor on a blank 320 x 320 photo before each test and drives its menus, dialogs and
 * option menu through Robolectric. click and enterTag idle the main looper for half a second after
 * each action, so posted work and short animations finish before the checks. Results are read back
 * from views, dialogs, shadows and the external storage folder the editor saves into.
 */
package implies.photoeditor.snapphotofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import implies.photoeditor.snapphotofilters.activity.MainActivity;
import implies.photoeditor.snapphotofilters.activity.ViewImageActivity;
import implies.photoeditor.snapphotofilters.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The editor's tag, background, orientation and save. The screen is 320 x 470.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

    private MainActivity editor;

    @Before
    public void openEditor() {
        // Set before setup so the editor has a photo as it is built; every test here starts from
        // this picture.
        AppUtils.background = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Returns the dialog so the caller can see whether a rejected entry kept it open.
     */
    private Dialog enterTag(String text) {
        click(R.id.llMenuTag);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etTag)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return dialog;
    }

    /**
     * Assumes the background view holds a BitmapDrawable; any other drawable makes the cast throw.
     */
    private Bitmap background() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivMainBackground)).getDrawable()).getBitmap();
    }

    @Test
    public void tagIsAskedForShownDraggedAndRemoved() {
        View tag = editor.findViewById(R.id.rlTagView);
        Dialog empty = enterTag("");
        assertTrue(empty.isShowing());
        assertEquals("Enter Tag!", ((TextInputLayout) empty.findViewById(R.id.ilTag)).getError().toString());
        assertEquals(View.GONE, tag.getVisibility());
        empty.dismiss();

        assertFalse(enterTag("Summer").isShowing());
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("Summer", ((TextView) editor.findViewById(R.id.tvTagText)).getText().toString());

        long now = SystemClock.uptimeMillis();
        tag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        tag.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 90, 0));
        // The 80-pixel move from y 10 to y 90 becomes a top margin of 80. So the tag starts at
        // margin 0 and follows the finger's change, not its position.
        assertEquals(80, ((FrameLayout.LayoutParams) tag.getLayoutParams()).topMargin);

        click(R.id.ivDeleteTag);
        assertEquals(View.GONE, tag.getVisibility());
    }

    @Test
    public void backgroundIsTiledOrFilled() {
        click(R.id.llMenuBackground);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlViewBackground).getVisibility());
        RecyclerView pictures = editor.findViewById(R.id.rvBackground);
        // Three background pictures are offered. The first yields a 320 x 470 bitmap, the screen's
        // size, rather than the photo's 320 x 320.
        assertEquals(3, pictures.getAdapter().getItemCount());
        pictures.getChildAt(0).performClick();
        assertEquals(320, background().getWidth());
        assertEquals(470, background().getHeight());

        click(R.id.llMenuColorPicker);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Color.WHITE, background().getPixel(0, 0));
        assertEquals(Color.WHITE, background().getPixel(319, 469));
    }

    @Test
    public void rotationsAddUp() {
        click(R.id.llMenuOrientation);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.llViewOrientation).getVisibility());
        // Opening the orientation panel hides the background panel, so the two do not show
        // together.
        assertEquals(View.GONE, editor.findViewById(R.id.rlViewBackground).getVisibility());
        View photo = editor.findViewById(R.id.ivMainImage);
        click(R.id.ivRotateRight);
        click(R.id.ivRotateDown);
        // Right then down give 270, then left takes away 90, so each button turns from the current
        // angle rather than setting a fixed one.
        assertEquals(270f, photo.getRotation(), 0f);
        click(R.id.ivRotateLeft);
        assertEquals(180f, photo.getRotation(), 0f);
        click(R.id.ivRotateUp);
        assertEquals(0f, photo.getRotation(), 0f);
    }

    @Test
    public void saveWritesPictureOnlyWithPermission() {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        shadowOf(editor).clickMenuItem(R.id.menu_download);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(folder.exists());
        // Robolectric records the permission request as a started activity with this action;
        // popping it shows that nothing else was started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(editor).getNextStartedActivity().getAction());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // Granted on the application's shadow, so the next save goes through.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(editor).clickMenuItem(R.id.menu_download);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved file has the photo's 320 x 320 size, not the 320 x 470 screen's.
        assertEquals(320, picture.getWidth());
        assertEquals(320, picture.getHeight());
        Intent view = shadowOf(editor).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), view.getComponent().getClassName());
        // The viewer gets the saved file's path in the "myimg" extra, and the editor finishes.
        assertEquals(saved[0].getPath(), view.getStringExtra("myimg"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void failedSaveIsNotShownAsSaved() throws Exception {
        // A plain file stands where the folder should be, so no picture can be written.
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
        folder.getParentFile().mkdirs();
        // createNewFile succeeds only if nothing was there, so the test starts with no folder
        // already saved.
        assertTrue(folder.createNewFile());
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(editor).clickMenuItem(R.id.menu_download);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // A failed save must show the toast and open no viewer.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
