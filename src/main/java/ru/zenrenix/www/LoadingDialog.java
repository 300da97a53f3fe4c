/*
 * Shows one modal progress dialog per DialogType and cancels it if no answer comes in time.
 * getInstance keeps one LoadingDialog per type in a static list. show builds a fresh
 * ProgressDialog on the given context and posts a delayed timeout message. If close has not run
 * first, that message cancels the dialog, logs that there was no response and disconnects the
 * network. The timeout is 15000 ms for WaitConfirmOECOrder and 7000 ms for every other type.
 */
package ru.zenrenix.www;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.utils.Logger;

public class LoadingDialog {

    /**
     * Built in the constructor with the no-argument Handler constructor, so it runs messages on
     * the Looper of the thread that creates the instance. That thread must have a Looper. Message
     * code 0 is the only message used, and it is the timeout.
     */
    private Handler reconnectHandler;

    private ProgressDialog dialog;
    private LoadingDialog.DialogType dialogType;
    /**
     * Shared by every caller. getInstance searches the list before adding, so each DialogType gets
     * at most one entry.
     */
    private static ArrayList<LoadingDialog> dialogs = new ArrayList<>();

    private LoadingDialog(DialogType dialogType) {
        this.dialogType = dialogType;
        createReconnectHandler();
    }

    public static LoadingDialog getInstance(DialogType dialogType) {
        for (LoadingDialog dialog : dialogs) {
            // The lookup is a linear search by enum value. On a miss, the new instance is appended
            // and returned as the last element.
            if (dialog.dialogType.equals(dialogType))
                return dialog;
        }
        dialogs.add(new LoadingDialog(dialogType));
        return dialogs.get(dialogs.size() - 1);
    }

    /**
     * A second call while a dialog exists closes it and shows a new one; the timeout is restarted
     * either way.
     */
    public void show(Context c) {
        if (dialog == null) {
            createDialog(c);
        } else {
            // close removes the pending timeout and cancels the old dialog before the replacement
            // is created. Without this, the old window would stay on screen next to the new one.
            close();
            createDialog(c);
        }

        // The timeout is armed even when show throws, and the exception is then rethrown. The
        // handler can still cancel whatever dialog reference is held.
        try {
            if ((c != null) && (dialog != null)) {
                dialog.show();
            }
        } catch (Throwable e) {
            startReconnectHandler();
            throw e;
        }
        startReconnectHandler();
    }

    private void createReconnectHandler() {
        reconnectHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Закрываем окно.
                if (dialog != null) {
                    dialog.cancel();

                    // Пишем в лог - нет ответа.
                    Core.sayNoResponse();

                    // Если после таймаута не пришли данные, вызываем переподключение.
                    Network.getInstance().disconnect();
                }
            }
        };
    }

    private void startReconnectHandler() {
        // Removing before sending keeps only one timeout pending, and each show restarts the
        // countdown. For example, with a 7000 ms type, calls at t=0 and t=5 s fire the timeout at
        // t=12 s.
        reconnectHandler.removeMessages(0);
        reconnectHandler.sendEmptyMessageDelayed(0, dialogType.getReconnectTimeMsec());
    }

    private void stopReconnectHandler() {
        reconnectHandler.removeMessages(0);
    }

    private void createDialog(Context context) {
        dialog = new ProgressDialog(context);
        // The user cannot dismiss the dialog with back or outside taps. Only close, replaceContext
        // or the timeout removes it.
        dialog.setCancelable(false);
        dialog.setMessage(dialogType.toString());
    }

    public void close() {
        // If cancel throws, the exception is only logged and the reference is kept, because the
        // null assignment comes after cancel.
        try {
            if (dialog != null) {
                stopReconnectHandler();
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The old reference is dropped without cancel, and a new dialog is shown on the given context.
     * The pending timeout is neither stopped nor restarted, so if it fires it cancels this new
     * dialog.
     */
    public void replaceContext(Context c) {
        dialog = null;
        createDialog(c);
        dialog.show();
    }

    public boolean isShowing() {
        // With no dialog held, this returns false without touching any window.
        if (dialog == null)
            return false;

        return dialog.isShowing();
    }

    public enum DialogType {
        ShiftPlan, OrderView, OrderHist, WaitConfirmOECOrder;

        @Override
        public String toString() {
            // Only WaitConfirmOECOrder gets the market-response text. Every other type falls
            // through to the generic loading text.
            switch (this) {
                case WaitConfirmOECOrder:
                    return Core.getString(R.string.market_response);
            }
            return Core.getString(R.string.dlg_loading);
        }

        public int getReconnectTimeMsec() {
            switch (this) {
                case WaitConfirmOECOrder:
                    return 15000;
                default:
                    return 7000;
            }
        }
    }
}
