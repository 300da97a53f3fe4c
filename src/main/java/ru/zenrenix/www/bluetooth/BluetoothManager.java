/*
 * Runs one Bluetooth device search at a time through a single shared instance. search shows a
 * dialog of paired and discovered devices, registers a receiver for found devices and starts
 * discovery; a row click or a dismissal reports the result. The dialog and receiver fields hold
 * the current search, so a new search first cancels the old one. finish tears both down in an
 * order that keeps the dismiss listener from reporting twice.
 */
package ru.zenrenix.www.bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.zenrenix.www.R;
import ru.zenrenix.www.interfaces.ResultListener;
import ru.zenrenix.www.ui.CommonAct;
import ru.zenrenix.www.utils.Logger;

/**
 * Lets the user pick a Bluetooth device: paired devices are listed at once and devices found by
 * discovery are added below. The listener gets 0 with the chosen BluetoothDevice, 1 when the
 * dialog is closed without a choice and 2 when Bluetooth is missing or off.
 */
@SuppressLint("MissingPermission")
public class BluetoothManager {
    public static final int RESULT_SELECTED = 0;
    public static final int RESULT_CANCELED = 1;
    public static final int RESULT_ERROR = 2;

    private static volatile BluetoothManager instance;
    private AlertDialog dialog;
    private BroadcastReceiver receiver;

    private BluetoothManager() {
    }

    /**
     * Double-checked locking: the volatile field is read into a local, and the lock is taken only
     * while it is still null.
     */
    public static BluetoothManager getInstance() {
        BluetoothManager localInstance = instance;
        if (localInstance == null) {
            synchronized (BluetoothManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new BluetoothManager();
                }
            }
        }
        return localInstance;
    }

    public static BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public void search(final Activity activity, final ResultListener listener) {
        final BluetoothAdapter adapter = getAdapter();
        // No adapter means the device has no Bluetooth; either case reports RESULT_ERROR without
        // showing anything.
        if (adapter == null || !adapter.isEnabled()) {
            listener.onResult(RESULT_ERROR, null);
            return;
        }
        // Closing a previous dialog runs its dismiss listener, which stops that search and reports
        // RESULT_CANCELED to its own listener.
        cancel();

        final View view = activity.getLayoutInflater().inflate(R.layout.bluetooth_device_list, null);
        // Copied into a list so row positions index the devices; names are added in the same
        // order, as they are for found devices.
        final List<BluetoothDevice> pairedDevices = new ArrayList<>(adapter.getBondedDevices());
        final List<BluetoothDevice> newDevices = new ArrayList<>();
        final ArrayAdapter<String> pairedNames = new ArrayAdapter<>(activity, R.layout.bluetooth_device_name);
        final ArrayAdapter<String> newNames = new ArrayAdapter<>(activity, R.layout.bluetooth_device_name);
        for (BluetoothDevice device : pairedDevices) {
            pairedNames.add(getName(device));
        }
        ((TextView) view.findViewById(R.id.title_paired_devices)).setVisibility(pairedDevices.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.title_new_devices)).setVisibility(View.GONE);

        final ListView pairedList = view.findViewById(R.id.paired_devices);
        final ListView newList = view.findViewById(R.id.new_devices);
        pairedList.setAdapter(pairedNames);
        newList.setAdapter(newNames);

        // One-element array so the lambdas can change it. It is set before finish, so the dismiss
        // that finish causes sees the choice and reports no cancel.
        final boolean[] selected = { false };
        pairedList.setOnItemClickListener((parent, v, position, id) -> {
            selected[0] = true;
            finish(activity, adapter);
            listener.onResult(RESULT_SELECTED, pairedDevices.get(position));
        });
        newList.setOnItemClickListener((parent, v, position, id) -> {
            selected[0] = true;
            finish(activity, adapter);
            listener.onResult(RESULT_SELECTED, newDevices.get(position));
        });

        final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Bonded devices are already listed above, and discovery can report the same
                    // device more than once.
                    if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED && !newDevices.contains(device)) {
                        newDevices.add(device);
                        newNames.add(getName(device));
                        view.findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        receiver = searchReceiver;
        // Registered before discovery starts, so no early result is missed.
        activity.registerReceiver(searchReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.s_print_search)
                .setView(view)
                .setOnDismissListener(d -> {
                    // If this is still this search's receiver, everything is torn down. Otherwise
                    // only this receiver is unregistered, leaving a newer search alone, and an
                    // IllegalArgumentException for an already unregistered receiver is logged.
                    if (receiver == searchReceiver) {
                        finish(activity, adapter);
                    } else if (!selected[0]) {
                        try {
                            activity.unregisterReceiver(searchReceiver);
                        } catch (IllegalArgumentException e) {
                            Logger.error(e);
                        }
                    }
                    if (!selected[0]) {
                        listener.onResult(RESULT_CANCELED, null);
                    }
                })
                .create();
        dialog.show();
        if (activity instanceof CommonAct) {
            ((CommonAct) activity).setAlertDialog(dialog);
        }

        // Any running discovery is cancelled so a fresh one starts.
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    /**
     * Closes an open search dialog; its listener then gets RESULT_CANCELED.
     */
    public void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The receiver field is nulled after unregistering, and the dialog field before dismiss. A
     * dismiss triggered here therefore does not unregister or dismiss again.
     */
    private void finish(final Activity activity, final BluetoothAdapter adapter) {
        adapter.cancelDiscovery();
        if (receiver != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                Logger.error(e);
            }
            receiver = null;
        }
        if (dialog != null) {
            AlertDialog d = dialog;
            dialog = null;
            if (d.isShowing()) {
                d.dismiss();
            }
        }
    }

    /**
     * Shows the name with the hardware address on the next line, or the address alone when the
     * name is null.
     */
    private static String getName(final BluetoothDevice device) {
        final String name = device.getName();
        return (name == null ? "" : name + "\n") + device.getAddress();
    }
}
