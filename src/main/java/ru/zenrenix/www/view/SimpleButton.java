/*
 * Lets a button require a hold: once both an animation view and a long-click listener are set and
 * the button is enabled, pressing starts the animation, its end fires the long click, and lifting
 * earlier counts as a tap. In every other case the stock touch handling runs. The button can also
 * drop its top padding and blink by fading its alpha.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button. With an animation view set, a long click needs the button held until the
 * animation's bar is full; it can blink to draw the eye and can drop its top padding.
 */
public class SimpleButton extends AppCompatButton {

    private AnimLongClickView animView;
    /**
     * Kept so onTouchEvent can call the listener itself when the animation completes; the override
     * below is the only place it is set.
     */
    private OnLongClickListener longClickListener;
    private boolean flagTopPadding = true;

    public SimpleButton(Context context) {
        super(context);
    }

    public SimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimView(AnimLongClickView animView) {
        this.animView = animView;
    }

    public void clearAnimView() {
        if (animView != null) {
            animView.stop();
        }
        animView = null;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        longClickListener = listener;
        super.setOnLongClickListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animView == null || longClickListener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // The callback runs when the animation ends while the button is still held; it
                // unpresses the button before the listener is called.
                animView.start(() -> {
                    setPressed(false);
                    longClickListener.onLongClick(this);
                });
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // released before the bar is full: a tap
                boolean tapped = event.getActionMasked() == MotionEvent.ACTION_UP && animView.isRunning();
                setPressed(false);
                // This runs only after tapped has been read, because stopping first would make
                // isRunning false and no release would ever count as a tap; CANCEL never taps.
                animView.stop();
                if (tapped) {
                    performClick();
                }
                return true;
            default:
                // Other actions, such as moves, are consumed without calling super, so a finger
                // sliding on the button does not break the hold.
                return true;
        }
    }

    public void setFlagTopPadding(boolean flagTopPadding) {
        this.flagTopPadding = flagTopPadding;
        if (!flagTopPadding) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        }
    }

    public boolean isFlagTopPadding() {
        return flagTopPadding;
    }

    /**
     * Blinks the given number of times.
     */
    public void startBlink(int count) {
        Animation blink = new AlphaAnimation(1f, 0.3f);
        blink.setDuration(300);
        blink.setRepeatMode(Animation.REVERSE);
        // Each blink is one fade out and one fade back, so count 3 gives a repeat count of 5: six
        // 300 ms passes, 1.8 s in all.
        blink.setRepeatCount(count * 2 - 1);
        startAnimation(blink);
    }
}
