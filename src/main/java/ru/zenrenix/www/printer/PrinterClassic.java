/*
 * Prints a check on a text printer through the socket that PrinterBase opened. Subclasses supply
 * the control sequences for initialize, line break, font size, alignment and finalize, plus the
 * line widths per font and a default charset. getCheckData calls these in that order around each
 * line, and printCheck sends the result in a single write and flush. A check flagged as old sends
 * its own prepared bytes instead.
 */
package ru.zenrenix.www.printer;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A text printer driven by control codes: the check is laid out line by line to the width of its
 * font and sent through the socket in one write.
 */
abstract class PrinterClassic extends PrinterBase
{
	PrinterClassic(final PrinterEnum printerEnum)
	{
		super(printerEnum);
	}

	abstract int getLineLength(Check.FontSize fontSize);

	/**
	 * Columns left for the text of a line before its value.
	 */
	abstract int getTextLength(Check.FontSize fontSize);

	abstract void checkInitionalize(ByteArrayOutputStream data) throws IOException;

	abstract void checkAddLineBreak(ByteArrayOutputStream data) throws IOException;

	abstract void checkSetFontSize(ByteArrayOutputStream data, Check.FontSize fontSize) throws IOException;

	abstract void checkSetAlignment(ByteArrayOutputStream data, Check.Align align) throws IOException;

	abstract ByteArrayOutputStream checkFinalize(ByteArrayOutputStream data) throws IOException;

	abstract String getCharsetName();

	@Override
	public boolean printCheck(final Activity activity, final Check check) throws IOException
	{
		// Without an open socket this returns false and makes no attempt to connect, so callers
		// connect through isConnected first.
		if (socket == null)
			return false;

		// Old checks arrive as prepared printer bytes and skip the layout below.
		final byte[] data = check.isOldCheck() ? check.getDataForPrinter() : getCheckData(check);
		final OutputStream out = socket.getOutputStream();
		out.write(data);
		out.flush();
		return true;
	}

	private byte[] getCheckData(final Check check) throws IOException
	{
		// The check's own charset is used unless the check asks for the printer's default.
		final String charsetName = check.isUseDefaultCharset() ? getCharsetName() : check.getCharsetName();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		checkInitionalize(data);

		for (Check.CheckLine line : check.lines)
		{
			checkSetFontSize(data, line.fontSize);
			checkSetAlignment(data, line.align);

			// Separator lines fill the font's line width. Lines without a value print their text
			// as it is. Otherwise textValueToString lays out text and value, given the line width
			// and the text width for that font.
			final String text;
			if (line.separator)
				text = line.getSeparatorLine(getLineLength(line.fontSize));
			else if (line.value.isEmpty())
				text = line.text;
			else
				text = Check.textValueToString(line, getLineLength(line.fontSize), getTextLength(line.fontSize), false);

			data.write(text.getBytes(charsetName));
			checkAddLineBreak(data);
		}

		// Two extra line breaks follow the last line. checkFinalize returns the stream that is
		// actually sent.
		checkAddLineBreak(data);
		checkAddLineBreak(data);
		return checkFinalize(data).toByteArray();
	}
}
