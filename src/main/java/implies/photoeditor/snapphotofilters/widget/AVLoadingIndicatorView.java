/*
 * Draws three dots side by side whose sizes pulse with a repeating one-second animator, each dot a
 * third of a cycle behind the one before. The animator only stores its value in phase and asks for
 * a redraw, and onDraw turns phase into sizes. smoothToShow must be called to start the motion,
 * and detaching cancels it.
 */
package implies.photoeditor.snapphotofilters.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Loading indicator: three dots that grow and shrink in turn while it is shown.
 */
public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /**
     * Fades the indicator in and starts the dots.
     */
    public void smoothToShow() {
        startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        setVisibility(VISIBLE);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Height caps the radius so a dot fits vertically; otherwise the dots, centred at r, 3r
        // and 5r, span the full width.
        float radius = Math.min(getWidth() / 6f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            // The absolute sine repeats every unit of phase, so each dot peaks once a second; at
            // phase 0.5 the sizes are 1, 0.5 and 0.5.
            float size = (float) Math.abs(Math.sin(Math.PI * (phase + i / 3f)));
            canvas.drawCircle(radius * (2 * i + 1), getHeight() / 2f, radius * size, paint);
        }
    }
}
