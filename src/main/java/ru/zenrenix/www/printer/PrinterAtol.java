/*
 * Drives an ATOL fiscal register through the vendor driver IFptr. getDriver creates the driver
 * lazily and keeps it in fptr until close destroys it. The stored settings string is applied only
 * when the driver is created, so a changed setting takes effect after the next close. printCheck
 * opens the connection if needed, opens a sell receipt, prints the check lines as text, registers
 * one item for the total, adds the cash and card payments and closes the receipt. Any failing
 * driver call surfaces as DriverException through call. isConnected, printCheck and close are
 * synchronized on the instance, so they never interleave on the shared driver.
 */
package ru.zenrenix.www.printer;

import android.app.Activity;
import android.content.Context;

import java.io.IOException;

import ru.atol.drivers10.fptr.Fptr;
import ru.atol.drivers10.fptr.IFptr;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.utils.Utils;

/**
 * ATOL fiscal register through the vendor's driver: the driver holds the connection (its settings
 * name the Bluetooth device), so the settings screen takes the place of the device search.
 */
class PrinterAtol implements IPrinter
{
	/**
	 * Preference key of the driver settings string that getDriver hands to a new driver.
	 */
	private static final String ATOL_SETTINGS = "atol_settings";

	private final PrinterEnum printerEnum;
	private IFptr fptr;

	/**
	 * A driver call that failed; the message is the driver's own description of the error.
	 */
	static class DriverException extends RuntimeException
	{
		DriverException(final String message)
		{
			super(message);
		}
	}

	PrinterAtol(final PrinterEnum printerEnum)
	{
		this.printerEnum = printerEnum;
	}

	static String getSettings(final Context context)
	{
		return Preferences.getString(ATOL_SETTINGS, "");
	}

	static void setSettings(final Context context, final String settings)
	{
		Preferences.setValue(ATOL_SETTINGS, settings);
	}

	@Override
	public PrinterEnum getEnum()
	{
		return printerEnum;
	}

	@Override
	public synchronized boolean isConnected(final Activity activity)
	{
		try
		{
			// getDriver runs first, so fptr is set before open is called on it. A failed open, or
			// any exception from the driver, reports not connected instead of throwing.
			return getDriver(activity).isOpened() || (fptr.open() == 0);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	public int getMoreText()
	{
		return R.string.printer_atol_11f;
	}

	@Override
	public void clickMore(final Activity activity, final UpdateListener updateListener)
	{
		// Only opens the settings screen with the stored settings; updateListener is not called
		// here.
		AtolSettingsActivity.show(activity, getSettings(activity));
	}

	@Override
	public void cancelPrinterDialog() {}

	@Override
	public synchronized boolean printCheck(final Activity activity, final Check check) throws IOException
	{
		final IFptr driver = getDriver(activity);
		if (!driver.isOpened())
			call(driver.open());

		// The customer contact is sent only when one is given, and the email takes precedence:
		// with email "a@b" and phone "123", "a@b" is sent.
		if (!Utils.isEmpty(check.email) || !Utils.isEmpty(check.phone))
			driver.setParam(1008, !Utils.isEmpty(check.email) ? check.email : check.phone);
		driver.setParam(IFptr.LIBFPTR_PARAM_RECEIPT_TYPE, IFptr.LIBFPTR_RT_SELL);
		// The receipt is flagged electronic exactly when the check is not fiscal.
		driver.setParam(IFptr.LIBFPTR_PARAM_RECEIPT_ELECTRONICALLY, !check.isFiscal());
		call(driver.openReceipt());
		// From here on a failing call would leave a receipt open, so the catch cancels it before
		// rethrowing. openReceipt stays outside the try because, if it fails, there is no receipt
		// to cancel.
		try
		{

		for (Check.CheckLine line : check.lines)
		{
			// Text and value are joined by one space, so "Total" and "150" print as "Total 150";
			// an empty value prints the text alone.
			driver.setParam(IFptr.LIBFPTR_PARAM_TEXT, line.value.isEmpty() ? line.text : line.text + " " + line.value);
			driver.setParam(IFptr.LIBFPTR_PARAM_ALIGNMENT, line.align == Check.Align.Center ? IFptr.LIBFPTR_ALIGNMENT_CENTER
					: line.align == Check.Align.Right ? IFptr.LIBFPTR_ALIGNMENT_RIGHT : IFptr.LIBFPTR_ALIGNMENT_LEFT);
			call(driver.printText());
		}

		// The whole sum is registered as one item with the bill label, quantity 1 and no tax, not
		// item by item.
		driver.setParam(IFptr.LIBFPTR_PARAM_COMMODITY_NAME, activity.getString(R.string.bill_print));
		driver.setParam(IFptr.LIBFPTR_PARAM_PRICE, check.totalSum);
		driver.setParam(IFptr.LIBFPTR_PARAM_QUANTITY, 1);
		driver.setParam(IFptr.LIBFPTR_PARAM_TAX_TYPE, IFptr.LIBFPTR_TAX_NO);
		call(driver.registration());

		// Each kind of payment is added only when its sum is positive; with both sums zero, no
		// payment is added before closeReceipt.
		if (check.cashSum > 0)
		{
			driver.setParam(IFptr.LIBFPTR_PARAM_PAYMENT_TYPE, IFptr.LIBFPTR_PT_CASH);
			driver.setParam(IFptr.LIBFPTR_PARAM_PAYMENT_SUM, check.cashSum);
			call(driver.payment());
		}
		if (check.bankCardSum > 0)
		{
			driver.setParam(IFptr.LIBFPTR_PARAM_PAYMENT_TYPE, IFptr.LIBFPTR_PT_ELECTRONICALLY);
			driver.setParam(IFptr.LIBFPTR_PARAM_PAYMENT_SUM, check.bankCardSum);
			call(driver.payment());
		}

		call(driver.closeReceipt());
		}
		catch (RuntimeException e)
		{
			driver.cancelReceipt();
			throw e;
		}
		return true;
	}

	@Override
	public synchronized void close()
	{
		// With no driver this does nothing. Otherwise the driver is closed, destroyed and dropped,
		// so the next getDriver builds a new one with the current settings.
		if (fptr == null)
			return;
		fptr.close();
		fptr.destroy();
		fptr = null;
	}

	private IFptr getDriver(final Context context)
	{
		if (fptr == null)
		{
			// The driver gets the application context, not the caller's activity, because it
			// outlives the call that creates it.
			fptr = new Fptr(context.getApplicationContext());
			final String settings = getSettings(context);
			if (!Utils.isEmpty(settings))
				fptr.setSettings(settings);
		}
		return fptr;
	}

	/**
	 * A nonzero driver result becomes a DriverException carrying the driver's error text. Because
	 * that is a RuntimeException, printCheck's catch sees it.
	 */
	private void call(final int result)
	{
		if (result != 0)
			throw new DriverException(fptr.errorDescription());
	}
}
