/*
 * Turns a text into a sticker picture. render copies the base bitmap, draws the text centred on it
 * and hands the result to StickerView.setBitmap, so all placement and touch handling come from the
 * parent. Each setter that changes the base, the text or the colour renders again. The text
 * listener is adapted onto the parent's listener, and the parent's onTap becomes onSingleTap.
 */
package implies.photoeditor.snapphotofilters.view.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text placed on the photo. The text is drawn over a base picture and the result is a sticker
 * like any other: it moves, scales, turns and deletes the same way.
 */
public class TextStickerView extends StickerView {

    /**
     * Like StickerOperationListener but typed to TextStickerView, with onSingleTap added for a tap
     * without movement.
     */
    public interface TextOperationListener {

        void onDelete();

        void onSelect(TextStickerView textView);

        void onSingleTap(TextStickerView textView);

        void onBringToFront(TextStickerView textView);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap base;
    /**
     * Starts empty, so a base set before any text renders with no text drawn.
     */
    private String text = "";
    private TextOperationListener textListener;

    /**
     * @param textColor the text's colour until setTextColor changes it
     * @param textStyle a Typeface style
     */
    public TextStickerView(Context context, int textColor, int textStyle) {
        super(context);
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.defaultFromStyle(textStyle));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setImageBitmap(Bitmap base) {
        this.base = base;
        render();
    }

    public void setText(String text) {
        this.text = text;
        render();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        render();
    }

    public void setOperationListener(final TextOperationListener listener) {
        textListener = listener;
        // The parent's callbacks pass a StickerView. The adapter ignores that argument and passes
        // this view instead, the same object with its own type.
        super.setOperationListener(new StickerOperationListener() {
            @Override
            public void onDelete() {
                listener.onDelete();
            }

            @Override
            public void onSelect(StickerView sticker) {
                listener.onSelect(TextStickerView.this);
            }

            @Override
            public void onBringToFront(StickerView sticker) {
                listener.onBringToFront(TextStickerView.this);
            }
        });
    }

    @Override
    protected void onTap() {
        // Needs setOperationListener to have run first, since textListener is set nowhere else.
        textListener.onSingleTap(this);
    }

    /**
     * Draws the text, centred and as large as fits, over a copy of the base.
     */
    private void render() {
        if (base == null) {
            return;
        }
        // Drawing on a mutable copy leaves the base untouched, so each render starts clean and old
        // text doesn't build up.
        Bitmap picture = base.copy(Bitmap.Config.ARGB_8888, true);
        // Starts at 60% of the height, then shrinks in proportion if the text is wider than 90% of
        // the width. On a 200 by 100 base, size 60 with a measured width of 300 becomes 60 * 180 /
        // 300 = 36.
        textPaint.setTextSize(picture.getHeight() * 0.6f);
        float width = textPaint.measureText(text);
        if (width > picture.getWidth() * 0.9f) {
            textPaint.setTextSize(textPaint.getTextSize() * picture.getWidth() * 0.9f / width);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The baseline is placed so the glyphs' box is centred vertically. Ascent is negative, so
        // with height 100, ascent -45 and descent 12 the baseline falls at (100 + 45 - 12) / 2 =
        // 66.5.
        new Canvas(picture).drawText(text, picture.getWidth() / 2f, (picture.getHeight() - metrics.ascent - metrics.descent) / 2f, textPaint);
        // The new bitmap replaces the sticker's but the matrix is kept, so the text stays where
        // the user placed it.
        setBitmap(picture);
    }
}
