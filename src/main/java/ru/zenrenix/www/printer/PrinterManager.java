/*
 * Holds a single, lazily created manager for the printer chosen in Preferences and exposes it
 * through static helpers. A listener registered in the constructor swaps the printer when that
 * preference changes, closing the old one first. Printing runs the printer's printCheck on a
 * worker thread behind a progress dialog and reports through afterPrintHandler, with 1 for success
 * and 0 for failure, plus a toast. setAfterPrintListener must be called before printBill, because
 * every print outcome sends to that handler.
 */
package ru.zenrenix.www.printer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.IllegalFormatCodePointException;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.interfaces.UpdateValueListener;
import ru.zenrenix.www.ui.CommonAct;
import ru.zenrenix.www.utils.Logger;

public class PrinterManager
{
	/**
	 * Null means no printer is in use, which isUsePrinter reports.
	 */
	private IPrinter printer;
	private boolean fiscal;
	private static Handler afterPrintHandler;
	/**
	 * Volatile so the double-checked locking in getInstance sees a fully built object.
	 */
	private static volatile PrinterManager instance;

	private PrinterManager() 
	{
		// The printer is replaced only when the new enum differs, so choosing the same printer
		// again keeps the current connection open.
		Preferences.setPrinterChangeListener(new UpdateValueListener() 
		{
			public void update(final Object value) 
			{
				final PrinterEnum pe = PrinterEnum.parseOf((Integer) value);
				if ((printer == null) || !pe.equals(printer.getEnum()))
				{
					close();
					printer = pe.getIPrinter();
					fiscal = pe.isFiscal();
				}
			}
		});
		// the printer chosen in the settings before this start
		printer = PrinterEnum.parseOf(Preferences.getPrinterValue()).getIPrinter();
		fiscal = PrinterEnum.parseOf(Preferences.getPrinterValue()).isFiscal();
	}

	/**
	 * Double-checked locking: the local copy means the fast path reads the volatile field once,
	 * and the second check inside the lock stops two threads from both constructing.
	 */
	private static PrinterManager getInstance()
	{
		PrinterManager localInstance = instance;
	    if (localInstance == null) 
	    {
	        synchronized (PrinterManager.class) 
	        {
	        	localInstance = instance;
	            if (localInstance == null) 
	            	instance = localInstance = new PrinterManager();
	        }
	    }
	    return localInstance;
	}

	public static boolean isFiscal() 
	{
		return getInstance().fiscal;
	}

	public static boolean isEnablePrint(final Activity activity) 
	{
		return isUsePrinter() && getInstance().printer.isConnected(activity);
	}

	public static int getMoreButtonText()
	{
		return (!isUsePrinter()) ? R.string.s_print_search : getInstance().printer.getMoreText();
	}

	public static void setAfterPrintListener(final Handler handler) 
	{
		afterPrintHandler = handler;
	}

	public static String getPrinterName()
	{
		return PrinterEnum.parseOf(Preferences.getPrinterValue()).getName(Core.getApplication());
	}

	public static boolean isUsePrinter() 
	{
		return getInstance().printer != null;
	}

	public static void more(final Activity activity, final UpdateListener updateListener) 
	{
		try 
		{
			getInstance().printer.clickMore(activity, updateListener);
		} 
		catch (IOException e) 
		{
			Logger.error(e);
		}
	}

	public static void cancel()
	{
		try 
		{
			getInstance().printer.cancelPrinterDialog();
		}
		catch (IOException e)
		{
			// .. ошибку отмены диалога умышленно игнорируем
		}
	}

	public static void printBill(final Activity activity, final Check check) 
	{
		Logger.info("printBill");

		getInstance().print(activity, check);
	}

	private void print(final Activity activity, final Check check) 
	{
		Logger.info("print " + check);

		// Without a connection, the search dialog opens unless automatic check printing is on, and
		// the handler gets 0 before returning.
		if (!printer.isConnected(activity))
		{
			if (!ServerSettings.autoPrintCheck())
				more(activity, null);

			afterPrintHandler.sendEmptyMessage(0);
			Core.showToastLong(R.string.error_printing_failed, 0);
			return;
		}

		invokeHelper(activity, R.string.bill_print, new MethodInvoker() 
		{
			@Override
			public void invoke() throws IOException 
			{
			    try 
			    {
					if (printer.printCheck(activity, check)) 
					{
						Core.showToast(R.string.success);
						afterPrintHandler.sendEmptyMessage(1);

						// The fiscal success mark is set only when taximeter data exists and the
						// check itself is fiscal.
						if ((Core.getTaximeterData() != null) && check.isFiscal())
							Core.getTaximeterData().setSuccessPrintFiscal();
					}
					else
					{
						Core.showToast(R.string.unknown_error);
						afterPrintHandler.sendEmptyMessage(0);
					}
				}
				catch (NullPointerException  e) 
			    {
					// For FMP_350 a null pointer is treated as a stream failure and closes the
					// printer, while other printers only warn and stay open.
					if (printer.getEnum().equals(PrinterEnum.FMP_350))
						error(e, R.string.error_cre_stream);
					else
						warning(e, R.string.error_not_bill_info);
				}
				catch (IllegalFormatCodePointException  e) 
			    {
					error(e, R.string.error_wrong_format);
				}
				catch (UnsupportedEncodingException  e) 
				{
					// UnsupportedEncodingException is a subclass of IOException, so it must be
					// caught before the IOException clause to reach its own message.
					error(e, R.string.error_encoding);
				}
				catch (PrinterAtol.DriverException  e) 
				{
					error(e, e.getMessage());
				}
			    catch (IOException e) 
				{
			    	error(e, R.string.error_cre_stream);
			    }
				catch (Exception e) 
			    {
					error(e, R.string.error_write_stream);
			    }
		    }
		});
	}

	private void warning(final Exception e, final int errorText)
	{
		afterPrintHandler.sendEmptyMessage(0);
		Logger.error(e);
		Core.showToastLong(errorText, 0);
	}

	/**
	 * Unlike warning, this closes the printer after signalling 0, so the next print starts from a
	 * closed printer.
	 */
	private void error(final Exception e, final int errorText)
	{
		afterPrintHandler.sendEmptyMessage(0);
		close();
		Logger.error(e);
		Core.showToastLong(errorText, 0);
	}

	private void error(final Exception e, final String errorText)
	{
		afterPrintHandler.sendEmptyMessage(0);
		close();
		Logger.error(e);
		Core.showToastLong(errorText, 0);
	}

	/**
	 * Synchronized because it is reached both from the preference listener and from the print
	 * worker thread; close failures are only logged.
	 */
	private synchronized void close()
	{
		try 
		{
			if (printer != null)
				printer.close();
		}			
		catch (IOException e) 
		{
			Logger.error(e);
		}
	}

	public interface MethodInvoker 
	{ 
		void invoke() throws IOException; 
	}

	/**
	 * Runs the invoker on a new thread while a progress dialog is shown, and the finally block
	 * dismisses the dialog whether invoke returns or throws. Exceptions that escape invoke are
	 * only logged.
	 */
	static void invokeHelper(final Activity activity, final int resId, final MethodInvoker invoker) 
	{
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getString(resId) + "\n" + activity.getString(R.string.waitMessage));
		dialog.setCancelable(true);
		// .. блокируем все клавиши, пока идёт печать
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() 
		{
			// Returning true consumes every key, so even the back key cannot dismiss the dialog
			// although it is marked cancelable.
			public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) 
		    {
				return true;
			}
		});

		dialog.show();
		if (activity instanceof CommonAct)
			((CommonAct) activity).setAlertDialog(dialog);

		new Thread(new Runnable() 
		{
			public void run() 
			{
				try 
				{
					invoker.invoke();
				}
				catch (Exception e) 
				{
					Logger.error(e);
				}
				finally 
				{
					dialog.dismiss();
				}
			}
		}).start();
	}
}
