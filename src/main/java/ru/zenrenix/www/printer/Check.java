/*
 * Models a receipt to be printed, built in one of two ways. In raw mode, addData appends to a bill
 * string that getDataForPrinter or getStringForPrinter turns into bytes or text: plain text is
 * encoded with charsetName, while a bill starting with '#' is read as three-character hex groups,
 * one byte per group. In line mode, setFontSize and setAlign set a current style that addText and
 * breakLine copy into each new CheckLine, addValue attaches a right-hand value to the last line,
 * and textValueToString lays a line out to a fixed width. addData sets isOldCheck, and addText and
 * breakLine clear it.
 */
package ru.zenrenix.www.printer;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatCodePointException;
import java.util.Locale;

import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class Check implements Serializable {

    enum Align {
        Center, Right, Left
    }

    enum FontSize {
        Small, Medium, Large
    }

    /**
     * One printed row. It holds text on the left, an optional value pushed to the right, and the
     * style that was current when the row was added. For separator rows, text holds only the fill
     * character.
     */
    public class CheckLine implements Serializable {
        String text = "";
        String value = "";
        Align align = Align.Left;
        FontSize fontSize = FontSize.Medium;
        boolean separator = false;

        /**
         * Repeats the first character of text size times. For example, text "-" with size 5 gives
         * "-----". text must not be empty, which addSeparatorLine ensures.
         */
        String getSeparatorLine(int size) {
            char[] chars = new char[size];
            Arrays.fill(chars, text.charAt(0));
            return new String(chars);
        }
    }

    private boolean isOldCheck = false;
    private boolean isFiscal = true;
    private DriverInfo driverInfo;
    ArrayList<CheckLine> lines = new ArrayList<>();
    /**
     * Current style, copied into each new line. Changing it does not restyle lines already added.
     */
    private FontSize lastFontSize = FontSize.Medium;
    private Align lastAlign = Align.Left;
    String qrText = "";
    String phone = "";
    String email = "";
    private String bill = "";
    double totalSum = 0;
    double cashSum;
    double bankCardSum;
    private String vat = "A";
    /**
     * Encoding used for the raw bill and for getTotalSumStr. useDefaultCharset stays true until
     * setCharsetName is called.
     */
    private String charsetName = "windows-1251";
    private boolean useDefaultCharset = true;

    public Check(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public boolean isOldCheck() {
        return isOldCheck;
    }

    public boolean isFiscal() {
        return isFiscal;
    }

    public void setFiscal(boolean isFiscal) {
        this.isFiscal = isFiscal;
    }

    DriverInfo getDriverInfo() {
        return driverInfo;
    }

    String getBill() {
        return bill;
    }

    /**
     * Appends rather than replaces, so a bill can arrive in several pieces. The '#' test later
     * looks only at the start of the whole accumulated string.
     */
    public void addData(String data) {
        isOldCheck = true;
        bill += data;
    }

    String getCharsetName() {
        return charsetName;
    }

    boolean isUseDefaultCharset() {
        return useDefaultCharset;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
        useDefaultCharset = false;
    }

    String getVAT() {
        return vat;
    }

    public void setVAT(String vat) {
        this.vat = vat;
    }

    /**
     * The float argument is widened to the double field.
     */
    public void setTotalSum(final float totalSum) {
        this.totalSum = totalSum;
    }

    public void setCashSum(double cashSum) {
        this.cashSum = cashSum;
    }

    public void setBankCardSum(double bankCardSum) {
        this.bankCardSum = bankCardSum;
    }

    String getTotalSumStr() {
        // Locale.ENGLISH forces a dot as the decimal separator whatever the device locale. For
        // example, 1234.5 becomes "1234.50".
        return decodeUtf8ToCharsetName(String.format(Locale.ENGLISH, "%.2f", totalSum));
    }

    byte[] getDataForPrinter() throws IllegalFormatCodePointException, UnsupportedEncodingException, NullPointerException {
        // An empty bill is reported as NullPointerException, so callers must catch it along with
        // the declared encoding errors.
        if (Utils.isEmpty(bill)) {
            throw new NullPointerException();
        }
        // A bill that does not start with '#' is plain text. A hex bill must have a length
        // divisible by three: "#41#42" (6 characters) decodes to two bytes, while 7 characters
        // raise IllegalArgumentException.
        if (bill.indexOf("#") != 0) {
            return bill.getBytes(charsetName);
        }
        if (bill.length() % 3 != 0) {
            throw new IllegalArgumentException();
        }
        return decodeCheckToData(bill);
    }

    String getStringForPrinter() throws IllegalFormatCodePointException, UnsupportedEncodingException, NullPointerException {
        if (Utils.isEmpty(bill)) {
            throw new NullPointerException();
        }
        if (bill.indexOf("#") != 0) {
            return new String(bill.getBytes(charsetName), charsetName);
        }
        if (bill.length() % 3 != 0) {
            throw new IllegalArgumentException();
        }
        return decodeCheckToStr(bill);
    }

    public void setQrText(final String text) {
        qrText = text;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    /**
     * "0" selects Small and "1" selects Medium. Any other string selects Large. A null size
     * throws.
     */
    public void setFontSize(final String size) {
        if (size.equals("0")) {
            lastFontSize = FontSize.Small;
        } else if (size.equals("1")) {
            lastFontSize = FontSize.Medium;
        } else {
            lastFontSize = FontSize.Large;
        }
    }

    /**
     * "-1" selects Left and "0" selects Center. Any other string selects Right.
     */
    public void setAlign(final String align) {
        if (align.equals("-1")) {
            lastAlign = Align.Left;
        } else if (align.equals("0")) {
            lastAlign = Align.Center;
        } else {
            lastAlign = Align.Right;
        }
    }

    /**
     * Adds an empty row styled with the current settings, giving a blank line. Unlike addText, it
     * is not skipped for empty text.
     */
    public void breakLine() {
        isOldCheck = false;
        CheckLine line = new CheckLine();
        line.text = "";
        line.fontSize = lastFontSize;
        line.align = lastAlign;
        line.separator = false;
        lines.add(line);
    }

    public void addText(final String text) {
        isOldCheck = false;
        // Empty text adds nothing, so a following addValue attaches to the previous line instead.
        if (!text.isEmpty()) {
            CheckLine line = new CheckLine();
            line.text = text;
            line.fontSize = lastFontSize;
            line.align = lastAlign;
            line.separator = false;
            lines.add(line);
        }
    }

    /**
     * Sets the value of the most recently added line, replacing any earlier value. It does nothing
     * when there are no lines yet or the value is empty.
     */
    public void addValue(final String value) {
        if (!value.isEmpty()) {
            if (!lines.isEmpty()) {
                CheckLine line = lines.get(lines.size() - 1);
                line.value = value;
            }
        }
    }

    /**
     * numOfChar is the row width and numOfPos the longest text chunk. Trace for text "Milk", value
     * "12.00", numOfChar 20, numOfPos 15: "Milk " is written, deltaValue = 20 - 5 = 15, 10 spaces
     * follow, then "12.00", so the value ends at column 20. When text is empty, the value gets two
     * leading spaces and the full width.
     */
    public static String textValueToString(CheckLine line, int numOfChar, int numOfPos, boolean releaseLine) {
        StringBuilder result = new StringBuilder();
        String text = line.text;
        String value = line.value;
        boolean emptyText = line.text.isEmpty();
        int lengthText = 0;

        while (!text.isEmpty() || !value.isEmpty()) {
            if (!text.isEmpty()) {
                if (text.length() <= numOfPos) {
                    result.append(text);
                    lengthText = text.length();
                    text = "";
                } else {
                    result.append(text.substring(0, numOfPos));
                    lengthText = numOfPos;
                    text = text.substring(numOfPos + 1, text.length());
                }
                result.append(" ");
            }

            boolean flagEndLine = true;
            if (!value.isEmpty()) {
                int deltaValue = numOfChar;
                if (!emptyText) {
                    deltaValue -= lengthText + 1;
                } else {
                    value = "  " + value;
                }

                if (value.length() <= deltaValue) {
                    // i starts at length + 1, so exactly deltaValue - length spaces are written,
                    // which right-aligns the value.
                    for (int i = value.length() + 1; i <= deltaValue; i++) {
                        result.append(" ");
                    }
                    result.append(value);
                    value = "";
                } else {
                    if (!emptyText) {
                        result.append("\r\n");
                    }
                    result.append(value.substring(0, deltaValue));
                    value = value.substring(deltaValue, value.length());

                    result.append("\r\n");
                    flagEndLine = false;
                }
            }
            // releaseLine decides whether a finished row ends with CRLF. The wrapped-value branch
            // writes its own break and clears flagEndLine.
            if(flagEndLine && releaseLine)
                result.append("\r\n");
         }
        return result.toString();
    }

    /**
     * Keeps only the first character of text as the fill. A separator takes no style from
     * setFontSize or setAlign and keeps CheckLine's defaults.
     */
    public void addSeparatorLine(final String text) {
        if (!text.isEmpty()) {
            CheckLine line = new CheckLine();
            line.text = text.substring(0,1);
            line.separator = true;
            lines.add(line);
        }
    }

    /**
     * Each group, such as "#1F", becomes "0x1F" and is parsed by Integer.decode into one byte. Any
     * parse failure makes the whole decode fail with UnsupportedEncodingException, and the
     * original exception is discarded.
     */
    private byte[] decodeCheckToData(final String str) throws UnsupportedEncodingException {
        try {
            byte[] buffer = new byte[str.length() / 3];
            for (int i = 0, bufferPos = 0; i < str.length(); i += 3) {
                String value = str.substring(i, i + 3);
                Integer code = Integer.decode(value.replaceAll("#", "0x"));
                if (code > 0xff) {
                    Logger.error("ALARM Code " + code + " i = " + i);
                    continue;
                }
                buffer[bufferPos++] = code.byteValue();
            }
            return buffer;
        } catch (Exception e) {
            throw new UnsupportedEncodingException();
        }
    }

    /**
     * Decodes the bytes with charsetName. Any failure is logged and rethrown wrapped in
     * IllegalArgumentException.
     */
    private String decodeCheckToStr(final String str) {
        try {
            byte[] buffer = decodeCheckToData(str);
            return new String(buffer, charsetName);
        } catch (Exception e) {
            Logger.error(e);
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * If charsetName is not supported, the error is logged and the input is returned unchanged.
     */
    private String decodeUtf8ToCharsetName(final String str) {
        try {
            return new String(str.getBytes(charsetName), charsetName);
        } catch (Exception e) {
            Logger.error(e);
        }
        return str;
    }
}
