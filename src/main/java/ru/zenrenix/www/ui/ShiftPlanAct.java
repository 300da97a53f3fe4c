/*
 * Lists the shifts planned for a chosen day and lets the user take, buy, or buy and start one. Day
 * changes ask ShiftManager for that day's plan with handler, which closes the shared loading
 * dialog and calls update to copy ShiftManager's plan into shiftList. Buying and starting is
 * spread over the streams subscribed in onCreate. shiftId holds the shift waiting to start (-2
 * when none), and the progress dialog stays up until a start result, a failed start or an
 * available-cars list ends the wait. onDestroy disposes all subscriptions together.
 */
package ru.zenrenix.www.ui;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.LoadingDialog;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Cars.AvailableCarStorage;
import ru.zenrenix.www.Storage.Shift.Shift;
import ru.zenrenix.www.Storage.Shift.ShiftList;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.utils.DialogMsg;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.view.SimpleButton;

public class ShiftPlanAct extends CommonListAct implements View.OnClickListener {
    private ShiftList shiftList;
    /**
     * Shift waiting to start after the buy dialog. -2, or any value not above zero, means none,
     * which switches off the start and finish checks below.
     */
    private int shiftId = -2;
    /**
     * Progress dialog shown while a buy-and-start is pending; the stream handlers cancel it.
     */
    private ProgressDialog dialog;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**************************************************************************
     * Activity
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.prevBtn).setOnClickListener(this);
        findViewById(R.id.nextBtn).setOnClickListener(this);
        findViewById(R.id.selectDateRow).setOnClickListener(this);
        setAnimBlink();

        compositeDisposable.addAll(
                ShiftManager.updateCurrentShiftSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                onShift -> {
                                    // Runs once the current shift has ended. If the user chose to
                                    // start a shift while still on one, the buy and start happens
                                    // only after offShift has finished.
                                    if (!onShift && shiftId > 0) {
                                        ShiftManager.buyAndStartShift(shiftId);
                                    }
                                }
                        ),
                Network.getInstance().getShiftNetwork().observeStartShiftResultCode().subscribe(
                        optional -> {
                            // A start result closes the screen only when this screen asked for the
                            // start and its dialog exists, so results that come from elsewhere are
                            // ignored.
                            if (shiftId > 0 && dialog != null) {
                                dialog.cancel();
                                finish();
                            }
                        }
                ),
                Network.getInstance().startShiftSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                started -> {
                                    // A failed buy brings no start result: the wait ends here and
                                    // the pending shift is dropped.
                                    if (!started && dialog != null) {
                                        shiftId = -2;
                                        dialog.cancel();
                                    }
                                }
                        ),
                Core.availableCarsWithShowListSubject.subscribe(
                        show -> {
                            // The available-cars screen takes over the start, so the wait ends and
                            // this screen closes.
                            if (show) {
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                                finish();
                            }
                        }
                )
        );
    }

    @Override
    protected void onDestroy() {
        // Disposed before super, so no handler runs against a dialog or screen that is being torn
        // down.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**************************************************************************
     * Activity
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // show uses REORDER_TO_FRONT, so a repeat call reaches the existing instance here and the
        // list is refreshed.
        update();
    }

    /**************************************************************************
     * View
     */
    @Override
    protected int getContentView() {
        return R.layout.shifts_plan;
    }

    @Override
    protected int getRowLayoutResource() {
        return R.layout.row_plan_shift;
    }

    @Override
    protected int getTextNotDataResource() {
        return R.string.s_not_shift;
    }

    @Override
    protected Object getListItem(int position) {
        return shiftList.get(position);
    }

    @Override
    protected void configureView(int position, View row) {
        Shift shift = (Shift) getListItem(position);
        if (shift == null) {
            return;
        }
        TextView tv_name = row.findViewById(R.id.name);
        tv_name.setText(shift.name);
        LinearLayout detailsLayout = row.findViewById(R.id.detailsLayout);
        shift.addDetailsPlan(this, detailsLayout);
        SimpleButton button = row.findViewById(R.id.button);
        // A shift with cost 0 is offered as free to take and any other cost as a purchase. The tag
        // carries the shift id that buyOnClickListener reads back.
        button.setText(shift.cost == 0 ? R.string.get_shift : R.string.s_buy);
        button.setTag(shift.shiftID);
        button.setOnClickListener(buyOnClickListener);
        // Stripes start with the day background on even rows.
        row.setBackgroundResource(position % 2 == 0 ? R.drawable.sel_row_day : R.drawable.sel_row_gray);
    }

    @Override
    protected int getListCount() {
        // Counted from ShiftManager on each call, while the items come from the shiftList copy
        // taken in update.
        return ShiftManager.getPlanShifts().size();
    }

    @Override
    protected void onClickItem(int position, View view) {
    }

    @Override
    public void update() {
        // Copied before super.update so the row callbacks read the new plan.
        shiftList = ShiftManager.getPlanShifts();
        super.update();

        TextView textDay = findViewById(R.id.select_date);
        // The header shows the date of the plan just loaded.
        textDay.setText(shiftList.getPlanDateText(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.prevBtn:
                // The previous and next days come from the loaded plan. The loading dialog then
                // stays up until handler receives the answer.
                ShiftManager.requestPlanShiftsByDate(shiftList.getPrevDay(), handler);
                showLoadingDialog();
                setAnimInLeft();
                break;
            case R.id.nextBtn:
                ShiftManager.requestPlanShiftsByDate(shiftList.getNextDay(), handler);
                showLoadingDialog();
                setAnimInRight();
                break;
            case R.id.selectDateRow:
                showDatePickerDialog();
                setAnimBlink();
                break;
        }
    }

    /**
     * Created with no looper argument, so it runs on the thread that built the activity. The
     * message content is not used.
     */
    final private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            LoadingDialog.getInstance(LoadingDialog.DialogType.ShiftPlan).close();
            update();
        }
    };

    private void showDatePickerDialog() {
        final DialogMsg dialogMsg = new DialogMsg(this);
        dialogMsg.showDatePicker(R.string.s_select_date, new DialogMsg.IDialogDatePickerListener() {
            @Override
            public void onResult(boolean accept, int unixTime) {
                // A declined picker sends no request.
                if (!accept) return;
                ShiftManager.requestPlanShiftsByDate(unixTime, handler);
                showLoadingDialog();
            }
        });
    }

    private View.OnClickListener buyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = (Integer) v.getTag();
            final Shift shift = shiftList.getById(id);
            final int startTime = shiftList.getById(id).startTime;
            // Start is offered only for a shift with no start time or one whose start has passed
            // in server time. A shift starting at 1000 with server time 1200 gives true; one
            // starting at 1500 gives false and can only be bought.
            final boolean showBuyAndStart = startTime == 0 || (startTime <= Utils.getCurrentServerTimeWithDelta());
            buy(id, shift.name, showBuyAndStart);
        }
    };

    private void buy(final int shiftId, final String shiftName, final boolean showBuyAndStart) {
        DialogMsg dialogMsg = new DialogMsg(this);

        if (showBuyAndStart) {
            // The positive button buys and starts; the negative one only buys.
            dialogMsg.showMessageWithOkAndCancel(R.string.s_confirm_selected, getString(R.string.s_ask_to_start_shift, "\"" + shiftName + "\""), R.string.s_new_shift, R.string.s_buy, (accept) -> {
                // Stored for either answer; the decline branch clears it again before leaving.
                this.shiftId = shiftId;
                if (accept) {
                    dialog = new ProgressDialog(this);
                    dialog.setMessage(getString(R.string.waitMessage));
                    dialog.show();
                    // While the user is on a shift, that shift ends first, and the
                    // updateCurrentShiftSubject handler then buys and starts shiftId.
                    if (ShiftManager.getOnShift()) {
                        ShiftManager.offShift();
                    } else {
                        if (AvailableCarStorage.INSTANCE.getUseAvailableCars()) {
                            if (shiftId > 0) {
                                // The shift id is published for the available-cars flow only when
                                // it is positive, and then the car list is requested. The screen
                                // closes when that list is shown.
                                Core.startShiftWithIdSubject.onNext(shiftId);
                            }
                            Network.getInstance().sendGetAvailableCars();
                        } else {
                            // Without car selection the shift is bought and started at once, and
                            // the start-result stream closes the dialog.
                            ShiftManager.buyAndStartShift(shiftId);
                        }
                    }
                } else {
                    // Buy only: the pending start is cleared so the streams take no action. The
                    // screen closes, the current shift screen opens, and the bought shift is
                    // recorded as the plan shift being bought.
                    this.shiftId = -2;
                    finish();
                    ShiftManager.buyShiftAndOpenCurrentShiftAct(shiftId);
                    ShiftManager.setPlanShiftBuyingId(shiftId);
                }
            });
        } else {
            // For a future shift only buying is offered, and declining leaves the screen open.
            dialogMsg.showMessageWithOkAndCancel(R.string.s_confirm_selected, getString(R.string.s_ask_to_buy_shift, shiftName), (accept) -> {
                if (accept) {
                    this.shiftId = -2;
                    finish();
                    ShiftManager.buyShiftAndOpenCurrentShiftAct(shiftId);
                    ShiftManager.setPlanShiftBuyingId(shiftId);
                }
            });
        }
    }

    private void showLoadingDialog() {
        // This is the same shared instance that handler closes, looked up by the ShiftPlan type.
        LoadingDialog loadingDialog = LoadingDialog.getInstance(LoadingDialog.DialogType.ShiftPlan);
        loadingDialog.show(this);
    }

    public static boolean show(final Context context) {
        try {
            Intent intent = new Intent(context, ShiftPlanAct.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Returns false when the activity cannot be resolved.
            return false;
        }
    }

}
