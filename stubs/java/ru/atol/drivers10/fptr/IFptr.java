/*
 * Stand-in for the ATOL fiscal printer driver (ATOL Driver 10, ru.atol.drivers10.fptr), which is
 * not served by any registry. Only the members the app calls are here (AtolSettingsActivity,
 * PrinterAtol). There is no printer behind it: Fptr takes what the app sends and answers success.
 */
package ru.atol.drivers10.fptr;

public interface IFptr {

    int LIBFPTR_PARAM_TEXT = 65536;
    int LIBFPTR_PARAM_ALIGNMENT = 65538;
    int LIBFPTR_PARAM_RECEIPT_TYPE = 65545;
    int LIBFPTR_PARAM_COMMODITY_NAME = 65631;
    int LIBFPTR_PARAM_PRICE = 65632;
    int LIBFPTR_PARAM_QUANTITY = 65633;
    int LIBFPTR_PARAM_TAX_TYPE = 65569;
    int LIBFPTR_PARAM_PAYMENT_TYPE = 65564;
    int LIBFPTR_PARAM_PAYMENT_SUM = 65565;
    int LIBFPTR_PARAM_RECEIPT_ELECTRONICALLY = 65572;

    int LIBFPTR_ALIGNMENT_LEFT = 0;
    int LIBFPTR_ALIGNMENT_CENTER = 1;
    int LIBFPTR_ALIGNMENT_RIGHT = 2;

    int LIBFPTR_RT_SELL = 1;
    int LIBFPTR_TAX_NO = 6;
    int LIBFPTR_PT_CASH = 0;
    int LIBFPTR_PT_ELECTRONICALLY = 1;

    String getSettings();

    int setSettings(String settings);

    int open();

    boolean isOpened();

    int close();

    void destroy();

    String errorDescription();

    void setParam(int paramId, int value);

    void setParam(int paramId, boolean value);

    void setParam(int paramId, double value);

    void setParam(int paramId, String value);

    int openReceipt();

    int printText();

    int registration();

    int payment();

    int closeReceipt();

    int cancelReceipt();
}
