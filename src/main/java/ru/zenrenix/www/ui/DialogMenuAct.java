/*
 * Shows a menu dialog on a translucent background, built from a list of ListItem passed in the
 * launching intent. The first item gives the header text and each remaining item becomes a button.
 * Choosing a button sends the chosen item either to a static ResultListener, when the listener
 * form of show set one, or back as an activity result extra under CM_MENU, and then finishes.
 * Because the listener is a static field, all instances share it; it is reset by every call to
 * show and after every result.
 */
package ru.zenrenix.www.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import ru.zenrenix.www.R;
import ru.zenrenix.www.interfaces.ResultListener;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.view.SimpleButton;

public class DialogMenuAct extends CommonAct {

    /**
     * Used as the key both for the item list in the launching intent and for the chosen item in
     * the result intent.
     */
    public static final String CM_MENU = "DialogMenuAct";
    /**
     * Static so it survives from the static show call to the new activity instance; only one
     * listener can be pending at a time.
     */
    private static ResultListener resultListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.context_menu);
        getWindow().setBackgroundDrawableResource(R.color.c_translucent_black);
        // Without extras there is nothing to show, so the dialog closes at once.
        if (getIntent() != null && getIntent().getExtras() != null) {
            init(getIntent().getExtras());
        } else {
            finish();
        }
    }

    private void init(Bundle data) {
        // The list is changed in place: the header entry is removed before the buttons are built.
        // For example, [Title, A, B] gives header "Title" and buttons A and B.
        @SuppressWarnings("unchecked")
        ArrayList<TMDriverClasses.ListItem> menuItems = (ArrayList<TMDriverClasses.ListItem>) data.get(DialogMenuAct.CM_MENU);
        if (menuItems != null) {
            setTextInTextView(R.id.tv_header, menuItems.get(0).name);
            menuItems.remove(0);
            LinearLayout llRoot = findViewById(R.id.ll_root);
            for (final TMDriverClasses.ListItem item : menuItems) {
                View convertView = getLayoutInflater().inflate(R.layout.menu_item, llRoot, false);
                SimpleButton ib = convertView.findViewById(R.id.ib);
                ib.setText(item.name);
                ib.setTag(item);
                // Items marked longClicked react only to a long press and get an animation view;
                // all other items react to a normal click.
                if (item.longClicked) {
                    ib.setAnimView(findViewById(R.id.topmostView));
                    ib.setOnLongClickListener(new View.OnLongClickListener() {

                        public boolean onLongClick(View view) {
                            Logger.info("DialogMenuAct setOnLongClickListener");
                            // Returning true marks the long press as handled.
                            return returnResult(item);
                        }
                    });
                } else {
                    ib.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            Logger.info("DialogMenuAct setOnClickListener");
                            returnResult(item);
                        }
                    });
                }
                llRoot.addView(convertView);
            }
        }
    }

    private boolean returnResult(TMDriverClasses.ListItem result) {
        Logger.info("returnResult " + result);
        // With no listener, the item goes back through setResult, which only reaches a caller that
        // used startActivityForResult.
        if (resultListener == null) {
            Intent intent = new Intent();
            intent.putExtra(CM_MENU, result);
            setResult(Activity.RESULT_OK, intent);
        } else {
            resultListener.onResult(0, result);
        }
        // Cleared so that a later dialog launched with a request code does not call a stale
        // listener.
        resultListener = null;
        finish();
        return true;
    }

    /**
     * Clears any listener first so the result goes back through onActivityResult under the given
     * request code.
     */
    public static boolean show(final Activity act, final ArrayList<TMDriverClasses.ListItem> items, final int requestCode) {
        try {
            resultListener = null;
            Intent intent = new Intent(act, DialogMenuAct.class);
            intent.putExtra(CM_MENU, items);
            act.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException anfe) {
            return false;
        }
    }

    /**
     * Uses plain startActivity because the result is delivered to the listener and not as an
     * activity result.
     */
    public static boolean show(final Activity act, final ArrayList<TMDriverClasses.ListItem> items, final ResultListener resultListener) {
        try {
            DialogMenuAct.resultListener = resultListener;
            Intent intent = new Intent(act, DialogMenuAct.class);
            intent.putExtra(CM_MENU, items);
            act.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException anfe) {
            return false;
        }
    }
}
