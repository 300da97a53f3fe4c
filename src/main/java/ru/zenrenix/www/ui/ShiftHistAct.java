/*
 * Shows the shift history list that CommonListAct builds from the count, items and row layout
 * given here, all read from ShiftManager.getHistList on each call. Each row has a return button,
 * shown only when the shift allows selling it back, and the button's tag holds the shift id. The
 * shared click listener looks the shift up again, asks for confirmation through DialogMsg and
 * calls ShiftManager.sellShift only on OK.
 */
package ru.zenrenix.www.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Shift.Shift;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.view.SimpleButton;

/**
 * The driver's bought shifts as the server last sent them; a shift not yet worked can be returned
 * (sold back) from its row.
 */
public class ShiftHistAct extends CommonListAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAnimBlink();
    }

    /**
     * The history reply reopens this screen after a return, so the list is read again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        update();
    }

    @Override
    protected int getRowLayoutResource() {
        return R.layout.row_plan_shift;
    }

    @Override
    protected int getCaptionResource() {
        return R.string.s_shifts_hist;
    }

    @Override
    protected Object getListItem(int position) {
        return ShiftManager.getHistList().get(position);
    }

    @Override
    protected int getListCount() {
        return ShiftManager.getHistList().size();
    }

    @Override
    protected void configureView(int position, View row) {
        Shift shift = (Shift) getListItem(position);
        // With no shift at this position the row keeps whatever it showed before.
        if (shift == null) {
            return;
        }
        ((TextView) row.findViewById(R.id.name)).setText(shift.name);
        LinearLayout detailsLayout = row.findViewById(R.id.detailsLayout);
        shift.addDetailsHist(this, detailsLayout);
        SimpleButton button = row.findViewById(R.id.button);
        button.setText(R.string.s_return_shift);
        button.setVisibility(shift.isCanSellShiftHist() ? View.VISIBLE : View.GONE);
        // The id, not the Shift, is stored so the click works with whatever shift has that id at
        // click time.
        button.setTag(shift.shiftID);
        button.setOnClickListener(sellOnClickListener);
        // Rows alternate backgrounds: positions 0, 2, 4 get the day drawable, and 1, 3, 5 the gray
        // one.
        row.setBackgroundResource(position % 2 == 0 ? R.drawable.sel_row_day : R.drawable.sel_row_gray);
    }

    @Override
    protected void onClickItem(int position, View view) {
    }

    private final View.OnClickListener sellOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = (Integer) v.getTag();
            final Shift shift = ShiftManager.getHistList().getById(id);
            // A shift gone from the list since the row was bound is ignored.
            if (shift == null) {
                return;
            }
            new DialogMsg(ShiftHistAct.this).showMessageWithOkAndCancel(R.string.s_confirm_selected,
                    getString(R.string.s_ask_to_return_shift, "\"" + shift.name + "\""), (accept) -> {
                        if (accept) {
                            // Cancel, Back and a touch outside all answer false here, so only OK
                            // returns the shift.
                            ShiftManager.sellShift(id);
                        }
                    });
        }
    };

    public static boolean show(final Context context) {
        try {
            Intent intent = new Intent(context, ShiftHistAct.class);
            // An open instance is moved to the front instead of a second one starting; false tells
            // the caller the screen could not be opened.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
