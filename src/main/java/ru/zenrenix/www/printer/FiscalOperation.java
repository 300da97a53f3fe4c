/*
 * Holds the fiscal details of one receipt operation as public mutable fields: organization, fiscal
 * data operator, register and storage numbers, shift and document numbers, tax, client contacts
 * and receipt link. clearFiscalInfo resets every field to an empty string, zero or false.
 * setFiscalOperationInfo copies all of another operation's fields under a caller-chosen order id.
 * getQrCode builds a receipt QR code text from these values.
 */
package ru.zenrenix.www.printer;

import android.text.format.DateFormat;

import java.io.Serializable;

import ru.zenrenix.www.utils.Utils;

public class FiscalOperation implements Serializable {
    public String organizationVatin;    // ИНН организации
    public String organizationName;     // Организация
    public String organizationAddress;  // Адрес
    public String ofdVatin;             // ИНН оператора фискальных данных
    public String ofdName;              // ОФД
    public String fnsUrl;               // Сайт ФНС
    public String operatorName;         // ФИО кассира
    public String registrationNumber;   // РН ККТ
    public String fiscalNumber;         // ЗН фискального накопителя
    public String serialNumber;         // ФН фискального накопителя

    public String commodityName;        // Наименование товара
    public int orderId;                 // Код платежа
    public int shiftNumber;             // Номер смены
    public int checkNumber;             // Номер чека за смену
    public int fiscalDocumentNumber;    // Порядковый номер ФД
    public String fiscalDocumentSign;   // Фискальный признак документа

    public float taxSum;                // Сумма налога из результата печати
    public String taxation;             // Система налогооблажения
    public String clientEmail;          // email куда слали чек
    public String clientPhone;          // телефон

    public int completeTime;            // время чека
    public String taxRate;              // ставка налога

    public boolean fiscSuccess;         // результат операции фискализации
    public int kind;                    // тип чека
    public String receiptUrl = "";      // Ссылка чека

    /**
     * Resets to empty strings rather than null, so after a reset getQrCode no longer returns early
     * on its fiscalNumber null check.
     */
    public void clearFiscalInfo() {
        fiscSuccess = false;
        orderId = 0;
        kind = 0;
        completeTime = 0;

        taxation = "";
        taxSum = 0;
        taxRate = "";
        commodityName = "";

        organizationVatin = "";
        organizationName = "";
        organizationAddress = "";
        ofdVatin = "";
        ofdName = "";
        fnsUrl = "";
        operatorName = "";
        registrationNumber = "";
        fiscalNumber = "";
        serialNumber = "";

        shiftNumber = 0;
        checkNumber = 0;
        fiscalDocumentSign = "";
        fiscalDocumentNumber = 0;

        clientEmail = "";
        clientPhone = "";
        receiptUrl = "";
    }

    /**
     * Copies every field from fiscOp except orderId, which comes from the argument. fiscOp must
     * not be null. Only the field values are taken, and fiscOp itself is not kept.
     */
    public void setFiscalOperationInfo(final int orderId, final FiscalOperation fiscOp) {
        fiscSuccess = fiscOp.fiscSuccess;
        kind = fiscOp.kind;
        completeTime = fiscOp.completeTime;

        organizationVatin = fiscOp.organizationVatin;
        organizationName = fiscOp.organizationName;
        organizationAddress = fiscOp.organizationAddress;
        ofdVatin = fiscOp.ofdVatin;
        ofdName = fiscOp.ofdName;
        fnsUrl = fiscOp.fnsUrl;
        taxRate = fiscOp.taxRate;

        // Реквизиты чека
        operatorName = fiscOp.operatorName;
        registrationNumber = fiscOp.registrationNumber;
        fiscalNumber = fiscOp.fiscalNumber;
        serialNumber = fiscOp.serialNumber;

        shiftNumber = fiscOp.shiftNumber;
        checkNumber = fiscOp.checkNumber;
        fiscalDocumentSign = fiscOp.fiscalDocumentSign;
        fiscalDocumentNumber = fiscOp.fiscalDocumentNumber;

        taxSum = fiscOp.taxSum;
        taxation = fiscOp.taxation;

        clientEmail = fiscOp.clientEmail;
        clientPhone = fiscOp.clientPhone;

        commodityName = fiscOp.commodityName;
        this.orderId = orderId;
        receiptUrl = fiscOp.receiptUrl;
    }

    /**
     * A non-empty receiptUrl is returned as is. Otherwise a null fiscalNumber yields an empty
     * string. Any other state builds query-style text from the completion time, the amount passed
     * in, the storage number, the document number and the document sign.
     */
    public String getQrCode(final float bankCardSum) {
        if(receiptUrl != null && !receiptUrl.isEmpty())
            return receiptUrl;
        if (fiscalNumber == null)
            return "";
        // The formatted time has its space replaced by 'T' and its dashes and colons removed,
        // giving the pattern yyyyMMddTkkmm.
        String status = "t=" + DateFormat.format("yyyy-MM-dd kk:mm", Utils.unixTime2Date(completeTime)).toString().
                replace(" ", "T").replaceAll("-", "").replace(":", "");
        // The amount comes from the bankCardSum argument, formatted by Utils.amnt2Str, not from
        // any field of this object.
        status += "&s=" + Utils.amnt2Str(bankCardSum);
        status += "&fn=" + fiscalNumber;
        status += "&i=" + fiscalDocumentNumber;
        status += "&fp=" + fiscalDocumentSign;
        status += "&n=1";

        return status;
    }
}
