package ru.zenrenix.www.printer;

import android.app.Activity;

import java.io.IOException;

import ru.zenrenix.www.interfaces.UpdateListener;

/**
 * A receipt printer as PrinterManager drives it: connect on demand, let the user pick the device,
 * print a check and close.
 */
interface IPrinter
{
	PrinterEnum getEnum();

	boolean isConnected(Activity activity);

	int getMoreText();

	void clickMore(Activity activity, UpdateListener updateListener) throws IOException;

	void cancelPrinterDialog() throws IOException;

	boolean printCheck(Activity activity, Check check) throws IOException;

	void close() throws IOException;
}
