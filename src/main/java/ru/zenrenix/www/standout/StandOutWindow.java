/*
 * Keeps every subclass's windows in one static map, keyed by subclass and then id, and guarded by
 * locking that map. Static helpers build intents that start the subclass; onStartCommand
 * dispatches them to show, close, closeAll or onReceiveData. show builds a Window, which calls
 * back getFlags, createView and getParams. It lets onShow veto, adds the window to WindowManager
 * and records it. close lets onClose veto, removes the window, and stops the service once the
 * subclass has none left.
 */
package ru.zenrenix.www.standout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import ru.zenrenix.www.consts.StandOutFlags;
import ru.zenrenix.www.utils.Logger;

/**
 * A service that shows floating windows over other apps. Each subclass is one kind of window and
 * each window has an id; windows are shown, hidden, closed and sent data through intents to the
 * subclass (getShowIntent, getSendDataIntent...), which the manifest must declare as a service.
 */
public abstract class StandOutWindow extends Service {

    /**
     * onStartCommand matches these action strings exactly; any other action is ignored.
     */
    public static final String ACTION_SHOW = "SHOW";
    public static final String ACTION_HIDE = "HIDE";
    public static final String ACTION_CLOSE = "CLOSE";
    public static final String ACTION_CLOSE_ALL = "CLOSE_ALL";
    public static final String ACTION_SEND_DATA = "SEND_DATA";

    private static final String EXTRA_ID = "id";
    private static final String EXTRA_REQUEST_CODE = "requestCode";
    private static final String EXTRA_DATA = "wei.mark.standout.data";
    private static final String EXTRA_FROM_CLASS = "fromCls";
    private static final String EXTRA_FROM_ID = "fromId";

    /**
     * Subclass to (id to window). Being static lets isExistingId answer without a service
     * instance; every access locks this map.
     */
    private static final Map<Class<?>, Map<Integer, Window>> windows = new HashMap<>();

    /**
     * Set in onCreate, which the platform runs before any onStartCommand reaches show.
     */
    private WindowManager windowManager;

    public abstract String getAppName();

    public abstract int getAppIcon();

    public abstract void createView(int id, FrameLayout frame);

    public abstract StandOutLayoutParams getParams(int id, Window window);

    /**
     * Default: no StandOutFlags. Window reads this once, in its constructor.
     */
    public int getFlags(int id) {
        return 0;
    }

    /**
     * Returning true cancels the show; the Window is built but never added or recorded.
     */
    public boolean onShow(int id, Window window) {
        return false;
    }

    /**
     * Returning true keeps the window open and registered.
     */
    public boolean onClose(int id, Window window) {
        return false;
    }

    /**
     * Called by Window on a finger lift with no drag.
     */
    protected void onTap(int id, Window window, View view, MotionEvent event) {
    }

    /**
     * fromCls is null when the intent carried no sender class.
     */
    public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
    }

    /**
     * False when this subclass never recorded a window.
     */
    public static boolean isExistingId(Class<? extends StandOutWindow> cls, int id) {
        synchronized (windows) {
            Map<Integer, Window> map = windows.get(cls);
            return map != null && map.containsKey(id);
        }
    }

    /**
     * Each intent names the subclass explicitly and carries the target id.
     */
    private static Intent intent(Context context, Class<? extends StandOutWindow> cls, String action, int id) {
        return new Intent(context, cls).setAction(action).putExtra(EXTRA_ID, id);
    }

    public static Intent getShowIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return intent(context, cls, ACTION_SHOW, id);
    }

    public static Intent getHideIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return intent(context, cls, ACTION_HIDE, id);
    }

    public static Intent getCloseIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
        return intent(context, cls, ACTION_CLOSE, id);
    }

    /**
     * Carries no id; onStartCommand then reads 0, which closeAll does not use.
     */
    public static Intent getCloseAllIntent(Context context, Class<? extends StandOutWindow> cls) {
        return new Intent(context, cls).setAction(ACTION_CLOSE_ALL);
    }

    public static Intent getSendDataIntent(Context context, Class<? extends StandOutWindow> toCls, int toId,
                                           int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
        return intent(context, toCls, ACTION_SEND_DATA, toId)
                .putExtra(EXTRA_REQUEST_CODE, requestCode)
                .putExtra(EXTRA_DATA, data)
                .putExtra(EXTRA_FROM_CLASS, fromCls)
                .putExtra(EXTRA_FROM_ID, fromId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; no binding is offered.
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action carries no command; the service is not asked to restart.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        // A missing id reads as 0.
        int id = intent.getIntExtra(EXTRA_ID, 0);
        switch (intent.getAction()) {
            case ACTION_SHOW:
                show(id);
                break;
            case ACTION_HIDE:
            // HIDE does the same as CLOSE: the window is removed and forgotten.
            case ACTION_CLOSE:
                close(id);
                break;
            case ACTION_CLOSE_ALL:
                closeAll();
                break;
            case ACTION_SEND_DATA:
                // Unchecked cast: the sender class travels as a Serializable extra.
                onReceiveData(id, intent.getIntExtra(EXTRA_REQUEST_CODE, 0), intent.getBundleExtra(EXTRA_DATA),
                        (Class<? extends StandOutWindow>) intent.getSerializableExtra(EXTRA_FROM_CLASS),
                        intent.getIntExtra(EXTRA_FROM_ID, 0));
                break;
            default:
                break;
        }
        // NOT_STICKY: if the process is killed the service is not recreated, and its windows are
        // not restored.
        return START_NOT_STICKY;
    }

    /**
     * Creates the map on first use. getClass() is the runtime subclass, so each subclass gets its
     * own map. Callers must hold the windows lock.
     */
    private Map<Integer, Window> myWindows() {
        Map<Integer, Window> map = windows.get(getClass());
        if (map == null) {
            map = new HashMap<>();
            windows.put(getClass(), map);
        }
        return map;
    }

    public final Window getWindow(int id) {
        synchronized (windows) {
            return myWindows().get(id);
        }
    }

    /**
     * Returns the existing window for a known id. Returns null when onShow vetoes or addView
     * fails.
     */
    public final synchronized Window show(int id) {
        Window window = getWindow(id);
        if (window != null) {
            return window;
        }
        window = new Window(this, id);
        if (onShow(id, window)) {
            return null;
        }
        // Makes the window never take focus before it is added, since params set here apply from
        // the first add.
        if ((window.flags & StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE) != 0) {
            window.originalParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        // A failed add is logged and not recorded, so a later show for the same id tries again.
        try {
            windowManager.addView(window, window.originalParams);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
        // Recorded only after a successful add, so the map lists only windows WindowManager
        // accepted.
        synchronized (windows) {
            myWindows().put(id, window);
        }
        return window;
    }

    public final synchronized void close(int id) {
        Window window = getWindow(id);
        if (window == null || onClose(id, window)) {
            return;
        }
        // A failed removal is only logged, and the entry is dropped anyway.
        try {
            windowManager.removeView(window);
        } catch (Exception e) {
            Logger.error(e);
        }
        synchronized (windows) {
            myWindows().remove(id);
            // The last window of this subclass is gone, so the service stops itself.
            if (myWindows().isEmpty()) {
                stopSelf();
            }
        }
    }

    public final synchronized void closeAll() {
        Integer[] ids;
        synchronized (windows) {
            // Ids are copied under the lock first, because close removes entries while the loop
            // runs.
            ids = myWindows().keySet().toArray(new Integer[0]);
        }
        for (int id : ids) {
            close(id);
        }
        // Stops the service even if the map was empty or onClose kept some windows open.
        stopSelf();
    }

    /**
     * Does nothing for an unknown id; a failure is logged.
     */
    public final void updateViewLayout(int id, StandOutLayoutParams params) {
        Window window = getWindow(id);
        if (window != null) {
            try {
                windowManager.updateViewLayout(window, params);
            } catch (Exception e) {
                Logger.error(e);
            }
        }
    }
}
