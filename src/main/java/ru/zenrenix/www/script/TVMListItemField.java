/*
 * Holds one named field of a list item. It has a string slot and an int slot shared by integer and
 * boolean values. A float is kept as its raw bit pattern in a separate int, so a field can hold
 * all three kinds at once. Codes match case-insensitively.
 */
package ru.zenrenix.www.script;

import java.io.Serializable;

//поле в VMListRepository
public class TVMListItemField implements Serializable {
    private String strValue = "";
    private int intBoolValue = 0;
    private int fltValue = 0;
    private String code;

    TVMListItemField(String code) {
        this.code = code;
    }

    String getStrValue() {
        return strValue;
    }

    int getIntValue() {
        return intBoolValue;
    }

    float getFltValue() {
        return Float.intBitsToFloat(fltValue);
    }

    boolean getBoolValue() {
        // Only exactly 1 reads as true; an int field holding 2 reads false.
        return intBoolValue == 1;
    }

    void setStrValue(String value) {
        strValue = value;
    }

    void setIntValue(int value) {
        intBoolValue = value;
    }

    void setFltValue(float value) {
        fltValue = Float.floatToRawIntBits(value);
    }

    void setBoolValue(boolean value) {
        intBoolValue = value ? 1 : 0;
    }

    boolean equalsCode(String code) {
        return this.code.equalsIgnoreCase(code);
    }

    @Override
    public String toString() {
        return "[" + code + ":s=" + getIntValue() + "|" + strValue + "]";
    }
}
