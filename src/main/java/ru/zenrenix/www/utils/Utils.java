/*
 * Static helpers shared across the app: little-endian byte decoding, date and time conversion and
 * formatting, tolerant string parsing, file and serialized-object storage in app-private files,
 * geographic distance and polygon tests, dotted version comparison, button theming, and market
 * intents. Most int timestamps here are local wall-clock seconds, not true epoch seconds:
 * unixTime2Date and date2UnixTime convert in opposite directions, and other date helpers pass
 * through them. saveDatFile and loadDatFile both pass text through XorString with the same key, so
 * reading undoes writing. The class keeps no mutable state; context-free methods reach the
 * application through Core.getApplication() and read settings from Preferences.
 */
package ru.zenrenix.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.TMDriverApplication;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.TMDriverClasses;

public class Utils {
    /**
     * Reads four bytes at offset as a little-endian int, lowest byte first; for example {0x01,
     * 0x02, 0x00, 0x00} gives 0x0201 = 513. Each byte is masked with 0xFF so a negative byte does
     * not sign-extend into the higher bits. offset + 3 must lie inside the array, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    @SuppressWarnings("unused")
    public static int ByteaToInt(byte[] ByteA, int offset) {
        int i = 0;
        i |= (ByteA[offset + 3] & 0xFF) << 24;
        i |= (ByteA[offset + 2] & 0xFF) << 16;
        i |= (ByteA[offset + 1] & 0xFF) << 8;
        i |= (ByteA[offset] & 0xFF);
        return i;
    }

    /**
     * Little-endian 16-bit read: {0xFF, 0x7F} gives 32767 and {0x00, 0x80} gives -32768, because
     * the final cast to short restores the sign from bit 15.
     */
    public static short ByteaToShort(byte[] ByteA, int offset) {
        int i = 0;
        i |= (ByteA[offset + 1] & 0xFF) << 8;
        i |= (ByteA[offset] & 0xFF);
        return (short) i;
    }

    /**
     * Builds the four little-endian bytes into raw IEEE-754 bits, then reinterprets them as a
     * float; for example {0x00, 0x00, 0x80, 0x3F} gives the bits 0x3F800000, which is 1.0f. The
     * shift amount i << 3 is i * 8.
     */
    public static float ByteaToFloat(byte[] ByteA, int offset) {
        int l = 0;
        for (int i = 3; i >= 0; i--) {
            l |= (long) (ByteA[offset + i] & 0xFF) << (i << 3);
        }
        return Float.intBitsToFloat((int) l);
    }

    /**
     * Same scheme as ByteaToFloat over eight bytes; {0, 0, 0, 0, 0, 0, 0xF0, 0x3F} decodes to 1.0.
     * offset + 7 must be inside the array.
     */
    public static Double ByteaToDouble(byte[] ByteA, int offset) {
        long l = 0;
        for (int i = 7; i >= 0; i--) {
            // Masking with the long literal 0xFFL keeps the value a long, so shifts of up to 56
            // bits do not wrap the way a 32-bit int shift would.
            l |= (ByteA[offset + i] & 0xFFL) << (i << 3);
        }
        return Double.longBitsToDouble(l);
    }

    /**
     * Decodes len bytes starting at offset with the named charset. An unsupported charset name is
     * logged and the initial fixed string is returned instead of throwing.
     */
    public static String ByteaToString(byte[] ByteArr, int offset, int len, String encoding) {
        String s = "";
        try {
            s = new String(ByteArr, offset, len, encoding);
            // An extra replaceAll pass runs only for one specific combination of the encoding
            // argument and the language preference; other combinations return the decoded text
            // unchanged.
            if (encoding.equals("") && Preferences.getLang().equals("")) {
                s = s.replaceAll("", "").replaceAll("", "");
            }
        } catch (UnsupportedEncodingException e) {
            Logger.error(e);
        }
        return s;
    }

    /**
     * Returns strDefault when s equals the literal it is compared with, otherwise s itself; a null
     * s throws NullPointerException.
     */
    static String StrDef(String s, String strDefault) {
        if (s.equals(""))
            return strDefault;
        else
            return s;
    }

    /**
     * XORs each character with the key character at the same position, cycling through the key.
     * For a three-character source and a two-character key, key indexes 0, 1, 0 are used. Applying
     * the method twice with the same key restores the input, which the save/load pair of dat files
     * relies on. An empty source or key returns the source unchanged.
     */
    public static String XorString(String StrSource, String strPass) {
        if ((StrSource.length() > 0) && (strPass.length() > 0)) {
            StringBuilder SourceBuilder = new StringBuilder(StrSource.length());
            int passOffset = 0;
            char chTemp;
            for (int i = 0; i < StrSource.length(); i++) {
                chTemp = (char) (StrSource.charAt(i) ^ strPass.charAt(passOffset));
                SourceBuilder.append(chTemp);
                passOffset++;
                // Wrapping the key index back to 0 lets a key shorter than the source repeat.
                if (passOffset == strPass.length())
                    passOffset = 0;
            }
            return SourceBuilder.toString();
        }
        return StrSource;
    }

    public static int round(float value) {
        // округление в большую сторону
        // в Java округление производится в меньшую сторону
        float r = value * 10;
        r = (r - (int) r) >= 0.5 ? r + 1 : r;

        // Worked values: 2.96 gives r = 29.6, the fraction 0.6 >= 0.5 bumps it to 30.6, (int)
        // gives 30, and integer division by 10 gives 3. With 2.46, r = 24.6 becomes 25.6, then 25,
        // then 2. Rounding is decided at the first decimal and the result is a whole number.
        return (int) r / 10;
    }

    /**
     * Rounds to `digits` decimal places by scaling, adding 1 when the fraction is at least one
     * half, truncating, and scaling back. For digits 2 and value 1.235, the scaled value 123.5
     * becomes 124.5, is truncated to 124, and 124 / 100 gives 1.24. Negative digits round to tens,
     * hundreds and so on instead.
     */
    public static float RoundSumm(float value, int digits) {
        float toDigit = 10;
        float round;

        if (digits >= 0) {
            // The factor starts at 10 and the loop runs digits - 1 times, so digits 0 and 1 both
            // scale by 10, and digits 3 scales by 1000.
            for (int i = 1; i < digits; i++) {
                toDigit *= 10;
            }
            round = value * toDigit;
            round = (round - (int) round) >= 0.5f
                    ? round + 1
                    : round;

            return (int) round / toDigit;
        } else {
            // For digits = -2 the divisor is 100, so 1234 becomes 12.34, rounds to 12, and returns
            // 1200.
            int toDigit2 = (int) Math.pow(10.0f, (float) -digits);
            return Math.round(value / toDigit2) * toDigit2;
        }
    }

    // конвертация содержимого тэга в xml
    public static String textToXml(String text) {
        // Escapes XML text content character by character. Each of '<', '>', '&' and the double
        // quote is replaced by a fixed string, the quote becoming &quot;, and every other
        // character is copied as is. Null or empty input returns the fixed fallback string.
        if (text != null && text.length() > 0) {
            StringBuilder retValBld = new StringBuilder();
            char cText;

            for (int i = 0; i < text.length(); i++) {
                cText = text.charAt(i);

                if (cText == '<')
                    retValBld.append("");
                else if (cText == '>')
                    retValBld.append("");
                else if (cText == '&')
                    retValBld.append("");
                else if (cText == '"')
                    retValBld.append("&quot;");
                else
                    retValBld.append(cText);
            }
            return retValBld.toString();
        } else {
            return "";
        }
    }

    // строку для отображения даты и времени из UnixTime
    public static String unixDateTime2TextWithOutTimeZone(Context context, long unixTime1970) {
        // Unlike the int overloads, this treats its argument as true epoch seconds and skips
        // unixTime2Date, so the output is the real instant in the device's zone. The long multiply
        // avoids int overflow.
        Date time = new Date(unixTime1970 * 1000L);
        java.text.DateFormat tf = android.text.format.DateFormat.getTimeFormat(context);
        java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(context);
        return (df.format(time) + " " + tf.format(time));
    }

    public static String unixDateTime2Text(int unixTime1970) {
        // Convenience overload that formats with the application context obtained from Core.
        return unixDateTime2Text(Core.getApplication(), unixTime1970);
    }

    public static String unixDateTime2Text(Context context, int unixTime1970) {
        // The int is decoded through unixTime2Date, so the formatted clock shows the wall time
        // encoded in the value whatever the device zone is. The output is the locale date, a
        // space, and the locale time.
        Date time = unixTime2Date(unixTime1970);
        java.text.DateFormat tf = android.text.format.DateFormat.getTimeFormat(context);
        java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(context);
        return (df.format(time) + " " + tf.format(time));
    }

    public static String unixDateTime2Text(Context context, int unixTime1970, int timeZone) {
        // Builds the separator between date and time: 3 gives " (+3) ", -2 gives " (-2) ", and 0
        // leaves a single space. The number is only a label; the time itself is not shifted by it.
        String sign = " ";
        if (timeZone != 0) {
            sign = sign + (timeZone > 0 ? "(+" : "(-");
            sign = sign + String.format(Locale.ENGLISH, "%d) ", Math.abs(timeZone));
        }
        Date time = unixTime2Date(unixTime1970);
        java.text.DateFormat tf = android.text.format.DateFormat.getTimeFormat(context);
        java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(context);
        return (df.format(time) + sign + tf.format(time));
    }

    /**
     * Formats an already-built Date as locale date plus locale time, without any wall-clock
     * conversion.
     */
    public static String unixDateTime2Text(Context context, Date time) {
        java.text.DateFormat tf = android.text.format.DateFormat.getTimeFormat(context);
        java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(context);
        return (df.format(time) + " " + tf.format(time));
    }

    /**
     * Time-of-day only, using the device's 12/24-hour setting, from a wall-clock int decoded
     * through unixTime2Date.
     */
    public static String time2Text(Context context, int secondsAfter1970) {
        java.text.DateFormat df = android.text.format.DateFormat.getTimeFormat(context);
        Date date = Utils.unixTime2Date(secondsAfter1970);
        return df.format(date);
    }

    public static String time2Text(Context context, Date date) {
        java.text.DateFormat df = android.text.format.DateFormat.getTimeFormat(context);
        return df.format(date);
    }

    /**
     * Date-only form of the wall-clock int; delegates to the Date overload below.
     */
    public static String unixDate2Text(Context context, int unixTime1970) {
        Date date = unixTime2Date(unixTime1970);
        return unixDate2Text(context, date);
    }

    public static String unixDate2TextMonthAndDay(Context context, int unixTime1970) {
        Date date = unixTime2Date(unixTime1970);
        // The flags request a numeric date without the year, so only month and day appear in the
        // locale's order.
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
    }

    public static String unixDate2Text(Context context, Date date) {
        java.text.DateFormat df = android.text.format.DateFormat.getDateFormat(context);
        return df.format(date);
    }

    /**
     * Both values are decoded with unixTime2Date and compared on the Calendar DAY_OF_YEAR field
     * alone; the year field is not compared.
     */
    public static boolean checkEqualseDate(int firstDate, int secondeDate) {
        Calendar cFirstDate = Calendar.getInstance();
        cFirstDate.setTime(unixTime2Date(firstDate));

        Calendar cSecondDate = Calendar.getInstance();
        cSecondDate.setTime(unixTime2Date(secondeDate));

        if (cFirstDate.get(Calendar.DAY_OF_YEAR) == cSecondDate.get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Decodes a wall-clock int into a Date whose local rendering shows that wall time. Starting
     * from epoch 0, getTimezoneOffset gives minutes that are negative east of UTC: in UTC+3 it is
     * -180, so 0 becomes epoch -10800 s, which prints locally as 00:00 on the first day of 1970.
     * date2UnixTime is the inverse.
     */
    public static Date unixTime2Date(int unixTime) {
        Date time = new Date(0);
        // The offset is read once, from the Date at epoch 0, and applied to every input value.
        int offset = time.getTimezoneOffset();
        time.setSeconds(unixTime + offset * 60);
        return time;
    }

    /**
     * Parses an ISO-like local timestamp without zone, in the device's default zone, then encodes
     * it as wall-clock seconds. Any text after the seconds field is ignored by
     * SimpleDateFormat.parse. A parse failure is logged and returns 0.
     */
    public static int strIso2UnixTime(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date;
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            Logger.error(e);
            return 0;
        }
        return date2UnixTime(date);
    }

    /**
     * Month uses Calendar's zero-based numbering (0 = January). The result is midnight of that day
     * in the device zone, encoded by date2UnixTime.
     */
    public static int yearMonthDay2UnixTime(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond fields, which would otherwise
        // keep the current time of day.
        cal.clear();
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.DAY_OF_MONTH, day);

        Date time = cal.getTime();
        return date2UnixTime(time);
    }

    /**
     * Encodes a Date as local wall-clock seconds by subtracting the zone offset of that date: in
     * UTC+3 local midnight on the first day of 1970 is epoch -10800 s, and -10800 - (-180 * 60)
     * gives 0. Values past the int range wrap when the Long is narrowed with intValue().
     */
    public static int date2UnixTime(Date date) {
        int offset = date.getTimezoneOffset();
        Long millis = (date.getTime() / 1000L - offset * 60);
        return millis.intValue();
    }

    /**
     * Returns the current total offset from UTC in milliseconds, base zone plus daylight saving;
     * UTC+3 without DST gives 10800000.
     */
    public static int getTimeZoneOffset() {
        Calendar cal_now = Calendar.getInstance();
        int zone = cal_now.get(Calendar.ZONE_OFFSET);
        int dst = cal_now.get(Calendar.DST_OFFSET);
        int iTimeZoneOffset = zone + dst;
        return iTimeZoneOffset;
    }

    /**
     * Formats a duration as H:MM:SS, with hours not capped at 24. For 3725, hour = 1, tmp = 125,
     * min = 2 and sec = 5 give "1:02:05"; -3725 gives "-1:02:05" because the sign is handled
     * separately from the absolute value.
     */
    public static String sec2String(long second) {
        // Часы, минуты и секунды нашего образца
        long M = 60; // В минуте 60 секунд
        long H = M * M; // В одном часе 3600 секунд
        // Получаем остаток деления времени, переданного в секундах, на число секунд в часе
        long tmp = Math.abs(second) % H;
        long hour = Math.abs(second) / H;
        // Получаем остаток от предыдущей операции и делим на число секунд в минуте
        long min = tmp / M;
        // Оставшиеся секунды просто получаем от остатка деления
        long sec = tmp % M;

        String result;
        if (second < 0) {
            result = String.format(Locale.ENGLISH, "-%d:%02d:%02d", hour, min, sec);
        } else {
            result = String.format(Locale.ENGLISH, "%d:%02d:%02d", hour, min, sec);
        }
        return result;
    }

    /**
     * Like the long overload, but the hour part is left out when it is zero: 125 gives "02:05",
     * 3725 gives "1:02:05", and -125 gives "-02:05".
     */
    public static String sec2String(int arrivalTimeInt) {
        StringBuilder arrivalTime = new StringBuilder();
        try {
            int H = 3600;
            int M = 60;
            int s = Math.abs(arrivalTimeInt) % M;
            int m = ((Math.abs(arrivalTimeInt) % H) / M);
            int h = (Math.abs(arrivalTimeInt) / H);
            String signStr = "";
            if (arrivalTimeInt < 0) {
                signStr = "-";
            }
            if (h != 0) {
                arrivalTime.append(String.format(Locale.ENGLISH, "%d:", h));
            }
            arrivalTime.append(String.format(Locale.ENGLISH, "%02d:%02d", m, s));
            return (signStr + arrivalTime.toString());
        } catch (NullPointerException e) {
            Logger.error(e);
            return arrivalTime.toString();
        }
    }

    /**
     * Produces "<h> <hour label> <m> <min label>" from localized resources; the hour part is left
     * out when it is zero. The sign is discarded. With roundUp, any leftover seconds raise the
     * minutes: 3661 gives 1 hour and 2 minutes, but only 1 minute without roundUp.
     */
    public static String sec2HhMm(Context context, int arrivalTimeInt, boolean roundUp) {
        StringBuilder arrivalTime = new StringBuilder();
        try {
            int H = 3600;
            int M = 60;
            int m = 0;
            int h = (Math.abs(arrivalTimeInt) / H);
            if (roundUp) {
                m = (int) Math.ceil((Math.abs(arrivalTimeInt) % H) / (double) M);
            } else {
                m = ((Math.abs(arrivalTimeInt) % H) / M);
            }
            if (h != 0) {
                arrivalTime.append(String.format(Locale.ENGLISH, "%d %s ", h, context.getString(R.string.s_hour)));
            }
            arrivalTime.append(String.format(Locale.ENGLISH, "%d %s", m, context.getString(R.string.s_min)));
            return (arrivalTime.toString());
        } catch (NullPointerException e) {
            Logger.error(e);
            return arrivalTime.toString();
        }
    }

    /**
     * Polynomial hash like String.hashCode, except each char is first narrowed to a signed byte.
     * "ab" gives 97 * 31 + 98 = 3105, and a character above 0x7F adds only its low byte, taken as
     * signed. Int overflow wraps silently.
     */
    @SuppressWarnings("unused")
    public static int hashString(String s) {
        int b = 0;
        int p = s.length() - 1;
        for (int i = 0; i < s.length(); i++) {
            b += (byte) s.charAt(i) * pow(31, p);
            p--;
        }
        return b;
    }

    /**
     * Integer power by recursion: b == 1 returns a, and b <= 0 returns 1. The base is cast to int
     * at each step, so the product wraps on overflow.
     */
    private static int pow(double a, int b) {
        if (b <= 1)
            return (b == 1) ? (int) a : 1;
        else
            return (int) a * pow(a, b - 1);
    }

    /**
     * Both null and non-numeric text raise NumberFormatException in Integer.parseInt, so both
     * return defaultVal.
     */
    public static int str2Int(String str, int defaultVal) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    public static float str2Float(String str, float defaultVal) {
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    public static double str2Double(String str, double defaultVal) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return defaultVal;
        }
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, and false for anything
     * else, null included.
     */
    public static boolean str2Bool(String str, boolean defaultVal) {
        try {
            return Boolean.parseBoolean(str);
        } catch (Exception e) {
            return defaultVal;
        }
    }

    /**
     * Builds the result character by character: each upper- and lower-case Cyrillic letter listed
     * maps to a fixed Latin replacement (for example Й to "JJ", й to "jj", the hard sign to a
     * double quote, the soft sign to an apostrophe). Every other character is copied unchanged.
     * String concatenation in the loop creates a new String per character.
     */
    public static String translitRusToEng(String s) {
        String eng = "";
        for (int i = 0; i < s.length(); i++) {
            char sym = s.charAt(i);

            switch (sym) {
                case 'А': // А
                    eng += "";
                    break;
                case 'Б': // Б
                    eng += "";
                    break;
                case 'В': // В
                    eng += "";
                    break;
                case 'Г': // Г
                    eng += "";
                    break;
                case 'Д': // Д
                    eng += "";
                    break;
                case 'Е': // Е
                    eng += "";
                    break;
                case 'Ё': // Ё
                    eng += "";
                    break;
                case 'Ж': // Ж
                    eng += "";
                    break;
                case 'З': // З
                    eng += "";
                    break;
                case 'И': // И
                    eng += "";
                    break;
                case 'Й': // Й
                    eng += "JJ";
                    break;
                case 'К': // К
                    eng += "";
                    break;
                case 'Л': // Л
                    eng += "";
                    break;
                case 'М': // М
                    eng += "";
                    break;
                case 'Н': // Н
                    eng += "";
                    break;
                case 'О': // О
                    eng += "";
                    break;
                case 'П': // П
                    eng += "";
                    break;
                case 'Р': // Р
                    eng += "";
                    break;
                case 'С': // С
                    eng += "";
                    break;
                case 'Т': // Т
                    eng += "";
                    break;
                case 'У': // У
                    eng += "";
                    break;
                case 'Ф': // Ф
                    eng += "";
                    break;
                case 'Х': // Х
                    eng += "";
                    break;
                case 'Ц': // Ц
                    eng += "";
                    break;
                case 'Ч': // Ч
                    eng += "";
                    break;
                case 'Ш': // Ш
                    eng += "";
                    break;
                case 'Щ': // Щ
                    eng += "";
                    break;
                case 'Ъ': // Ъ
                    eng += "\"";
                    break;
                case 'Ы': // Ы
                    eng += "";
                    break;
                case 'Ь': // Ь
                    eng += "'";
                    break;
                case 'Э': // Э
                    eng += "";
                    break;
                case 'Ю': // Ю
                    eng += "";
                    break;
                case 'Я': // Я
                    eng += "";
                    break;
                case 'а': // а
                    eng += "";
                    break;
                case 'б': // б
                    eng += "";
                    break;
                case 'в': // в
                    eng += "";
                    break;
                case 'г': // г
                    eng += "";
                    break;
                case 'д': // д
                    eng += "";
                    break;
                case 'е': // е
                    eng += "";
                    break;
                case 'ё': // ё
                    eng += "";
                    break;
                case 'ж': // ж
                    eng += "";
                    break;
                case 'з': // з
                    eng += "";
                    break;
                case 'и': // и
                    eng += "";
                    break;
                case 'й': // й
                    eng += "jj";
                    break;
                case 'к': // к
                    eng += "";
                    break;
                case 'л': // л
                    eng += "";
                    break;
                case 'м': // м
                    eng += "";
                    break;
                case 'н': // н
                    eng += "";
                    break;
                case 'о': // о
                    eng += "";
                    break;
                case 'п': // п
                    eng += "";
                    break;
                case 'р': // р
                    eng += "";
                    break;
                case 'с': // с
                    eng += "";
                    break;
                case 'т': // т
                    eng += "";
                    break;
                case 'у': // у
                    eng += "";
                    break;
                case 'ф': // ф
                    eng += "";
                    break;
                case 'х': // х
                    eng += "";
                    break;
                case 'ц': // ц
                    eng += "";
                    break;
                case 'ч': // ч
                    eng += "";
                    break;
                case 'ш': // ш
                    eng += "";
                    break;
                case 'щ': // щ
                    eng += "";
                    break;
                case 'ъ': // ъ
                    eng += "\"";
                    break;
                case 'ы': // ы
                    eng += "";
                    break;
                case 'ь': // ь
                    eng += "'";
                    break;
                case 'э': // э
                    eng += "";
                    break;
                case 'ю': // ю
                    eng += "";
                    break;
                case 'я': // я
                    eng += "";
                    break;
                default:
                    eng += sym;
                    break;
            }
        }
        return eng;
    }

    /**
     * Even-odd ray test: each polygon edge runs from vertex j, the previous one, to vertex i,
     * starting with the closing edge from the last vertex to the first. Each edge that straddles
     * the point's latitude and lies west of the point flips the result, so an odd count means
     * inside. An empty polygon skips the loop and returns false.
     */
    public static boolean isPointInPolygon(ArrayList<TMDriverClasses.MapPoint> polygon, Double latitude, Double longitude) {
        boolean result = false;
        int j = polygon.size() - 1;
        for (int i = 0; i < polygon.size(); i++) {
            // Edge going up in latitude. The half-open range [lower, upper) keeps a vertex shared
            // by two edges from being counted twice. The cross-product comparison is the point's
            // longitude tested against the edge's longitude at that latitude, multiplied through
            // by the positive latitude difference.
            if (polygon.get(i).lat < polygon.get(j).lat) {
                if (polygon.get(i).lat <= latitude && latitude < polygon.get(j).lat) {
                    if ((polygon.get(j).lat - polygon.get(i).lat) * (longitude - polygon.get(i).lon) > (polygon.get(j).lon - polygon.get(i).lon)
                            * (latitude - polygon.get(i).lat)) {
                        result = !result;
                    }
                }
            } else {
                // Edge going down in latitude: the latitude difference is negative, so the
                // comparison sign flips to keep the same west-of-point test. Edges with equal
                // latitudes at both ends match neither branch and are skipped.
                if (polygon.get(i).lat > polygon.get(j).lat) {
                    if (polygon.get(j).lat <= latitude && latitude < polygon.get(i).lat) {
                        if ((polygon.get(j).lat - polygon.get(i).lat) * (longitude - polygon.get(i).lon) < (polygon.get(j).lon - polygon.get(i).lon)
                                * (latitude - polygon.get(i).lat)) {
                            result = !result;
                        }
                    }
                }
            }
            // The current vertex becomes the start of the next edge.
            j = i;
        }
        return result;
    }

    /**
     * Hex-encodes bytes in lowercase, masking each with 0xFF so negative bytes come out as two hex
     * digits (-1 gives "ff"). One-digit results get the fixed prefix string before being appended.
     * Null input returns the fixed fallback string.
     */
    public static String exec2String(byte[] array) {
        if (array == null) return "";

        StringBuilder buf = new StringBuilder();
        for (byte b : array) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                // could use a for loop, but we're only dealing with a single byte
                hex = "" + hex;
            }
            buf.append(hex);
        }
        return buf.toString();
    }

    /**
     * Convert from a float value to a String value. In case if the parameter value is integer then the result is the string integer:
     * - 2.2 -> 2.2
     * - 3.0 -> 3
     * - 4.000 -> 4
     *
     * @param pValue The value which will be converted to string representation
     * @return String value of the float number
     */
    public static String convertFloatToString(final float pValue) {
        // For values outside the int range the cast saturates, so the equality check fails: 3e10f
        // goes to Float.toString and yields "3.0E10".
        final int iValue = (int) pValue;
        if (iValue == pValue) {
            return String.valueOf(iValue);
        } else {
            return Float.toString(pValue);
        }
    }

    /**
     * Это не совсем число.
     * Это целая часть версии, преобразованная к целому
     *
     * @param pNumber The string value from which the number will be from the letters
     * @return integer value of the float string.
     */
    private static int stringToNumber(final String pNumber) {
        // Removes all matches of the compiled pattern from the text, then parses what remains as
        // an int. Text that does not parse, including an empty remainder, prints the stack trace
        // and yields 0, so checkVersion treats such parts as 0.
        Pattern p = Pattern.compile("");
        int strToInt;

        try {
            strToInt = Integer.valueOf(p.matcher(pNumber).replaceAll(""));

        } catch (NumberFormatException e) {
            e.printStackTrace();
            strToInt = 0;
        }

        return strToInt;
    }

    /**
     * Упаковывает части версии, разделенные точками, в одно целое:
     * первая часть сдвигается на 16 бит, каждая следующая на 8 бит меньше.
     * Например, "1.3.0" -> 0x010300
     *
     * @param   pValue строка версии
     * @return  упакованное значение версии
     */
    @SuppressWarnings("unused")
    public static int stringVersionToHex(String pValue) {
        int count, sec = 0, result = 0;
        // Example number of points = 2
        for (int i = 0; i < pValue.length(); i++) {
            if (pValue.charAt(i) == '.')
                sec++;
        }

        count = sec + 1;
        String[] arrayStr = new String[count];


        // Splits on dots by cutting off each part and restarting the scan on the rest. For
        // "1.3.0", arrayStr gets "1", then the rest "3.0" gives "3", and the final "0" is stored
        // after the loop. Because i is reset to 0 and then incremented by the loop, the first
        // character of each rest is never tested for a dot.
        for (int i = 0, j = 0; i < pValue.length(); i++) {
            if (pValue.charAt(i) == '.') {
                arrayStr[j] = pValue.substring(0, i);
                i++; // Skip the point
                pValue = pValue.substring(i, pValue.length());
                i = 0;
                j++;
            }
        }

        arrayStr[sec] = pValue;

        for (int i = 0; i < count; i++) {
            // Each part is read as decimal and shifted left by 16, 8 and then 0 bits. Parts 1, 3
            // and 0 give 0x10000 + 0x300 + 0 = 0x010300.
            result += Integer.parseInt(Integer.toHexString(Integer.valueOf(arrayStr[i])), 16) << (16 - (i * 8));
        }

        return result;
    }

    // Чтение тега из DocElement, используется при обработке полученной от сервра информации (сначала формируем описание xml,
    // а потом - присваиваем значения полям классам в соответствии со считанными тегами
    public static String readElementByTag(Node docElement, String tag) {
        // Finds the first descendant with the given tag and returns the value of that element's
        // first child node, normally its text. A missing tag or an element with no children throws
        // inside the try, and the method logs and returns the fixed fallback. The cast to Element
        // happens before the try, so a node that is not an Element throws ClassCastException to
        // the caller.
        NodeList nlChild;
        String retVal;
        // Список дочерних
        nlChild = ((Element) docElement).getElementsByTagName(tag);
        try {
            retVal = nlChild.item(0).getChildNodes().item(0).getNodeValue();
        } catch (Exception e) {
            Logger.error("readElementByTag: " + tag + " == " + e.toString());
            retVal = "";
        }
        return retVal;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read, then closes the stream
     * and decodes with the platform default charset. Any exception is logged and the initial fixed
     * string is returned.
     */
    public static String convertStreamToString(InputStream in) {
        String retStr = "";
        try {
            byte[] byteArr = new byte[in.available()];
            in.read(byteArr);
            in.close();
            retStr = new String(byteArr);
        } catch (Exception e) {
            Logger.error("convertStreamToString: " + e.toString());
        }
        return retStr;
    }

    /**
     * Reads the file into one buffer sized by available(); try-with-resources closes the stream.
     * Any failure is logged and an empty array is returned.
     */
    public static byte[] fileToBytea(String filename) {
        try (FileInputStream fInput = new FileInputStream(filename)) {
            byte[] photo = new byte[fInput.available()];
            fInput.read(photo);
            return photo;
        } catch (Exception e) {
            Logger.error(e);
            return new byte[0];
        }
    }

    /**
     * File.delete reports failure by returning false; that result is not checked, so a missing
     * file is silently ignored.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void removeFile(String filename) {
        try {
            new File(filename).delete();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Creates or overwrites the file with the whole array; errors are logged, not thrown, so
     * callers cannot tell whether the write succeeded.
     */
    public static void byteToFile(String filename, byte[] byteArr) {
        try (FileOutputStream fOutput = new FileOutputStream(filename)) {
            fOutput.write(byteArr);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void copySharedFile(Uri oUri, Uri nUri) {
        try (InputStream nputStream = TMDriverApplication.getInstance().getContentResolver().openInputStream(oUri);
             OutputStream output = new FileOutputStream(nUri.getPath())) {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = nputStream.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Compares dotted versions part by part: returns 1 if ver1 is greater, 2 if ver2 is greater, 0
     * if equal, and -1 on any exception, such as an empty string rejected by getSubString. Tracing
     * "1.2" against "1.2.1": parts 1 and 2 match, then ver1 has no more dots (its index becomes 0)
     * while ver2 does (index 4), so the result is 2.
     */
    public static int checkVersion(final String ver1, final String ver2) {
        try {
            int previousIndexVer1 = 0;
            int previousIndexVer2 = 0;
            int num1, num2;

            do {
                num1 = stringToNumber(getSubString(ver1, previousIndexVer1, "."));
                num2 = stringToNumber(getSubString(ver2, previousIndexVer2, "."));

                if (num1 > num2) {
                    return 1; // ver1 > ver2
                }

                if (num1 < num2) {
                    return 2; // ver1 < ver2
                }

                // indexOf returns -1 when no dot follows, so adding 1 turns "no more parts" into
                // 0, which the checks below and the loop condition test for.
                previousIndexVer1 = ver1.indexOf(".", previousIndexVer1) + 1;
                previousIndexVer2 = ver2.indexOf(".", previousIndexVer2) + 1;

                // When one version runs out of parts first while all shared parts are equal, the
                // longer one counts as greater.
                if (previousIndexVer1 == 0 && previousIndexVer2 != 0) {
                    return 2; // ver2 содержит более глубокую версию
                }

                if (previousIndexVer2 == 0 && previousIndexVer1 != 0) {
                    return 1; // ver1 содержит более глубокую версию
                }

            } while (previousIndexVer1 != 0);

            return 0; // версии равны

        } catch (Exception e) {
            Logger.error("checkVersion: ver1 " + ver1 + "" + ver2 + " Errors: " + e.toString());
            return -1;
        }
    }

    /**
     * Launches the app for the given package if some activity answers a VIEW intent limited to
     * that package. Otherwise it opens that package's store page. Exceptions are logged.
     */
    public static void openAppOrMarket(final Activity activity, final String appPackage) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage(appPackage);

            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            } else {
                //Не получилось посидеть в программе. Значит лезем в маркет
                Utils.openMarket(activity, appPackage);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Looks up this app's own package name through the PackageManager and opens its store page.
     */
    public static void openMarket(final Activity activity) {
        try {
            String packageName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).packageName;
            Utils.openMarket(activity, packageName);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    private static void openMarket(final Activity activity, final String packageName) {
        try {
            String marketAddress = "market://details?id=%s";
            Uri openUri = Uri.parse(String.format(Locale.ENGLISH, marketAddress, packageName));

            Logger.info("openUri: " + openUri);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(openUri);
            activity.startActivity(intent);
        } catch (Exception e) {
            Core.showToast(R.string.connection_error);
            Logger.error(e);
        }
    }

    /**
     * Эта функция получает строку и, начиная с определенной позиции, "обрезает"
     * необходимое значение для дальнейшего преобразования в число.
     *
     * @param str    Строка с версией
     * @param offset Смещение, с которого начинаем поиск точки
     * @param symbol Разделитель; проверяется только на пустоту, ищется всегда точка
     * @return Строка версии
     * @throws IndexOutOfBoundsException если смещение за пределами строки или строка/разделитель пусты
     */
    private static String getSubString(String str, int offset, String symbol) throws IndexOutOfBoundsException {
        // Returns the text from offset up to, but not including, the next dot, or up to the end
        // when no dot follows: ("1.23.4", 2) gives "23". An offset equal to the length yields the
        // empty tail, which checkVersion's parser then turns into 0.
        if (offset > str.length() || str.equals("") || symbol.equals("")) {
            throw new IndexOutOfBoundsException("getSubString: There are no suitable options");
        }

        if (offset < 0) {
            return str;
        }

        try {
            int point = str.indexOf(".", offset);

            if (point != -1) {
                str = str.substring(offset, point);
            } else {
                str = str.substring(offset);
            }

            return str;

        } catch (Exception e) {
            Logger.error("getSubString: " + e.toString());
            return str;
        }
    }


    /**
     * An empty-looking filename raises FileNotFoundException, and a null context or text raises
     * NullPointerException; both checks run before any file is touched. The text is written to an
     * app-private file in MODE_PRIVATE, which replaces existing content. I/O errors after that
     * point are logged, not thrown.
     */
    public static void saveDatFile(Context context, String filename, StringBuilder xmlText) throws FileNotFoundException, NullPointerException {
        if (filename.equals("")) {
            throw new FileNotFoundException();
        }

        if (xmlText != null && context != null) {
            try {
                OutputStreamWriter osw = new OutputStreamWriter(context.openFileOutput(filename, Context.MODE_PRIVATE));
                try {
                    // The content is passed through XorString with a fixed key literal;
                    // loadDatFile applies the same call so the pair round-trips.
                    // OutputStreamWriter encodes with the platform default charset.
                    osw.write(XorString(xmlText.toString(), ""));
                } finally {
                    osw.close();
                }
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * Writes the object with Java serialization to an app-private file, replacing its content. Any
     * failure, including a non-serializable object graph, is only printed.
     */
    public static void saveFileBySerializable(final String filename, final Serializable serializable) {
        Context context = Core.getApplication();
        try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(context.openFileOutput(filename, Context.MODE_PRIVATE))) {
            objectOutputStream.writeObject(serializable);
        } catch (Throwable t) { t.printStackTrace(); }
    }

    /**
     * Returns the deserialized object, or null when the file is missing (logged as a warning) or
     * reading fails (stack trace printed). The caller must cast the result.
     */
    public static Object loadFileBySerializable(final String filename) {
        Context context = Core.getApplication();
        try (ObjectInputStream objectInputStream = new ObjectInputStream(context.openFileInput(filename))) {
            return objectInputStream.readObject();
        } catch (FileNotFoundException ex) { Logger.warning("FileNotFoundException: " + filename); }
        catch (Throwable t) { t.printStackTrace(); }
        return null;
    }

    /**
     * Returns true only when the file cannot be opened. Constructing ObjectInputStream reads the
     * stream header, so a file that exists but is not valid serialized data prints a trace and
     * still counts as existing (false).
     */
    public static boolean isSerializableFileNotExist(final String filename) {
        Context context = Core.getApplication();
        try {
            new ObjectInputStream(context.openFileInput(filename)).close();
            return false;
        } catch (FileNotFoundException ex) { return true; }
        catch (Throwable t) { t.printStackTrace(); }
        return false;
    }

    /**
     * Returns null for a null context and also when parsing fails (logged). openFileInput is
     * called outside the try, so a missing file throws FileNotFoundException to the caller.
     */
    public static Document loadDatFile(Context context, String filename) throws FileNotFoundException {
        String xmlText = "";

        // возвращаем null, если контекст не задан
        if (context == null) {
            return null;
        }

        Document dXMLData = null;
        InputStream in = context.openFileInput(filename);
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();

            xmlText = convertStreamToString(in);
            // Reverses the XorString applied by saveDatFile with the same key. getBytes then
            // re-encodes with the default charset for the XML parser.
            xmlText = XorString(xmlText, "");

            InputStream iStream = new ByteArrayInputStream(xmlText.getBytes());
            dXMLData = db.parse(iStream);
            iStream.close();
            in.close();
        } catch (Exception e) {
            Logger.error(e);
        }
        return dXMLData;
    }

    /**
     * Flat-earth approximation in kilometres: each longitude is multiplied by the cosine of its
     * own latitude, the difference is combined with the latitude difference as a Euclidean
     * distance in degrees, and that is converted to km. Two points one degree of latitude apart on
     * the same meridian give 1 degree, which is about 111.32 km.
     */
    public static double segmentLength(double lon1, double lat1, double lon2, double lat2) {
        double segLen = 0.0;

        try {
            segLen = Math.sqrt(
                    Math.pow((Math.cos((lat1 * Math.PI / 180)) * lon1 - Math.cos((lat2 * Math.PI / 180)) * lon2), 2)
                            + Math.pow((lat1 - lat2), 2)
            );
            // Converts degrees to kilometres along a circle of radius 6378137 m: multiply by the
            // radius and by pi / 180, then divide by 1000.
            segLen = segLen * 6378137 / 180 * Math.PI / 1000;
        } catch (Exception e) {
            Logger.error(e);
        }
        return segLen;
    }

    /**
     * Высчитывает длину сегмента между двух точек, учитывая кривизну поверхности.
     * При расчете для расстояния невлияющих на ETA следует использовать segmentLength.
     * В противном случае можно использовать как segmentLength, так и данную функцию.
     */
    public static double accurateCalcSegmentLength(double lon1, double lat1, double lon2, double lat2) {
        double segLen = 0.0;
        // The sphere radius here is in metres, so unlike segmentLength this method returns metres:
        // one degree along the equator gives about 111226.
        double R = 6372795;

        try {
            double fib1 = (lat1 * Math.PI / 180);
            double fib2 = (lat2 * Math.PI / 180);
            double lon1_new = (lon1 * Math.PI / 180);
            double lon2_new = (lon2 * Math.PI / 180);

            double cosFib1 = Math.cos(fib1);
            double cosFib2 = Math.cos(fib2);
            double sinFib1 = Math.sin(fib1);
            double sinFib2 = Math.sin(fib2);

            double delta_long = lon2_new - lon1_new;

            double cosDelta = Math.cos(delta_long);
            double sinDelta = Math.sin(delta_long);

            double segmentSecond = Math.sqrt(Math.pow((cosFib2 * sinDelta), 2) + Math.pow((cosFib1 * sinFib2 - sinFib1 * cosFib2 * cosDelta), 2));
            double segmentFirst = (sinFib1 * sinFib2 + cosFib1 * cosFib2 * cosDelta);

            // atan2 of the two terms gives the central angle in radians. It stays well conditioned
            // for both very short and nearly antipodal distances, where acos of the dot product
            // would lose precision.
            double result = Math.atan2(segmentSecond, segmentFirst);
            segLen = result * R;

        } catch (Exception e) {
            Logger.error(e);
        }
        return segLen;
    }

    /**
     * Multiplies kilometres by the local constant; the class field of the same name is not used
     * here.
     */
    public static double km2Mile(double dist) {
        final double KM_2_MILE = 0.621371;
        return dist * KM_2_MILE;
    }

    /**
     * Kilometres to feet through the local constant: 1 km gives 3280.84.
     */
    public static double km2Feet(double dist) {
        final double KM_2_FEET = 3280.84;
        return dist * KM_2_FEET;
    }

    /**
     * The cast truncates toward zero: 55.7558 gives 55755800, and -0.0000015 gives -1.5, which
     * becomes -1.
     */
    static int degreesToMicrodegrees(double deg) {
        final double MICRODEGREES_COEFF = 1e6;
        return (int) (deg * MICRODEGREES_COEFF);
    }

    /**
     * Combines two lowercase hex digits into one byte; "ff" gives (byte) 0xFF = -1. Uppercase
     * letters and non-hex characters count as 0 rather than raising an error.
     */
    public static byte hexChars2Byte(char ch1, char ch2) {
        int high = 0, low = 0;
        if (ch1 >= '0' && ch1 <= '9') {
            high = (ch1 - '0');
        } else if (ch1 >= 'a' && ch1 <= 'f') {
            high = (ch1 + 10 - 'a');
        }
        if (ch2 >= '0' && ch2 <= '9') {
            low = (ch2 - '0');
        } else if (ch2 >= 'a' && ch2 <= 'f') {
            low = (ch2 + 10 - 'a');
        }
        return (byte) (high << 4 | low);
    }

    public static boolean isEmpty(String str) {
        // null и строка из одних пробелов считаются пустыми
        return str == null || "".equals(str.trim());
    }

    /**
     * Reads the file at the URI's path in one read sized by available(), then returns getMD5Hash
     * of the bytes. Any failure is logged and the fixed fallback string is returned.
     */
    public static String getHash(Uri uri) {
        try(FileInputStream fInput = new FileInputStream(uri.getPath())) {
            byte[] photo = new byte[fInput.available()];
            fInput.read(photo);
            return getMD5Hash(photo);
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * Same as getHash, but closes the stream explicitly after reading.
     */
    public static String getSoundHash(Uri uri) {
        try {
            FileInputStream fInput = new FileInputStream(uri.getPath());
            byte[] photo = new byte[fInput.available()];
            fInput.read(photo);
            fInput.close();
            return getMD5Hash(photo);
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * Parses the string as a Uri, so only its path part is used to open the file.
     */
    public static String getSoundHash(String uri) {
        Uri mUri = Uri.parse(uri);
        return getSoundHash(mUri);
    }

    /**
     * Checks for the file under the "files" subdirectory of the app's data directory. Only
     * existence is tested; a directory with that name also counts.
     */
    public static boolean isExistFile(String fileName) {
        String path = Core.getApplication().getApplicationInfo().dataDir + "/files/" + fileName;
        File sound = new File(path);
        return sound.exists();
    }

    /**
     * Digests the whole body with the algorithm named in getInstance and hex-encodes each byte in
     * lowercase, padding one-digit values before appending. An unknown algorithm name or any other
     * failure is logged and the fixed fallback string is returned.
     */
    public static String getMD5Hash(byte[] body) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            md.update(body);
            byte[] mdbytes = md.digest();

            //convert the byte to hex format
            StringBuilder sb = new StringBuilder();
            for (byte mdbyte : mdbytes) {
                String hex = Integer.toHexString(0xff & mdbyte);
                while (hex.length() < 2) {
                    hex = "" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            Logger.error(e);
        }
        return "";
    }

    /**
     * Orders Integers in ascending natural order. Unboxing a null element throws
     * NullPointerException, which the sort helpers below catch.
     */
    private static Comparator<Integer> sortIntAscendingComparator = new Comparator<Integer>() {
        public int compare(Integer h1, Integer h2) {
            if (h1 < h2) {
                return -1;
            } else if (h1 > h2) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * Parses each string as an int, with unparseable text becoming 0, sorts ascending, and
     * converts back: ["10", "2", "x"] gives ["0", "2", "10"], and "007" comes back as "7". If
     * anything throws, the original list is returned unchanged.
     */
    public static ArrayList<String> sortDistance(ArrayList<String> input) {
        try {
            ArrayList<Integer> distance = new ArrayList<>();
            for (String item : input) {
                distance.add(str2Int(item, 0));
            }
            Collections.sort(distance, sortIntAscendingComparator);

            ArrayList<String> result = new ArrayList<>();
            for (Integer i : distance) {
                result.add(i.toString());
            }
            return result;
        } catch (Exception e) {
            Logger.error(e);
            return input;
        }
    }

    /**
     * Returns a new ascending array built through a boxed list; the input array is not modified,
     * and on failure the same input array is returned.
     */
    public static int[] sortInt(int[] input) {
        try {
            ArrayList<Integer> distance = new ArrayList<Integer>();

            for (int item : input) {
                distance.add(item);
            }

            Collections.sort(distance, sortIntAscendingComparator);
            int[] result = new int[distance.size()];

            for (int i = 0; i < distance.size(); i++) {
                result[i] = distance.get(i);
            }
            return result;
        } catch (Exception e) {
            Logger.error(e);
            return input;
        }
    }

    private static final int MIN_PHONE_NUMBER = 9;

    /**
     * Валидация номера телефона
     *
     * @param phone 1234567890
     * @return true or false
     */
    public static boolean isValidNumberPhone(final String phone) {
        // Parses the number with the language preference, upper-cased, as the default region for
        // numbers without a country code, then asks libphonenumber whether it is valid. A parse
        // failure is logged and yields false.
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            return phoneUtil.isValidNumber(phoneUtil.parse(phone, Preferences.getLang().toUpperCase()));
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Same as the three-argument form with additionalColor set to true, which picks the "simple"
     * background for colours outside the named cases.
     */
    public static void setButtonColor(View textView, final Enums.ButtonColorEnum id) {
        setButtonColor(textView, id, true);
    }

    /**
     * Sets text colour only on Button instances: green gets a fixed colour resource, and every
     * other value gets the day or night selector, chosen by the current theme preference.
     */
    private static void setTextButtonColor(View textView, Enums.ButtonColorEnum id) {
        switch (id) {
            case green:
                if (textView instanceof Button) {
                    ((Button) textView).setTextColor(Core.getApplication().getResources().getColor(R.color.c_btn_enable_day));
                }
                break;
            default:
                if (textView instanceof Button) {
                    ((Button) textView).setTextColor(Core.getApplication().getResources().getColorStateList(Preferences.isDayTheme() ? R.color.text_color_selector_day : R.color.text_color_selector_night));
                }
                break;
        }
    }

    @SuppressWarnings("deprecation")
    public static void setButtonColor(View textView, final Enums.ButtonColorEnum id, final boolean additionalColor) {
        // A null view is ignored. Text colour is set first, then a background selector is picked
        // by colour and by the day/night theme; red uses a single drawable for both themes.
        if (textView != null) {
            setTextButtonColor(textView, id);

            switch (id) {
                case green:
                    textView.setBackgroundDrawable(Core.getDrawable(Preferences.isDayTheme() ? R.drawable.sel_btn_green_day : R.drawable.sel_btn_green_night));
                    break;
                case yellow:
                    textView.setBackgroundDrawable(Core.getDrawable(Preferences.isDayTheme() ? R.drawable.sel_btn_yellow_day : R.drawable.sel_btn_yellow_night));
                    break;
                case blue:
                    textView.setBackgroundDrawable(Core.getDrawable(Preferences.isDayTheme() ? R.drawable.sel_btn_blue_day : R.drawable.sel_btn_blue_night));
                    break;
                case red:
                    textView.setBackgroundDrawable(Core.getDrawable(R.drawable.sel_btn_red));
                    break;
                default:
                    // For colours without their own case, additionalColor picks the "simple"
                    // selector; otherwise the plain button drawable is used.
                    if (additionalColor) {
                        textView.setBackgroundDrawable(Core.getDrawable(Preferences.isDayTheme() ? R.drawable.sel_btn_simple_day : R.drawable.sel_btn_simple_night));
                    } else {
                        textView.setBackgroundDrawable(Core.getDrawable(Preferences.isDayTheme() ? R.drawable.btn_day : R.drawable.btn_night));
                    }
                    break;
            }
        }
    }

    /**
     * Форматирует сумму и возвращает строку
     *
     * @param amount сумма
     * @return String сумма
     */
    public static String amnt2Str(float amount) {
        // Locale.ENGLISH fixes the decimal separator as a dot regardless of device locale; 3.456
        // gives "3.46".
        try {
            return String.format(Locale.ENGLISH, "%.2f", amount).trim();
        } catch (Exception e) {
            Logger.error(e);
            return "0.00";
        }
    }

    public static String flt2Str(float amount) {
        try {
            return String.format(Locale.ENGLISH, "%.1f", amount).trim();
        } catch (Exception e) {
            Logger.error(e);
            return "0.0";
        }
    }

    /**
     * The width 8 only pads with leading spaces, which trim() removes, so in effect only the
     * precision `length` matters: (3.14159, 3) gives "3.142". A negative length makes an invalid
     * format, which is caught and returns "0.0".
     */
    public static String flt2Str(float amount, int length) {
        try {
            return String.format(Locale.ENGLISH, "%8." + length + "f", amount).trim();
        } catch (Exception e) {
            Logger.error(e);
            return "0.0";
        }
    }

    /**
     * Converts each element with toString() in list order; a null element throws
     * NullPointerException.
     */
    public static String[] arrayListObjectToMassiv(ArrayList<?> arrayList) {
        String[] massiv = new String[arrayList.size()];
        for (int i = 0; i < massiv.length; i++) {
            massiv[i] = arrayList.get(i).toString();
        }

        return massiv;
    }

    /**
     * Reads an asset as UTF-8 line by line; the reader is closed in finally even when reading
     * fails, and an IOException leaves the text read so far.
     */
    public static String readAssetsTextFile(Context context, String file) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        String text;
        try {
            br = new BufferedReader(new InputStreamReader(context.getAssets().open(file), "UTF-8"));

            // do reading, usually loop until end of file reading
            while ((text = br.readLine()) != null) {
                // readLine strips line terminators and nothing is added back, so lines are joined
                // directly: "a\nb" becomes "ab".
                sb.append(text);
            }
        } catch (IOException e) {
            Logger.error(e);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Code 8 maps to "UTF-8"; every other code is passed as the argument to a fixed format
     * pattern.
     */
    public static String parseCodeToCharsetName(int registr) {
        if (registr == 8) {
            return "UTF-8";
        } else
            return String.format(Locale.ENGLISH, "", registr);
    }

    /**
     * Any counter text longer than two characters is shown as "99+": "5" and "42" stay, "123"
     * becomes "99+", and "-5" stays because it is only two characters.
     */
    public static String getBigCounterStr(String strCount) {
        String str;
        int len = strCount.length();
        if (len > 2) {
            str = "99+";
        } else {
            str = strCount;
        }
        return str;
    }

    public static int bool2Int(boolean t) {
        return t ? 1 : 0;
    }

    /**
     * Runs only when a map type is stored and the navigator is enabled; it targets the osmdroid
     * folder under the app's files directory.
     */
    public static void deleteMapTiles() {
        if (!Preferences.getString("mapType", "").isEmpty() && Preferences.isUseNavigator()) {
            deleteDir(Core.getApplication().getFilesDir().getAbsolutePath() + "//osmdroid//");
        }
    }

    /**
     * Acts only if a "tiles" subdirectory exists. It then runs an external command built by
     * putting a fixed prefix before the directory path. Runtime.exec starts the process without
     * waiting for it, so removal may still be running after the method returns, and a launch
     * failure is ignored.
     */
    private static void deleteDir(String dir) {
        File mapDir = new File(dir, "tiles");
        boolean eventExist = mapDir.exists();

        if (eventExist) {
            String mapDirPath = "" + dir;
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(mapDirPath);
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * For isSurcharge 0 a non-negative sum gives "+" and a negative one "-"; for 1 the signs are
     * reversed; any other value yields the initial fixed string. A null summ throws
     * NullPointerException when unboxed.
     */
    public static String getSignStr(int isSurcharge, Double summ) {

        String retStr = "";
        if (isSurcharge == 0) {
            if (summ >= 0) {
                retStr = "+";
            } else {
                retStr = "-";
            }
        } else if (isSurcharge == 1) {
            if (summ >= 0) {
                retStr = "-";
            } else {
                retStr = "+";
            }
        }

        return retStr;
    }


    /**
     * Converts the server's current time to local wall-clock seconds the same way date2UnixTime
     * does, then adds the server's hour offset: an offset of 2 adds 7200 seconds.
     */
    public static long getCurrentServerTimeWithDelta() {
        Date current = new Date(Core.getServerCurrentTimeMillis());
        return (current.getTime() / 1000L - current.getTimezoneOffset() * 60) + ServerSettings.getServerTimeOffset() * 60 * 60;
    }


    /**
     * Reformats a date from yyyy-MM-dd to dd.MM.yyyy. A null argument throws NullPointerException.
     * Text after the date is ignored by parse, and unparseable input is logged and leaves the
     * initial fixed string.
     */
    public static String getDateStrFromISO8601(String dateStr) {
        if (dateStr.equals("")) {
            return "";
        }

        SimpleDateFormat MyFormatDo = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat MyFormatOt = new SimpleDateFormat("yyyy-MM-dd");
        String reformattedStr = "";
        try {
            reformattedStr = MyFormatDo.format(MyFormatOt.parse(dateStr));
        } catch (ParseException e) {
            Logger.error(e);
        }
        return reformattedStr;
    }

    /**
     * Decodes the wall-clock int, formats it as dd.MM.yyyy, parses that back and reformats it as
     * yyyy-MM-dd, so the result is the local calendar date of the encoded time in ISO order. Zero
     * is not special-cased here, unlike getDateStrFromUnix.
     */
    public static String getISO8601DateFromUnix(int unixDate) {

        SimpleDateFormat MyFormatDo = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat MyFormatOt = new SimpleDateFormat("yyyy-MM-dd");
        String retDateStr = "";
        try {
            Date date = unixTime2Date(unixDate);
            String currentDateStr = MyFormatDo.format(new Date(date.getTime()));
            retDateStr = MyFormatOt.format(MyFormatDo.parse(currentDateStr));
        } catch (ParseException e) {
            Logger.error(e);
        }
        return retDateStr;

    }

    /**
     * Zero means "no date" and returns the initial fixed string; other values become dd.MM.yyyy of
     * the encoded wall time, and the parse-and-format round trip yields the same text.
     */
    public static String getDateStrFromUnix(int unixDate) {
        if (unixDate == 0) {
            return "";
        }

        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        String retDateStr = "";
        try {
            Date unixtDate2Date = unixTime2Date(unixDate);
            retDateStr = sdf.format(Objects.requireNonNull(sdf.parse(sdf.format(new Date(unixtDate2Date.getTime())))));
        } catch (ParseException e) {
            Logger.error(e);
        }

        return retDateStr;
    }

    /**
     * Validates a dd.MM.yyyy string typed into the DATE_MASK placeholder; an untouched mask is
     * rejected at once. Leftover underscores or a string that is too short make parsing throw, and
     * the catch turns that into false.
     */
    public static Boolean isCorrectDateFromMaskString(String inputString) {

        if (DATE_MASK.equals(inputString)) {
            return false;
        }

        Boolean isCorrect = true;
        try {
            // Fixed positions: day at 0-1, month at 3-4, year at 6-9; the characters between them
            // are not checked.
            int day = Integer.parseInt(inputString.substring(0, 2));
            int month = Integer.parseInt(inputString.substring(3, 5));
            int year = Integer.parseInt(inputString.substring(6, 10));

            if (month < 1 || month > 12 || year < 1900 || year > 2100) {
                return false;
            }

            // The Calendar is set to the given year and month so getActualMaximum reflects that
            // month's length, such as 29 for February in a leap year.
            Calendar mycal = Calendar.getInstance();
            mycal.set(Calendar.YEAR, year); // Even before set
            mycal.set(Calendar.MONTH, month - 1);  // 0-11 so 1 less
            int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (day > mycal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                return false;
            }

            // A final check turns the fields into seconds and rejects any result at or before
            // zero.
            if (Utils.yearMonthDay2UnixTime(year, month, day) <= 0) {
                isCorrect = false;
            }

        } catch (Exception e) {
            isCorrect = false;
        }

        return isCorrect;
    }


    /**
     * Placeholder text of the date input: two day, two month and four year positions separated by
     * dots.
     */
    private static final String DATE_MASK = "__.__.____";
    private static final double KM_2_MILE = 0.621371;
    private static final double KM_2_FEET = 3280.84;
    private static final double MICRODEGREES_COEFF = 1e6;
    private static final String CONF_POLICE = "http://www.policy-docs.example/confpolicy.pdf";

    /**
     * Keeps only the low 8 bits as an unsigned value: -1 gives 255, and 300 gives 44.
     */
    public static int ByteToInt(int b) {
        return b & 0xFF;
    }

    /**
     * Returns the constant address of the privacy policy document.
     */
    public static String getConfPolicy() {
        return CONF_POLICE;
    }
}
