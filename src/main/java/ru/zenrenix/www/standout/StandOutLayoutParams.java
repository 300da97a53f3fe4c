/*
 * Builds the window parameters that StandOutWindow passes to WindowManager, picking an overlay
 * type allowed on the running API level.
 */
package ru.zenrenix.www.standout;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Where and how large a floating window is. An x of Integer.MIN_VALUE centres it horizontally.
 */
public class StandOutLayoutParams extends WindowManager.LayoutParams {

    public final int id;

    public StandOutLayoutParams(int id, int width, int height) {
        // Uses the Integer.MIN_VALUE marker with y 0, so the window is centred horizontally at the
        // top.
        this(id, width, height, Integer.MIN_VALUE, 0);
    }

    public StandOutLayoutParams(int id, int width, int height, int x, int y) {
        // From API 26 apps must use TYPE_APPLICATION_OVERLAY, and TYPE_PHONE is used below that.
        // NOT_TOUCH_MODAL lets touches outside reach windows behind. LAYOUT_NO_LIMITS lets the
        // window extend past the screen. TRANSLUCENT keeps alpha.
        super(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        this.id = id;
        gravity = Gravity.TOP | Gravity.START;
        // The marker is never used as a coordinate. For example, x MIN_VALUE and y 100 give x 0,
        // centre gravity, and 100 px down from the top.
        this.x = x == Integer.MIN_VALUE ? 0 : x;
        this.y = y;
        if (x == Integer.MIN_VALUE) {
            gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
    }
}
