package ru.zenrenix.www.printer;

import android.content.Context;

import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Logger;

/**
 * Printer types in the order of the printer preference values (0 is no printer).
 */
enum PrinterEnum
{
	NOT_USE(0, R.string.printer_not_use, false, null),
	P200(1, R.string.printer_p200, false, null),
	P25I_M(2, R.string.printer_p25i_m, false, null),
	OCPP_M03(3, R.string.printer_ocpp_m03, false, null),
	FMP_350(4, R.string.printer_fmp_350, true, "ru.zenrenix.www.printer.PrinterFMP350"),
	DPP_250(5, R.string.printer_dpp_250, false, null),
	ATOL_11F(6, R.string.printer_atol_11f, true, "ru.zenrenix.www.printer.PrinterAtol");

	private final int value;
	private final int nameId;
	private final boolean fiscal;
	private final String printerClass;

	PrinterEnum(final int value, final int nameId, final boolean fiscal, final String printerClass)
	{
		this.value = value;
		this.nameId = nameId;
		this.fiscal = fiscal;
		this.printerClass = printerClass;
	}

	static PrinterEnum parseOf(final int value)
	{
		for (PrinterEnum pe : values())
			if (pe.value == value)
				return pe;
		return NOT_USE;
	}

	int getValue()
	{
		return value;
	}

	String getName(final Context context)
	{
		return context.getString(nameId);
	}

	boolean isFiscal()
	{
		return fiscal;
	}

	/**
	 * A new printer object of this type, or null for no printer. The text printers speak ESC/POS
	 * like the P25i-M; the fiscal printers are looked up by name because their vendor drivers come
	 * with them, and without the driver there is no printer.
	 */
	IPrinter getIPrinter()
	{
		if (this == NOT_USE)
			return null;
		if (printerClass == null)
			return new PrinterP25iM(this);
		try
		{
			return (IPrinter) Class.forName(printerClass).getDeclaredConstructor(PrinterEnum.class).newInstance(this);
		}
		catch (Exception e)
		{
			Logger.error(e);
			return null;
		}
	}
}
