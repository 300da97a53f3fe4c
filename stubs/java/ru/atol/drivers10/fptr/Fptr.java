/*
 * Stand-in for the ATOL fiscal printer driver (ATOL Driver 10, ru.atol.drivers10.fptr), which is
 * not served by any registry. There is no printer behind it: every command succeeds, the receipt's
 * lines go to the log (tag "Fptr"), and the settings are kept as the JSON text the app gives.
 */
package ru.atol.drivers10.fptr;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each setParam value by its id until the next command, which logs its name with the
 * parameters it reads and then clears them all; open and close only flip a flag, and destroy also
 * drops pending parameters.
 */
public class Fptr implements IFptr {

    private static final String TAG = "Fptr";

    private String settings = "{\"Port\":3,\"Model\":\"67\",\"AccessPassword\":\"0\",\"UserPassword\":\"30\"}";
    private final Map<Integer, Object> params = new HashMap<>();
    private boolean opened;

    public Fptr(Context context) {
    }

    @Override
    public String getSettings() {
        return settings;
    }

    @Override
    public int setSettings(String settings) {
        this.settings = settings;
        return 0;
    }

    @Override
    public int open() {
        opened = true;
        return 0;
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    @Override
    public int close() {
        opened = false;
        return 0;
    }

    @Override
    public void destroy() {
        opened = false;
        params.clear();
    }

    @Override
    public String errorDescription() {
        return "";
    }

    @Override
    public void setParam(int paramId, int value) {
        params.put(paramId, value);
    }

    @Override
    public void setParam(int paramId, boolean value) {
        params.put(paramId, value);
    }

    @Override
    public void setParam(int paramId, double value) {
        params.put(paramId, value);
    }

    @Override
    public void setParam(int paramId, String value) {
        params.put(paramId, value);
    }

    @Override
    public int openReceipt() {
        return command("openReceipt");
    }

    @Override
    public int printText() {
        return command("printText " + params.get(LIBFPTR_PARAM_TEXT));
    }

    @Override
    public int registration() {
        return command("registration " + params.get(LIBFPTR_PARAM_COMMODITY_NAME) + " " + params.get(LIBFPTR_PARAM_PRICE));
    }

    @Override
    public int payment() {
        return command("payment " + params.get(LIBFPTR_PARAM_PAYMENT_TYPE) + " " + params.get(LIBFPTR_PARAM_PAYMENT_SUM));
    }

    @Override
    public int closeReceipt() {
        return command("closeReceipt");
    }

    @Override
    public int cancelReceipt() {
        return command("cancelReceipt");
    }

    private int command(String text) {
        Log.i(TAG, text);
        params.clear();
        return 0;
    }
}
