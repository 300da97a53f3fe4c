/*
 * Supplies the P25iM specifics to the PrinterClassic pipeline: the line and text widths for each
 * font size, the byte sequences written at start, for line breaks and for font changes, and UTF-8
 * as the charset. Alignment writes nothing, and finalize returns the buffer unchanged.
 */
package ru.zenrenix.www.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class PrinterP25iM extends PrinterClassic
{
	PrinterP25iM(final PrinterEnum printerEnum)
	{
		super(printerEnum);
	}

	@Override
	int getLineLength(final Check.FontSize fontSize) 
	{
		// Large text fits 24 characters per line; every other size fits 32.
		return fontSize.equals(Check.FontSize.Large) ? 24 : 32;
	}

	@Override
	int getTextLength(final Check.FontSize fontSize) 
	{
		// Large gives 18 and every other size gives 20.
		return fontSize.equals(Check.FontSize.Large) ? 18 : 20;
	}

	@Override
	void checkInitionalize(final ByteArrayOutputStream data) throws IOException
	{   
		data.write(new byte[] { 0x1b, 0x52, 0x65 });
	    data.write(new byte[] { 0x1b, 0x21, 0x01 });
	}
	@Override
	void checkAddLineBreak(final ByteArrayOutputStream data) throws IOException 
	{
		data.write(new byte[] { 0x0a });
	}

	@Override
	void checkSetFontSize(final ByteArrayOutputStream data, final Check.FontSize fontSize) throws IOException  
	{
		// Writes 0 for Large and 1 otherwise, matching the 1 that checkInitionalize writes, so a
		// fresh check starts in the non-Large font.
		data.write(new byte[] { 0x1b, 0x21, (byte) (fontSize.equals(Check.FontSize.Large) ? 0 : 1) });
	}

	@Override
	void checkSetAlignment(final ByteArrayOutputStream data, final Check.Align align) {}

	@Override
	ByteArrayOutputStream checkFinalize(final ByteArrayOutputStream data)
	{
		return data;
	}

	@Override
	String getCharsetName() 
	{
		return "UTF-8";
	}
}
