/*
 * Drives a Datecs fiscal printer over the inherited Bluetooth socket by building on the library's
 * FPBase. printCheck creates one MyFMP350 session on first use, and that session's constructor
 * runs INIT, which sets the input flags and then probes the device to fill deviceType and
 * modelType. CHECK_STATUS uses those two fields to choose which table of status-byte bits to turn
 * into FiscalPrinterException. A receipt is sent as a fixed sequence of custom commands: open,
 * text lines, a sum line, the cash total, then close.
 */
package ru.zenrenix.www.printer;

import android.app.Activity;
import android.bluetooth.BluetoothSocket;

import com.datecs.fiscalprinter.FPBase;
import com.datecs.fiscalprinter.FiscalPrinterException;
import com.datecs.fiscalprinter.FiscalResponse;

import java.io.IOException;

import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

class PrinterFMP350 extends PrinterBase
{
	/**
	 * Created on the first print and reused for every later check, so the encoding passed to its
	 * constructor comes from the first check's charset only.
	 */
	private MyFMP350 fmp350 = null;

	PrinterFMP350(final PrinterEnum printerEnum)
	{
		super(printerEnum);
	}

	@Override
	public boolean printCheck(final Activity activity, final Check check) throws IOException
	{
		if (fmp350 == null)
			fmp350 = new MyFMP350(socket, getEncoding(check.getCharsetName()));

		fmp350.print(check);

		return true;
	}
	
	/**
	 * Any name other than windows-1251 (case ignored) maps to 1252, so "UTF-8" and "KOI8-R" both
	 * give 1252.
	 */
	private int getEncoding(String charsetName) 
	{
		return (charsetName.equalsIgnoreCase("windows-1251")) ? 1251 : 1252;
	}

	private class MyFMP350 extends FPBase
	{
		/**
		 * Set only by detectDevice, where -1 means not recognised; 2 and 200001 mark the model
		 * whose full bit table CHECK_STATUS applies.
		 */
		private int deviceType, modelType;

		/**
		 * If INIT fails with an IOException, the session calls close() before rethrowing, so a
		 * half-built object does not keep the streams; IllegalArgumentException passes through
		 * uncaught.
		 */
		MyFMP350(final BluetoothSocket socket, final int encoding) throws IOException, IllegalArgumentException 
		{
			super(socket.getInputStream(), socket.getOutputStream(), encoding);

			try 
			{
				INIT(false, true);
			} 
			catch (IOException e) 
			{
				close();
				throw e;
			}
		}

		/**
		 * A reply to command 0x3e that is not empty counts as connected, and any exception is
		 * logged and reported as false.
		 */
		public boolean isConnected() 
		{
			try 
			{
				final String r = customCommand(0x3e, "");
				Logger.info("isConnected " + r);

				return !r.equals("");
			}
			catch (Exception e) 
			{
				Logger.error(e);

				return false;
			}
		}

		void print(final Check check) throws IOException 
		{
			// .. Открытие фискального чека
			final DriverInfo driverInfo = check.getDriverInfo();
			// The driver name is the operator, the stored driver id is the password, and the car
			// gosnumber and mark are joined with no separator as the till number. Because INIT
			// turns input checking off, the numeric limits in openFiscalReceipt are skipped on
			// this path.
			openFiscalReceipt(driverInfo.drvName, Preferences.getDriverId(), driverInfo.drvCarGosnumber + driverInfo.drvCarMark);
			
			// .. Печать строк

			if (!Utils.isEmpty(check.getBill())) // есть документ?
			for(String s : check.getStringForPrinter().split("\r\n"))
				printFiscalReceipt(s);

			// .. Печать строки "суммы"
			printFiscalReceipt(" ", check.getVAT(), check.getTotalSumStr());
			// .. Печать строки "итого наличными"
			totalInCash();
			
			// .. Закрытие чека
			closeFiscalReceipt();
		}
		
		private int getDeviceType() { return deviceType; }

		/**
		 * The flags and language index are set before detectDevice, so they are already in place
		 * when the probe commands are sent.
		 */
		@Override
		protected void INIT(boolean ChekInputParams, boolean AutoCutInputParams) throws IOException, IllegalArgumentException
		{
			// .. Автоотрез чека
			setAutoCutInputParams(AutoCutInputParams);
			// .. Проверка входных параметров
			setChkInputParams(ChekInputParams);
			setLanguageIndex(0);
			
			// The returned response is dropped; only the deviceType and modelType it leaves behind
			// are used.
			detectDevice();
		}
		
		@Override
		protected void CHECK_STATUS() throws FiscalPrinterException 
		{
			// For any type other than 0 or model 200001, no status bit raises an exception here.
			if (getDeviceType()  == 0) 
			{
				if ((mSB[0] & 0x02) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("Code of incoming command is invalid", mSB);

				if ((mSB[0] & 0x01) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("Incoming data has syntax error.", mSB);
			} 
			else if (modelType == 200001) 
			{
				// Bytes 0, 1, 2, 4 and 5 are tested in this order and the first set bit wins, so a
				// byte 0 of 0x22 raises the general error rather than the invalid-command one.
				if ((mSB[0] & 0x20) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("General error - OR of all errors marked with #.", mSB);

				if ((mSB[0] & 0x10) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("# Failure in printing mechanism", mSB);

				if ((mSB[0] & 0x04) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("Printer clock is not set", mSB);

				if ((mSB[0] & 0x02) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("# Invalid command code", mSB);

				if ((mSB[0] & 0x01) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("# Incoming data has syntax error", mSB);

				if ((mSB[1] & 0x10) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("# RAM failure after power ON", mSB);

				if ((mSB[1] & 0x04) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("# Operational memory was cleared", mSB);

				if ((mSB[1] & 0x02) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("# Command cannot be performed in the current fiscal mode", mSB);

				if ((mSB[1] & 0x01) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("# If during command some of the fields for the sums overflow", mSB);

				if ((mSB[2] & 0x04) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("Electronic journal end", mSB);

				if ((mSB[2] & 0x01) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("# Out of paper", mSB);

				if ((mSB[4] & 0x20) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("OR of all mistakes marked by *", mSB);

				if ((mSB[4] & 0x10) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("* Fiscal memory is full", mSB);

				if ((mSB[4] & 0x01) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("* Fiscal memory write error", mSB);

				if ((mSB[5] & 0x20) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("Error reading fiscal memory", mSB);

				if ((mSB[5] & 0x04) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("* Last record in the fiscal memory is not successful", mSB);

				if ((mSB[5] & 0x01) > 0)
					throw new com.datecs.fiscalprinter.FiscalPrinterException("* Fiscal memory is in read-only mode", mSB);
			}
		}
		
		private FiscalResponse detectDevice() throws IOException, IllegalArgumentException 
		{
			// Sized for the seven fields taken from the first answer.
			FiscalResponse response = new FiscalResponse(7);

			String deviceAnswer = null;
			boolean has_error = false;
			try 
			{
				deviceAnswer = customCommand(0x5a, "1");
			} 
			catch (FiscalPrinterException e) 
			{
				final byte status = e.getStatusBytes()[0];
				// A command-code or syntax error means the device lacks this query: the result is
				// kept as an error and detection stops with both types unset, while any other
				// status error propagates.
				if (((status & 0x02) > 0) || ((status & 0x01) > 0))
					has_error = true;
				else
					throw e;
			}
			catch (IOException e) 
			{
				close();
				throw e;
			}

			if (has_error)
			{
				modelType = -1;
				deviceType = -1;
				return response;
			}

			// The first answer is split on both commas and spaces and must yield at least seven
			// parts, or indexing throws ArrayIndexOutOfBoundsException.
			final String[] details = split((!has_error) ? deviceAnswer : "", new String[]{ "," , " " });
			response.put("DeviceName", details[0]);
			response.put("FwRev", details[1]);
			response.put("FwDate", details[2]);
			response.put("FwTime", details[3]);
			response.put("Chk", details[4]);
			response.put("Sw", details[5]);
			response.put("Serial", details[6]);
			modelType = -1;
			deviceType = -1;
			// A name match gives only a provisional result, which the second query below confirms
			// or replaces.
			if (response.get("DeviceName").contains("FP-350CRX"))
			{
				modelType = 200001;
				deviceType = 2;
			}

			deviceAnswer = null;
			try 
			{
				// If this second query fails with a command or syntax error, the provisional types
				// from the name match are kept.
				deviceAnswer = customCommand(0x5a, "#");
			} 
			catch (FiscalPrinterException e) 
			{
				final byte status = e.getStatusBytes()[0];
				if (((status & 0x02) > 0) || ((status & 0x01) > 0))
					has_error = true;
				else
					throw e;
			}
			catch (IOException e) 
			{
				close();
				throw e;
			}

			if (has_error)
				return response;

			// The second answer is read as type, model number and mark. For example,
			// "2,30,FMP-350KL" gives deviceType 2 and modelType 200001, while any other model or
			// mark resets modelType to -1 even if the name matched.
			final String[] details2 = split(deviceAnswer, new String[]{ ","  });
			deviceType = toInt(details2[0]);
			int model = toInt(details2[1]);
			String mark = details2[2];
			modelType = -1;
			if ((deviceType == 2) && (model == 30) && mark.equals("FMP-350KL"))
				modelType = 200001;

			return response;
		}

		private FiscalResponse printFiscalReceipt(String text) throws IOException, IllegalArgumentException 
		{
			// Tabs are stripped because one tab is appended as the terminator, so "a\tb" is sent
			// as "ab\t".
			text = text.replaceAll("\\t", "");
			// Lines of 46 characters or more are cut to 45, and a line of exactly 45 is sent
			// whole.
			if (text.length() > 45)
				text = text.substring(0, 45);

			// An empty line, including one that held only tabs, sends no command at all.
			if (text.length() > 0)
				customCommand(0x36, text + '\t');

			return new FiscalResponse(0);
		}
	
		/**
		 * Sends "Operator,Password,TillNumber" as a single comma-joined field string. Only when
		 * input checking is on are the password and till number required to be non-empty and at
		 * most 99999999 and 99999.
		 */
		private FiscalResponse openFiscalReceipt(String Operator, String Password, String TillNumber) throws IOException, IllegalArgumentException 
		{
			if (getChkInputParams()) 
			{
				if (Password == null)
					throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
				if (Password.length() == 0)
					throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
				if (toInt(Password) > 99999999)
					throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
				if (TillNumber == null)
					throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
				if (TillNumber.length() == 0)
					throw new IllegalArgumentException("Wrong input data. Error number(-10500)");
				if (toInt(TillNumber) > 99999)
					throw new IllegalArgumentException("Wrong input data. Error number(-10511)");
			}

			String data = "";
			data = data + Operator;
			data = data + ',';

			data = data + Password;
			data = data + ',';

			data = data + TillNumber;
			data = customCommand(0x30, data);

			FiscalResponse response = new FiscalResponse(1);
			response.put("deviceAnswer", data);

			return response;
		}
		
		/**
		 * Text and a tab come first, then tax and price with no separator between them; print
		 * passes a single space as the text.
		 */
		private FiscalResponse printFiscalReceipt(String Text, String tax, String Price) throws IOException, IllegalArgumentException 
		{
			String data = "";
			data = data + Text;
			data = data + '\t';

			data = data + tax;
			data = data + Price;
			customCommand(0x31, data);

			return new FiscalResponse(0);
		}
	
		private FiscalResponse totalInCash() throws IOException, IllegalArgumentException 
		{
			// The first comma field is split after its first character, so "X123" gives PaidCode
			// "X" and Amount_Out "123"; an empty reply throws StringIndexOutOfBoundsException.
			String deviceAnswer = customCommand(0x35, "");
			String[] details = split(deviceAnswer, new String[]{ "," });
			FiscalResponse response = new FiscalResponse(2);
			response.put("PaidCode", details[0].substring(0, 1));
			response.put("Amount_Out", details[0].substring(1));

			return response;
		}
	
		private FiscalResponse closeFiscalReceipt() throws IOException, IllegalArgumentException 
		{
			// Each counter is stored only if the reply has that many comma fields.
			String deviceAnswer = customCommand(0x38, "");
			String[] details = split(deviceAnswer, new String[]{ "," });
			FiscalResponse response = new FiscalResponse(2);
			if (details.length > 0)
				response.put("receiptCount", details[0]);

			if (details.length > 1)
				response.put("globalReceiptCount", details[1]);

			return response;
		}
		
	}
}
