/*
 * Opens the editor on a blank photo and adds stickers and text to the flMain container, stacking
 * the items above its three starting children. pickSticker and openTextDialog go through the menus
 * and dialogs. touch sends events to the container so that it decides which item gets them. Edit
 * mode is read from pixels: showsDeleteHandle draws an item and looks for the handle colour at a
 * corner, and stickerViews reads the editor's private list by reflection.
 */
package implies.photoeditor.snapphotofilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import implies.photoeditor.snapphotofilters.activity.MainActivity;
import implies.photoeditor.snapphotofilters.util.AppUtils;
import implies.photoeditor.snapphotofilters.view.sticker.StickerView;
import implies.photoeditor.snapphotofilters.view.sticker.TextStickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Stickers and texts on the photo in the editor. The photo is 320 x 320, as wide as the screen;
 * a sticker picture is 128 x 128 and starts in the middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTextTest {

    private MainActivity editor;
    private ViewGroup container;

    @Before
    public void openEditor() {
        AppUtils.background = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        container = editor.findViewById(R.id.flMain);
    }

    /**
     * Half a second on the main looper lets dialogs close and posted updates run.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private StickerView pickSticker(int menu, String dialogTag) {
        editor.findViewById(menu).performClick();
        settle();
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(dialogTag);
        RecyclerView grid = dialog.getView().findViewById(R.id.recyclerView);
        grid.getChildAt(0).performClick();
        settle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag(dialogTag));
        // New items are added last, so the picked sticker is the top child.
        return (StickerView) container.getChildAt(container.getChildCount() - 1);
    }

    private boolean touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Returns whether the container claimed the event, so a down on an item reads as true.
        boolean taken = container.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        settle();
        // Settles after each event so redraws and posted changes are done before the next check.
        return taken;
    }

    /**
     * An item in edit mode shows its red delete handle on the top-left corner of its picture.
     */
    private static boolean showsDeleteHandle(View item, int cornerX, int cornerY) {
        Bitmap picture = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(picture));
        // Needs an exact match of the handle colour; an item with no handle at that point reads as
        // false.
        return picture.getPixel(cornerX, cornerY) == 0xFFD50000;
    }

    @SuppressWarnings("unchecked")
    private List<View> stickerViews() throws Exception {
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("stickerViews");
        field.setAccessible(true);
        // Field.get returns the editor's list object itself, so later checks see its current
        // contents.
        return (List<View>) field.get(editor);
    }

    @Test
    public void stickersAreAddedDraggedSelectedAndDeleted() throws Exception {
        StickerView turban = pickSticker(R.id.llMenuTurban, "MainStickerDialogFragment");
        StickerView sticker = pickSticker(R.id.llMenuSticker, "StickerDialogFragment");
        // Three starting children plus the two stickers.
        assertEquals(5, container.getChildCount());
        // A 128-pixel picture centred on 320 has its top-left corner at (320 - 128) / 2 = 96; only
        // the newest sticker is in edit mode.
        assertTrue(showsDeleteHandle(sticker, 96, 96));
        assertFalse(showsDeleteHandle(turban, 96, 96));

        // Dragging the top sticker 150 pixels right uncovers the left of the one below.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 160, 160));
        touch(MotionEvent.ACTION_MOVE, 310, 160);
        touch(MotionEvent.ACTION_UP, 310, 160);
        // The handle moved with the sticker, from x 96 to 96 + 150 = 246.
        assertTrue(showsDeleteHandle(sticker, 246, 96));

        // A touch on the uncovered sticker selects it alone and brings it to the front.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 110, 160));
        touch(MotionEvent.ACTION_UP, 110, 160);
        assertTrue(showsDeleteHandle(turban, 96, 96));
        assertFalse(showsDeleteHandle(sticker, 246, 96));
        assertEquals(turban, container.getChildAt(4));
        // Brought to the front both in the container, at index 4, and at the end of the two-item
        // list.
        assertEquals(turban, stickerViews().get(1));

        // Its delete handle removes it from the screen and the list.
        touch(MotionEvent.ACTION_DOWN, 96, 96);
        assertEquals(4, container.getChildCount());
        assertEquals(1, stickerViews().size());
        // The remaining sticker moves down to the top index, 3.
        assertEquals(sticker, container.getChildAt(3));
    }

    private Dialog openTextDialog(String text) {
        editor.findViewById(R.id.llMenuText).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        return dialog;
    }

    private static int countPixels(View item, int color) {
        Bitmap picture = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(picture));
        int count = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                // Only exact matches count, so anti-aliased edge pixels are left out.
                count += picture.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void textIsAskedForAddedAndRecoloured() {
        Dialog empty = openTextDialog("");
        assertTrue(empty.isShowing());
        assertEquals("Enter Text!", ((TextInputLayout) empty.findViewById(R.id.tilText)).getError().toString());
        empty.dismiss();
        // The rejected entry added no child.
        assertEquals(3, container.getChildCount());

        Dialog dialog = openTextDialog("Hello");
        assertFalse(dialog.isShowing());
        TextStickerView text = (TextStickerView) container.getChildAt(3);
        // New text draws in black before any colour is picked.
        assertTrue(countPixels(text, Color.BLACK) > 0);

        editor.findViewById(R.id.llMenuTextColor).performClick();
        settle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The picker's OK gives its first colour, white.
        assertEquals(0, countPixels(text, Color.BLACK));
    }

    @Test
    public void onlyTouchedItemStaysInEdit() {
        StickerView sticker = pickSticker(R.id.llMenuSticker, "StickerDialogFragment");
        openTextDialog("Hello");
        // The text was added after the sticker, so it sits on top at index 4.
        TextStickerView text = (TextStickerView) container.getChildAt(4);
        // The text's 160 x 50 picture lies in the middle, over the sticker's; a touch above it
        // reaches the sticker.
        assertTrue(showsDeleteHandle(text, 80, 135));
        touch(MotionEvent.ACTION_DOWN, 160, 110);
        touch(MotionEvent.ACTION_UP, 160, 110);
        assertTrue(showsDeleteHandle(sticker, 96, 96));
        assertFalse(showsDeleteHandle(text, 80, 135));

        // A tap on the background, outside both, leaves nothing in edit.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        assertFalse(showsDeleteHandle(sticker, 96, 96));
    }
}
