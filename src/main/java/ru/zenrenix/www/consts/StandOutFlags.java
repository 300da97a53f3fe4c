package ru.zenrenix.www.consts;

/**
 * Flags a floating window (StandOutWindow.getFlags) combines to say how it behaves.
 */
public final class StandOutFlags {
    /** The window can be dragged by its body. */
    public static final int FLAG_BODY_MOVE_ENABLE = 1;
    /** The window never takes key focus, so the app under it keeps the keyboard. */
    public static final int FLAG_WINDOW_FOCUSABLE_DISABLE = 1 << 1;
    /** The window posts no notification of its own. */
    public static final int FLAG_WINDOW_NOTIFICATION_DISABLE = 1 << 2;
    /** The window has no drop-down menu. */
    public static final int FLAG_ADD_FUNCTIONALITY_DROP_DOWN_DISABLE = 1 << 3;

    private StandOutFlags() {
    }
}
