/*
 * Holds one script button's code and its display settings, all editable except the code;
 * TariffButtons changes them through the selected button and marks the list changed.
 */
package ru.zenrenix.www.misc;

import java.io.Serializable;

/**
 * A button that the tariff script adds to the taximeter screen; a click runs the script's
 * "ButtonClick" procedure with this button selected.
 */
public class TariffButton implements Serializable {
    private final String code;
    private String text = "";
    private String iconName = "";
    private boolean visible = true;
    private boolean enabled = true;
    private boolean longClick = false;

    public TariffButton(String code) {
        // A null code is kept as an empty string, and the text starts equal to the code until the
        // script sets its own.
        this.code = code == null ? "" : code;
        this.text = this.code;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Null texts and icon names are stored as empty strings, so TariffButtons can compare them
        // with equals without a null check.
        this.text = text == null ? "" : text;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName == null ? "" : iconName;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLongClick() {
        return longClick;
    }

    public void setLongClick(boolean longClick) {
        this.longClick = longClick;
    }
}
