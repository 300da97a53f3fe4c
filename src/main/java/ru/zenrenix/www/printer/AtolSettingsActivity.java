/*
 * Screen for editing the fiscal printer driver's settings, which are held as one JSON object.
 * onCreate restores the JSON from saved state or from the launching intent. createOptionsAdapter
 * falls back to the driver's own settings, then builds an editable list: operator login, operator
 * INN, two passwords and a Bluetooth device. Tapping any row starts a Bluetooth search whose
 * result replaces the device address. Leaving through Back or the home button writes the options
 * into the JSON, adds fixed connection values, and stores the result with PrinterAtol.setSettings.
 * The same serialization is saved across recreation.
 */
package ru.zenrenix.www.printer;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.atol.drivers10.fptr.Fptr;
import ru.atol.drivers10.fptr.IFptr;
import ru.atol.drivers10.fptr.settings.OptionItem;
import ru.atol.drivers10.fptr.settings.OptionItemArrayAdapter;
import ru.atol.drivers10.fptr.settings.OptionItemDevice;
import ru.atol.drivers10.fptr.settings.OptionItemLineEdit;
import ru.zenrenix.www.R;
import ru.zenrenix.www.bluetooth.BluetoothManager;
import ru.zenrenix.www.interfaces.ResultListener;
import ru.zenrenix.www.ui.CommonAct;
import ru.zenrenix.www.utils.Logger;

public class AtolSettingsActivity extends CommonAct implements AdapterView.OnItemClickListener {

    /**
     * Key of both the intent extra and the saved-state entry that carry the settings as a JSON
     * string. show() writes it and onCreate reads it.
     */
    public static final String DEVICE_SETTINGS = "DEVICE_SETTINGS";

    private List<OptionItem> options = null;
    private OptionItemArrayAdapter optionsAdapter;
    private OptionItemDevice optionDevice;
    private JSONObject settings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.printer_settings_layout);

        // Saved state takes precedence over the intent, so edits made before the activity was
        // recreated survive instead of reverting to the settings it was opened with.
        Bundle args = savedInstanceState;
        if(args == null) {
            args = getIntent().getExtras();
        }
        try {
            // Either exception is logged and settings stays null. createOptionsAdapter then treats
            // that as "no settings given" and reads the driver defaults.
            settings = new JSONObject(args!=null?args.getString(DEVICE_SETTINGS):null);
        } catch (JSONException e) {
            Logger.error(e);
        } catch (NullPointerException e) {
            Logger.error(e);
        }

        createOptionsAdapter();
    }

    private void createOptionsAdapter() {
        options = new ArrayList<OptionItem>();

        // A driver instance is created only to read its default settings. It is destroyed once the
        // option list has been filled.
        IFptr fptr = new Fptr(getApplication());

        try {
            if (settings == null) {
                settings = new JSONObject(fptr.getSettings());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OptionItemLineEdit optionOperatorLogin = new OptionItemLineEdit("OperatorLogin", getString(R.string.operator_login), getString(R.string.operator_login_hint));
        // The optString defaults keep every field filled when the JSON lacks a key. The password
        // defaults "0" and "30" are written back unchanged by serializeSettings unless the user
        // edits them.
        optionOperatorLogin.setValueAsString(settings.optString("OperatorLogin", ""));
        options.add(optionOperatorLogin);

        OptionItemLineEdit optionOperatorInn = new OptionItemLineEdit("OperatorINN", getString(R.string.operator_inn), getString(R.string.operator_inn_hint));
        optionOperatorInn.setValueAsString(settings.optString("OperatorINN", ""));
        options.add(optionOperatorInn);

        OptionItemLineEdit optionAccessPassword = new OptionItemLineEdit("AccessPassword", getString(R.string.password_access),
                                                                         getString(R.string.password_access_in_kkt));
        optionAccessPassword.setValueAsString(settings.optString("AccessPassword", "0"));
        options.add(optionAccessPassword);

        OptionItemLineEdit optionUserPassword = new OptionItemLineEdit("UserPassword", getString(R.string.password_user), getString(R.string.password_by_default));
        optionUserPassword.setValueAsString(settings.optString("UserPassword", "30"));
        options.add(optionUserPassword);

        // The device row is kept in a field so the Bluetooth search callback can update it. Its
        // address is stored under the MACAddress key, not under the option name.
        optionDevice = new OptionItemDevice("Device",getString(R.string.device),getString(R.string.pref_enable_printer));
        optionDevice.setDeviceAddr(settings.optString("MACAddress"));
        options.add(optionDevice);


        fptr.destroy();

        optionsAdapter = new OptionItemArrayAdapter(this, options);

        ListView lvSettings = (ListView)findViewById(R.id.param_list);
        lvSettings.setAdapter(optionsAdapter);
        // Every row, not only the device row, starts the Bluetooth search in onItemClick.
        lvSettings.setOnItemClickListener(this);
    }

    public void onBackPressed() {
        // Persists the settings before the activity finishes. onOptionsItemSelected routes the
        // home button through here too, so both exits save.
        PrinterAtol.setSettings(this, serializeSettings());
        super.onBackPressed();
    }

    public void onSaveInstanceState(Bundle outState) {
        // serializeSettings changes settings in place, so the saved copy also carries the fixed
        // connection values.
        outState.putString(DEVICE_SETTINGS, serializeSettings());
        super.onSaveInstanceState(outState);
    }

    //Сохранение всех заданных настроек. В том числе добавление всех настроек по умолчания
    private String serializeSettings() {
        // Each option is stored under its own name, except the device, whose address goes under
        // MACAddress. A JSONException on one option is printed and the loop continues with the
        // next.
        for (int i = 0; i < options.size(); i++) {
            OptionItem option = (OptionItem)options.get(i);
            try {
                if (option.getType() != OptionItem.itemType.itDevice)
                    settings.put(option.getName(), option.getValueAsString());
                 else {
                    OptionItemDevice optionDevice = (OptionItemDevice)option;
                    settings.put("MACAddress", optionDevice.getDeviceAddr());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // These fixed values overwrite whatever the JSON held, so these keys cannot be changed
            // from this screen.
            settings.put("Port", 3);
            settings.put("Model", "67");
            settings.put("OfdChannel", "1");
            settings.put("AutoEnableBluetooth", true);
            settings.put("AutoDisableBluetooth", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return settings.toString();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The callback acts only on resultCode 0 with a BluetoothDevice. Any other result keeps
        // the previous address. notifyDataSetChanged redraws the list so the new address appears.
        BluetoothManager.getInstance().search(this, new ResultListener() {
            @Override
            public void onResult(int resultCode, Object object) {
                if(resultCode == 0 && object instanceof BluetoothDevice) {
                    optionDevice.setDeviceAddr(((BluetoothDevice) object).getAddress());
                    optionsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Opens the screen with a caller-supplied settings JSON string.
     */
    public static void show(Activity context, String settings) {
        Intent intent = new Intent(context, AtolSettingsActivity.class);
        intent.putExtra(AtolSettingsActivity.DEVICE_SETTINGS, settings);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with the settings currently stored through PrinterAtol.getSettings.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, AtolSettingsActivity.class);
        intent.putExtra(AtolSettingsActivity.DEVICE_SETTINGS, PrinterAtol.getSettings(context));
        context.startActivity(intent);
    }
}
