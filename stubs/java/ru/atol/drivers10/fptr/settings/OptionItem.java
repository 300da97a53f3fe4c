/*
 * Stand-in for the settings list items of the ATOL driver (ATOL Driver 10,
 * ru.atol.drivers10.fptr.settings), which is not served by any registry. Only what
 * AtolSettingsActivity calls is here.
 */
package ru.atol.drivers10.fptr.settings;

public abstract class OptionItem {

    public enum itemType { itLineEdit, itDevice }

    private final String name;
    private final String title;
    private final String description;

    protected OptionItem(String name, String title, String description) {
        this.name = name;
        this.title = title;
        this.description = description;
    }

    public abstract itemType getType();

    public abstract String getValueAsString();

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
