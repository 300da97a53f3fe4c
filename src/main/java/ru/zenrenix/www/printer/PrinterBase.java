/*
 * Prints over a Bluetooth RFCOMM serial-port socket to the device whose address is stored in
 * preferences, and leaves the writing to subclasses through the package-visible socket.
 * isConnected reuses a socket that is already connected; otherwise it connects to the stored
 * address and, on any failure, closes the socket and returns false. clickMore starts a Bluetooth
 * search. A selected device replaces the stored address, the old socket is closed and a new
 * connection is tried before updateListener runs. isConnected and close are synchronized on the
 * instance, guarding the socket they share.
 */
package ru.zenrenix.www.printer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.bluetooth.BluetoothManager;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

/**
 * A printer on a Bluetooth serial port: the device chosen by the user is stored and connected on
 * demand; the open socket is what the printer classes write to.
 */
@SuppressLint("MissingPermission")
abstract class PrinterBase implements IPrinter
{
	/**
	 * Service UUID of the Bluetooth Serial Port Profile, used to open the RFCOMM socket.
	 */
	private static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private static final String PRINTER_ADDRESS = "printer_address";

	private final PrinterEnum printerEnum;
	/**
	 * Null when there is no connection; connect sets it and close clears it.
	 */
	BluetoothSocket socket = null;

	PrinterBase(final PrinterEnum printerEnum)
	{
		this.printerEnum = printerEnum;
	}

	@Override
	public PrinterEnum getEnum()
	{
		return printerEnum;
	}

	@Override
	public int getMoreText()
	{
		return R.string.s_choose_printer;
	}

	@Override
	public synchronized boolean isConnected(final Activity activity)
	{
		if ((socket != null) && socket.isConnected())
			return true;

		// Without a stored address there is nothing to connect to, so no attempt is made.
		final String address = Preferences.getString(PRINTER_ADDRESS, "");
		if (Utils.isEmpty(address))
			return false;

		try
		{
			connect(address);
			return true;
		}
		catch (Exception e)
		{
			Logger.error(e);
			// close drops a socket that was created but failed to connect, so the next call starts
			// afresh.
			close();
			return false;
		}
	}

	/**
	 * Opens the device search; the chosen device is stored and connected, then updateListener runs.
	 */
	@Override
	public void clickMore(final Activity activity, final UpdateListener updateListener) throws IOException
	{
		BluetoothManager.getInstance().search(activity, (code, object) ->
		{
			// Any other result or object leaves the stored printer and the connection untouched.
			if ((code != BluetoothManager.RESULT_SELECTED) || !(object instanceof BluetoothDevice))
				return;

			Preferences.setValue(PRINTER_ADDRESS, ((BluetoothDevice) object).getAddress());
			// Closing first makes isConnected connect to the new address instead of reusing the
			// old socket. updateListener runs only if that new connection succeeds.
			close();
			if (isConnected(activity) && (updateListener != null))
				updateListener.update();
		});
	}

	@Override
	public void cancelPrinterDialog() throws IOException
	{
		BluetoothManager.getInstance().cancel();
	}

	@Override
	public synchronized void close()
	{
		if (socket == null)
			return;
		try
		{
			socket.close();
		}
		catch (IOException e)
		{
			// A failed close is only logged; the socket is dropped either way.
			Logger.error(e);
		}
		socket = null;
	}

	private void connect(final String address) throws IOException
	{
		final BluetoothAdapter adapter = BluetoothManager.getAdapter();
		if ((adapter == null) || !adapter.isEnabled())
			throw new IOException("Bluetooth is off");

		// A running discovery is stopped first because it slows connections down.
		adapter.cancelDiscovery();
		final BluetoothDevice device = adapter.getRemoteDevice(address);
		socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT_UUID);
		// connect blocks until the link is up or throws IOException. socket is already assigned at
		// that point, so the catch in isConnected can close it.
		socket.connect();
	}
}
