/*
 * start swaps in a new one-second animator from 0 to 1 whose frames store the value in progress
 * and redraw, and onDraw paints a bar that fraction of the view's width. stop cancels the animator
 * and zeroes progress. The end listener clears the bar too, and it runs the callback only if the
 * run was not cancelled.
 */
package ru.zenrenix.www.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows that a button needing a long press is being held: a bar grows along the top of the screen
 * and, when it is full, the press counts as a long click.
 */
public class AnimLongClickView extends View {

    /**
     * Milliseconds the press must be held before onDone runs.
     */
    public static final long LONG_CLICK_DURATION = 1000L;

    private final Paint paint = new Paint();
    private ValueAnimator animator;
    private float progress = 0f;

    public AnimLongClickView(Context context) {
        this(context, null);
    }

    public AnimLongClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimLongClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Alpha 160 of 255 makes the bar partly see-through.
        paint.setColor(Color.argb(160, 76, 175, 80));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Starts filling the bar; onDone runs when it is full unless stop() came first.
     */
    public void start(final Runnable onDone) {
        // Stopping first cancels any earlier run, so its onDone never fires.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(LONG_CLICK_DURATION);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Cancel is followed by end, so this flag keeps a cancelled run from running onDone.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                progress = 0f;
                invalidate();
                if (!cancelled && onDone != null) {
                    onDone.run();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    public boolean isRunning() {
        // After a natural finish the animator is kept but no longer running, so this returns
        // false.
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0f) {
            // The bar is at least 8 pixels high, else 2% of the view's height: 1000 px gives 20,
            // and 200 px gives 8.
            float height = Math.max(8f, getHeight() * 0.02f);
            canvas.drawRect(0f, 0f, getWidth() * progress, height, paint);
        }
    }
}
