/*
 * The root view of one floating window. The constructor adds an inner body frame, has the owning
 * service fill it, and then takes the layout params from the service. Touch handling records each
 * down and lets children handle taps. With FLAG_BODY_MOVE_ENABLE set, it takes over a gesture once
 * it travels more than 10 px and moves the window through the service. A lift with no drag is
 * reported to the service as a tap.
 */
package ru.zenrenix.www.standout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import ru.zenrenix.www.consts.StandOutFlags;

/**
 * The view of one floating window: it holds the content its StandOutWindow made, reports taps and
 * moves itself when its body may be dragged. originalParams is where it stands now.
 */
@SuppressLint("ViewConstructor")
public class Window extends FrameLayout {

    public final int id;
    /**
     * The owning service; every callback and layout update goes through it.
     */
    public final StandOutWindow context;
    /**
     * The same object is changed during a drag and passed to updateViewLayout.
     */
    public StandOutLayoutParams originalParams;
    /**
     * Read once from getFlags; later changes there do not affect this window.
     */
    public final int flags;

    /**
     * Raw screen coordinates at the down, plus the window position then; together they give each
     * drag position.
     */
    private float touchX;
    private float touchY;
    private int startX;
    private int startY;
    private boolean moved;

    public Window(StandOutWindow context, int id) {
        super(context);
        this.context = context;
        this.id = id;
        this.flags = context.getFlags(id);
        FrameLayout body = new FrameLayout(context);
        addView(body);
        // The body is attached before createView fills it, and getParams runs afterwards, so it
        // sees a window whose content exists.
        context.createView(id, body);
        originalParams = context.getParams(id, this);
    }

    public Context getServiceContext() {
        return context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Takes over the gesture from children once the pointer is more than 10 px from the down
        // point on either axis. For example, a 12 px horizontal move is taken over, while an 8 by
        // 8 px move stays with the child.
        if ((flags & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return Math.abs(event.getRawX() - touchX) > 10 || Math.abs(event.getRawY() - touchY) > 10;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Records downs that a child will handle too, so a later takeover has a start point.
            rememberTouch(event);
        }
        return false;
    }

    private void rememberTouch(MotionEvent event) {
        touchX = event.getRawX();
        touchY = event.getRawY();
        startX = originalParams.x;
        startY = originalParams.y;
        moved = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                rememberTouch(event);
                // Claiming the down makes this view receive the following moves and the lift.
                return true;
            case MotionEvent.ACTION_MOVE:
                if ((flags & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0) {
                    // New position is the start position plus the raw finger offset. For example,
                    // start x 50, down rawX 300 and move rawX 340 give x 90. Raw coordinates stay
                    // stable while the window itself moves.
                    originalParams.x = startX + (int) (event.getRawX() - touchX);
                    originalParams.y = startY + (int) (event.getRawY() - touchY);
                    moved = true;
                    context.updateViewLayout(id, originalParams);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Without the move flag, moved never becomes true, so every lift counts as a tap.
                if (!moved) {
                    context.onTap(id, this, this, event);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
