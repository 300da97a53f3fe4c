/*
 * Connects to a vehicle OBD adapter over Bluetooth and lists the readings it reports, one table
 * row per command id. One button toggles the connection: it stops live data when OBDManager
 * reports a connection, and otherwise opens a Bluetooth device search and starts live data on the
 * chosen device. While the activity is resumed, obdListener receives status and data callbacks and
 * moves them to the UI thread. There it updates two status labels and the connect button, and
 * adds, updates or clears table rows.
 */
package ru.zenrenix.www.ui;

import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.bluetooth.BluetoothManager;
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl;
import ru.zenrenix.www.interfaces.ResultListener;
import ru.zenrenix.www.obdii.OBDManager;
import ru.zenrenix.www.obdii.ObdCommandJob;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.view.ImgButton;

public class OnBoardAct extends CommonAct implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board);

        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_setting).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the listener on every resume so status updates reach this screen, and
        // refreshes the button label because the connection may have changed while paused.
        OBDManager.getInstance().setObdListener(obdListener);
        updateConnectButton();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Replaces the listener with null while paused, so this activity's views are no longer its
        // target until onResume registers it again.
        OBDManager.getInstance().setObdListener(null);
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish(). The OBD manager is destroyed only when the OBD preference is
        // off; otherwise it is left in place.
        if (!Preferences.isUseOBD())
            OBDManager.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                search();
                break;
            case R.id.btn_setting:
                RouterMediatorImpl.INSTANCE.navigateToPreferencesObd(this);
                break;
        }
    }

    private void search() {
        // Acts as a toggle: when connected it only stops live data. The label is not changed here,
        // so it changes only through a later listener callback or the next onResume.
        if (OBDManager.isConnect()) {
            OBDManager.getInstance().stopLiveData();

        } else {
            BluetoothManager.getInstance().search(this, new ResultListener() {
                @Override
                public void onResult(int resultCode, Object result) {
                    // 0 - device selected, 2 - search failed
                    switch (resultCode) {
                        // Result codes other than 0 and 2 are ignored.
                        case 0:
                            // The result is cast to BluetoothDevice only for code 0. Its address
                            // string goes to startLiveData together with the application context
                            // rather than this activity.
                            BluetoothDevice device = ((BluetoothDevice) result);
                            OBDManager.getInstance().startLiveData(getApplication(), device.getAddress());
                            updateConnectButton();
                            break;

                        case 2:
                            Core.showToast(R.string.connection_error);
                            updateConnectButton();
                            break;
                    }
                }
            });
        }
    }

    private void updateConnectButton() {
        // Label follows OBDManager.isConnect(): the disconnect text while it is true, the connect
        // text otherwise.
        int text = OBDManager.isConnect()
                ? R.string.disconnect
                : R.string.connect;

        ((ImgButton) findViewById(R.id.btn_search)).setText(text);
    }

    /**
     * Receives OBDManager callbacks. The result is cast to ObdCommandJob before the switch, but
     * only code 20 reads it.
     */
    private ResultListener obdListener = new ResultListener() {
        @Override
        public void onResult(int resultCode, Object result) {
            final ObdCommandJob job = ((ObdCommandJob) result);

            // View work is posted with runOnUiThread because Android views may only be changed on
            // the main thread. The status views are looked up again inside the Runnable on each
            // callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final TextView tvBtStatus = findViewById(R.id.bt_status);
                    final TextView tvObdStatus = findViewById(R.id.obd_status);

                    // Result codes reported by OBDManager
                    switch (resultCode) {
                        // Codes 0 to 4 set the Bluetooth status label and 10 and 11 the OBD status
                        // label, and all of them also refresh the connect button.
                        case 0:
                            updateConnectButton();
                            tvBtStatus.setText(R.string.status_bluetooth_connected);
                            break;

                        case 1:
                            // The error text is lower-cased with the default locale before
                            // display.
                            tvBtStatus.setText(getString(R.string.order_str_call_back_state_error).toLowerCase());

                            updateConnectButton();
                            break;

                        case 3:
                            updateConnectButton();
                            tvBtStatus.setText(R.string.status_bluetooth_connecting);
                            break;

                        case 2:
                            updateConnectButton();
                            tvBtStatus.setText(R.string.status_bluetooth_ok);
                            break;

                        case 4:
                            updateConnectButton();
                            tvBtStatus.setText(R.string.status_bluetooth_disabled);
                            break;

                        case 10:
                            updateConnectButton();
                            tvObdStatus.setText(R.string.status_obd_data);
                            break;

                        case 11:
                            updateConnectButton();
                            tvObdStatus.setText(R.string.status_obd_disconnected);
                            break;

                        case 20:
                            // Code 20 carries one command result. Code 21 wipes the table, so
                            // results arriving after it rebuild the rows from scratch.
                            stateUpdate(job);
                            break;

                        case 21:
                            clearData();
                            break;
                    }
                }
            });
        }
    };

    /**
     * Keeps one row per command id, using the id as the view tag, so a repeated result for the
     * same id replaces that row's text instead of adding another row. Example: results for ids A,
     * B, A give two rows, and A's row shows the text of the third result.
     */
    private void stateUpdate(final ObdCommandJob job) {
        final Spannable sbPlain = job.getCommandDescription(this);

        final View vehicleView = findViewById(R.id.vehicle_view);

        // The tag is searched inside vehicle_view, while addTableRow adds rows to data_table.
        // Updating in place therefore relies on the table lying inside that view.
        if (vehicleView.findViewWithTag(job.getCMDId()) != null) {
            ((TextView) vehicleView.findViewWithTag(job.getCMDId())).setText(sbPlain);

        } else {
            addTableRow(job.getCMDId(), sbPlain);
        }
    }

    /**
     * Appends a one-cell row whose TextView carries the command id as its tag, which is what
     * stateUpdate finds on the next result for that id.
     */
    private void addTableRow(String id, Spannable text) {
        TableLayout ll = findViewById(R.id.data_table);
        TableRow row = new TableRow(this);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels. The same params object is set on the row and also passed to
        // addView.
        params.setMargins(7, 7, 7, 7);
        row.setLayoutParams(params);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.START);
        tv.setText(text);
        tv.setTag(id);
        row.addView(tv);
        ll.addView(row, params);
    }

    private void clearData() {
        TableLayout layout = findViewById(R.id.data_table);
        // Removes every row along with its tag, so the next result for any id adds a fresh row.
        layout.removeAllViews();
    }

    /**
     * Starts this activity from the given context. It logs the error and returns false when no
     * activity matches the intent, and returns true otherwise.
     */
    public static boolean show(Context context) {
        try {
            context.startActivity(new Intent(context, OnBoardAct.class));
        } catch (ActivityNotFoundException e) {
            Logger.error(e);
            return false;
        }

        return true;
    }
}
