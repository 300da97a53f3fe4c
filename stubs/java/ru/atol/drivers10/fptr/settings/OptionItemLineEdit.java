/*
 * Stand-in for a text setting of the ATOL driver (ATOL Driver 10, ru.atol.drivers10.fptr.settings),
 * which is not served by any registry.
 */
package ru.atol.drivers10.fptr.settings;

public class OptionItemLineEdit extends OptionItem {

    private String value = "";

    public OptionItemLineEdit(String name, String title, String hint) {
        super(name, title, hint);
    }

    @Override
    public itemType getType() {
        return itemType.itLineEdit;
    }

    public void setValueAsString(String value) {
        this.value = value;
    }

    @Override
    public String getValueAsString() {
        return value;
    }
}
