/*
 * Draws one sticker picture through a Matrix that holds its whole placement. Moving, scaling and
 * turning only post changes to that matrix, and hit tests map points back through its inverse.
 * onSizeChanged gives the first placement. onDraw draws the picture and, in edit mode, its frame
 * and handles at the mapped corners. onTouchEvent picks a mode on ACTION_DOWN that later
 * ACTION_MOVE events apply. The listener learns of delete, select and bring-to-front, and onTap
 * lets subclasses react to a tap.
 */
package implies.photoeditor.snapphotofilters.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture placed on the photo. The view fills its container and draws the picture through a
 * matrix; in edit mode it adds a frame, a delete handle on the top-left corner and a scale and
 * rotate handle on the bottom-right one. A touch outside the picture and its handles is not
 * taken, so the views below get it.
 */
public class StickerView extends View {

    /**
     * Must be set before the view receives touches, because onTouchEvent calls it directly.
     */
    public interface StickerOperationListener {

        void onDelete();

        void onSelect(StickerView sticker);

        void onBringToFront(StickerView sticker);
    }

    /**
     * Touch modes chosen on ACTION_DOWN and read by ACTION_MOVE and ACTION_UP. In NONE, moves
     * change nothing.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE_ROTATE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of both handles and of their touch areas, computed from 16 dp once in the
     * constructor.
     */
    private final float handleRadius;
    private Bitmap bitmap;
    private boolean inEdit;
    private int mode = NONE;
    /**
     * Set by any ACTION_MOVE after the down, even one of zero distance, so a tap means no move
     * event at all.
     */
    private boolean moved;
    /**
     * Position of the previous event. Each move applies only the change since then, so the matrix
     * accumulates the whole gesture.
     */
    private float lastX;
    private float lastY;
    private StickerOperationListener listener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are dp times density. On a screen of density 3.0, the handle radius is 48 px and
        // the frame is 6 px wide.
        handleRadius = 16 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        deletePaint.setColor(0xFFD50000);
        scalePaint.setColor(0xFF1565C0);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the picture is touched and let go without moving.
     */
    protected void onTap() {
    }

    /**
     * The first layout puts the picture in the middle, at most half the container wide.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (oldw == 0 && bitmap != null) {
            // An old width of 0 marks the first layout, so later size changes keep the user's
            // placement. A bitmap set after that layout isn't placed here and starts at the
            // top-left with scale 1. The scale never enlarges: a 2000 px wide picture in a 1080 px
            // view gets 1080 / 2 / 2000 = 0.27, while a 300 px one keeps scale 1.
            float scale = Math.min(1f, w / 2f / bitmap.getWidth());
            matrix.setScale(scale, scale);
            // Translating after scaling centres the scaled size. A 540 px wide picture in a 1080
            // px view starts at x = 270.
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    /**
     * The picture's corners on screen, clockwise from the top-left one, as x, y pairs.
     */
    private float[] getCorners() {
        // Mapping the bitmap's four corners through the matrix gives their screen positions after
        // any turn. Indexes 0 and 1 are the top-left, where the delete handle sits; 4 and 5 are
        // the bottom-right, where the scale handle sits.
        float[] corners = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    private boolean isOnPicture(float x, float y) {
        Matrix inverse = new Matrix();
        // Testing in the picture's own coordinates keeps the hit area exact for a turned picture,
        // which a screen rectangle would not fit.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    private boolean isOnHandle(float x, float y, float handleX, float handleY) {
        // Handles exist only in edit mode, so outside it a touch on a corner falls through to the
        // picture test.
        return inEdit && Math.hypot(x - handleX, y - handleY) <= handleRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a bitmap nothing is drawn, and onTouchEvent declines every touch.
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] corners = getCorners();
            // Each step joins one corner to the next, wrapping with % 8 so the last side closes
            // back to the top-left: (0,1)-(2,3), (2,3)-(4,5), (4,5)-(6,7), (6,7)-(0,1).
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], framePaint);
            }
            // Handles are drawn after the frame, so they cover its corners.
            canvas.drawCircle(corners[0], corners[1], handleRadius, deletePaint);
            canvas.drawCircle(corners[4], corners[5], handleRadius, scalePaint);
        }
    }

    /**
     * Dragging the picture moves it; dragging the bottom-right handle scales and turns it about
     * its centre. A touch on a picture that is not in edit selects it and brings it to the front.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // Corners are taken before this event changes the matrix, so a move turns about the centre
        // the previous event left.
        float[] corners = getCorners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // The delete handle is tested first, so where it overlaps the picture the touch
                // deletes. A down on it leaves mode NONE, so the rest of that gesture changes
                // nothing.
                if (isOnHandle(x, y, corners[0], corners[1])) {
                    mode = NONE;
                    listener.onDelete();
                } else if (isOnHandle(x, y, corners[4], corners[5])) {
                    mode = SCALE_ROTATE;
                } else if (isOnPicture(x, y)) {
                    mode = DRAG;
                    if (!inEdit) {
                        listener.onSelect(this);
                        listener.onBringToFront(this);
                    }
                } else {
                    // Returning false on ACTION_DOWN declines the whole gesture, so the view below
                    // receives it and lastX and lastY keep their old values.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // The midpoint of the top-left and bottom-right corners is the picture's
                    // centre, however it is turned.
                    float centerX = (corners[0] + corners[4]) / 2;
                    float centerY = (corners[1] + corners[5]) / 2;
                    // Ratio of the finger's distance from the centre now to its distance before.
                    // Moving from 100 px to 120 px away scales the picture by 1.2.
                    float scale = (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(lastX - centerX, lastY - centerY));
                    // Change in the finger's angle about the centre, in radians. The picture turns
                    // by the same angle, so the handle stays under the finger.
                    double turn = Math.atan2(y - centerY, x - centerX) - Math.atan2(lastY - centerY, lastX - centerX);
                    // Both changes are posted about the centre, so the centre stays put while the
                    // corners move.
                    matrix.postScale(scale, scale, centerX, centerY);
                    matrix.postRotate((float) Math.toDegrees(turn), centerX, centerY);
                }
                moved = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Only a down on the picture itself with no move counts as a tap. A handle gesture
                // never does.
                if (mode == DRAG && !moved) {
                    onTap();
                }
                mode = NONE;
                break;
        }
        // Saved for every accepted event, including the down, so the first move measures from
        // where the finger landed.
        lastX = x;
        lastY = y;
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}
