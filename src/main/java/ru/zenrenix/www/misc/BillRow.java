package ru.zenrenix.www.misc;

import java.io.Serializable;

/**
 * One line of the bill: its code from the tariff script, the text shown, an optional value
 * (a quantity such as minutes or kilometres) and the sum.
 */
public class BillRow implements Serializable {
    public String code = "";
    public String text = "";
    public String value = "";
    public String sum = "";

    public BillRow() {
    }

    public BillRow(String code) {
        this.code = code;
    }

    public BillRow(String code, String text, String value, String sum) {
        this.code = code;
        this.text = text;
        this.value = value;
        this.sum = sum;
    }
}
