/*
 * Holds a bitmap, a square window the side of its shorter edge, and the window's top-left corner
 * in bitmap pixels. getImageMatrix fits the bitmap into the view, onDraw draws through it, and
 * onTouchEvent maps touches back through its inverse, so the window and the drag stay in bitmap
 * pixels whatever the view size. setImageBitmap must come first, because every method except the
 * null-checked onDraw and onTouchEvent reads the bitmap.
 */
package implies.photoeditor.snapphotofilters.widget.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted to the view with a square crop window, as large as the picture allows,
 * that the user drags within it. The window is kept in the picture's own pixels.
 */
public class CropImageView extends View {

    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private float cropLeft;
    private float cropTop;
    /**
     * Last touch point in bitmap pixels, recorded on every event so each move adds only the
     * distance since the one before.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Shows the picture with the window centred on it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // For a 300 x 200 picture the side is 200, so the window starts at left 50, top 0.
        cropLeft = (bitmap.getWidth() - getCropSize()) / 2f;
        cropTop = (bitmap.getHeight() - getCropSize()) / 2f;
        invalidate();
    }

    /**
     * Turns the picture clockwise by the given degrees, a multiple of 90.
     */
    public void rotateImage(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Going through setImageBitmap recentres the window on the turned bitmap, whose sides swap
        // for 90 or 270.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedImage() {
        // The window stays within 0 and the side difference, both whole numbers, so rounding stays
        // inside: a left of 50.5 from a 301-pixel width becomes 51 and ends at 251.
        return Bitmap.createBitmap(bitmap, Math.round(cropLeft), Math.round(cropTop), getCropSize(), getCropSize());
    }

    private int getCropSize() {
        return Math.min(bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Maps the picture's pixels to the view, fitted and centred.
     */
    private Matrix getImageMatrix() {
        // The smaller ratio keeps the whole picture visible: 300 x 200 in 320 x 470 scales by
        // about 1.067 to 320 x 213, then shifts down about 128 to centre it.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(getImageMatrix());
        canvas.drawBitmap(bitmap, 0, 0, null);
        RectF crop = new RectF(cropLeft, cropTop, cropLeft + getCropSize(), cropTop + getCropSize());
        // The inner save lets the clip shade only the area outside the window and be undone before
        // the frame is drawn.
        canvas.save();
        canvas.clipRect(crop, Region.Op.DIFFERENCE);
        canvas.drawColor(0xAA000000);
        canvas.restore();
        framePaint.setStrokeWidth(getCropSize() / 100f);
        canvas.drawRect(crop, framePaint);
        canvas.restore();
    }

    /**
     * A touch inside the window drags it; the window stays on the picture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (point[0] < cropLeft || point[0] > cropLeft + getCropSize()
                        || point[1] < cropTop || point[1] > cropTop + getCropSize()) {
                    // When the view does not claim the down event, it gets none of the rest of
                    // that gesture.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                cropLeft = Math.max(0, Math.min(bitmap.getWidth() - getCropSize(), cropLeft + point[0] - lastX));
                cropTop = Math.max(0, Math.min(bitmap.getHeight() - getCropSize(), cropTop + point[1] - lastY));
                invalidate();
                break;
        }
        lastX = point[0];
        lastY = point[1];
        return true;
    }
}
