/*
 * Holds the script's buttons in order, together with a selection index and a changed flag. Adding
 * a button selects it. The set...ForSelectButton methods edit only the selected button and raise
 * changed only when a value really differs, while clear empties the list, drops the selection and
 * raises changed. getListItems turns the visible buttons into list items whose click reports the
 * button's index back through OnClickTariffButton.
 */
package ru.zenrenix.www.misc;

import android.content.Context;

import java.util.ArrayList;

/**
 * The tariff script's buttons with the one last selected (by a click or by the script).
 * changed tells the screens to rebuild their button list.
 */
public class TariffButtons extends ArrayList<TariffButton> {

    public interface OnClickTariffButton {
        int onClick(int buttonId);
    }

    /**
     * -1 means no selection; getSelect also treats any index past the end as none.
     */
    private int indexLastSelectButton = -1;
    private boolean changed = false;

    @Override
    public boolean add(TariffButton button) {
        changed = true;
        // size() is read before the add, so it is the new button's index: adding to an empty list
        // selects index 0.
        indexLastSelectButton = size();
        return super.add(button);
    }

    @Override
    public void clear() {
        super.clear();
        indexLastSelectButton = -1;
        changed = true;
    }

    public boolean getChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setIndexLastSelectButton(int index) {
        indexLastSelectButton = index;
    }

    public TariffButton getSelect() {
        // The bounds check covers -1 and any index set through setIndexLastSelectButton that lies
        // beyond the list.
        if (indexLastSelectButton < 0 || indexLastSelectButton >= size())
            return null;
        return get(indexLastSelectButton);
    }

    public void select(String code) {
        for (int i = 0; i < size(); i++) {
            // The first button with an equal code wins; when no code matches, the previous
            // selection stays.
            if (get(i).getCode().equals(code)) {
                indexLastSelectButton = i;
                return;
            }
        }
    }

    public String selectCode() {
        TariffButton button = getSelect();
        return button == null ? "" : button.getCode();
    }

    public boolean isCanOnClick(int index) {
        // Out-of-range, hidden and disabled buttons all answer false.
        return index >= 0 && index < size() && get(index).isVisible() && get(index).isEnabled();
    }

    public boolean getVisible() {
        for (TariffButton button : this) {
            if (button.isVisible())
                return true;
        }
        return false;
    }

    public void setTextForSelectButton(String text) {
        TariffButton button = getSelect();
        // changed is raised only for a real difference, so writing the same text again does not
        // make the screens rebuild.
        if (button != null && !button.getText().equals(text)) {
            button.setText(text);
            changed = true;
        }
    }

    public void setIconNameForSelectButton(String iconName) {
        TariffButton button = getSelect();
        if (button != null && !button.getIconName().equals(iconName)) {
            button.setIconName(iconName);
            changed = true;
        }
    }

    public void setEnableForSelectButton(boolean enabled) {
        TariffButton button = getSelect();
        if (button != null && button.isEnabled() != enabled) {
            button.setEnabled(enabled);
            changed = true;
        }
    }

    public void setVisibleForSelectButton(boolean visible) {
        TariffButton button = getSelect();
        if (button != null && button.isVisible() != visible) {
            button.setVisible(visible);
            changed = true;
        }
    }

    public void setLongClickForSelectButton(boolean longClick) {
        TariffButton button = getSelect();
        if (button != null && button.isLongClick() != longClick) {
            button.setLongClick(longClick);
            changed = true;
        }
    }

    /**
     * The visible buttons as list items for the button list; the item id is the button's index.
     */
    public ArrayList<TMDriverClasses.ListItem> getListItems(Context context, OnClickTariffButton onClick) {
        ArrayList<TMDriverClasses.ListItem> items = new ArrayList<>();
        for (int i = 0; i < size(); i++) {
            TariffButton button = get(i);
            // Hidden buttons are skipped but ids stay their full-list index, so with button 1
            // hidden the items get ids 0 and 2.
            if (!button.isVisible())
                continue;
            TMDriverClasses.ListItem item = new TMDriverClasses.ListItem(button.isLongClick(), i, button.getText());
            item.codeReturn = button.getCode();
            item.enabled = button.isEnabled();
            // getIdentifier looks the drawable up by name in this app's package and gives 0 when
            // no such resource exists.
            if (!button.getIconName().isEmpty())
                item.icon = context.getResources().getIdentifier(button.getIconName(), "drawable", context.getPackageName());
            // Copied into a final local so each listener reports its own index.
            final int id = i;
            item.listener = v -> onClick.onClick(id);
            items.add(item);
        }
        return items;
    }
}
