/*
 * Shows planned shifts in a list under a calendar, with the row for the current day highlighted.
 * Picking a date calls ShiftManager.requestFixedShift and opens a loading dialog. A new request is
 * sent only when the picked date falls in a different week or year from the previous request. When
 * ShiftManager replies through the handler, the dialog is closed and update() takes a fresh list
 * from ShiftManager.getPlanShifts() before the base class redraws the rows.
 */
package ru.zenrenix.www.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import java.util.Calendar;

import ru.zenrenix.www.LoadingDialog;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Shift.Shift;
import ru.zenrenix.www.Storage.Shift.ShiftList;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.utils.Logger;

/**
 * Экран фиксированных смен
 */
public class FixedShiftAct extends CommonListAct
{
  /**
   * Rows are read from this snapshot of the plan shifts, which is replaced only in update().
   */
  private ShiftList shiftList;
  /**
   * Year and week of the last request. Zero never equals a real year, so the first
   * requestFixedShift call always sends a request.
   */
  private int lastYear = 0;
  private int lastWeekOfYear = 0;
  /**
   * Gets the reply to ShiftManager.requestFixedShift. Any message closes the dialog and reloads
   * the list, whatever the message holds.
   */
  private Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      LoadingDialog.getInstance(LoadingDialog.DialogType.ShiftPlan).close();
      update();
    }
  };

  /** Called when the activity is first created. */
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // A failure in the base setup or in wiring the calendar is logged and does not stop the
    // screen.
    try
    {
      super.onCreate(savedInstanceState);
      setControl();
    }
    catch (Exception e)
    {
      Logger.error(e);
    }
  }

  @Override
  protected Object getListItem(int position)
  {
    return shiftList.get(position);
  }

  /**
   * Rows are only for display, so a tap does nothing.
   */
  @Override
  protected void onClickItem(int position, View row)
  {
  }

  @Override
  protected void configureView(int position, View view)
  {
    Shift shift = (Shift) getListItem(position);

    if (shift != null)
    {
      ((TextView) view.findViewById(R.id.text)).setText(shift.getTextForFixedShift(this));
      // Both branches set a background, so a row's color depends only on whether its shift is the
      // current day.
      if (shift.isCurrentDay())
      {
        view.setBackgroundResource(R.color.c_translucent_row_blue);
      } else
      {
        view.setBackgroundResource(R.color.transparent);
      }
    }
  }

  @Override
  protected int getRowLayoutResource()
  {
    return R.layout.simple_list_1row;
  }

  @Override
  protected int getListCount()
  {
    // The count is read straight from ShiftManager, not from the shiftList field.
    return ShiftManager.getPlanShifts().size();
  }

  @Override
  protected int getTextNotDataResource()
  {
    return R.string.s_not_shift;
  }

  @Override
  protected int getContentView()
  {
    return R.layout.fixed_shifts;
  }

  @Override
  public void update()
  {
    // The snapshot is refreshed before super.update() so that the base class redraws from the new
    // data.
    shiftList = ShiftManager.getPlanShifts();
    super.update();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Closes the dialog so that it is not left open while the screen is in the background.
    LoadingDialog.getInstance(LoadingDialog.DialogType.ShiftPlan).close();
  }

  private void setControl()
  {
    // Closes any ShiftPlan dialog that is still open before the first request shows it again.
    LoadingDialog.getInstance(LoadingDialog.DialogType.ShiftPlan).close();

    Calendar calendar = Calendar.getInstance();

    CalendarView cView = (CalendarView) findViewById(R.id.calendarView);
    // The calendar's first day of the week follows the locale default that Calendar.getInstance()
    // gives.
    cView.setFirstDayOfWeek(calendar.getFirstDayOfWeek());
    cView.setShowWeekNumber(false);
    cView.setBackgroundColor(getResources().getColor(R.color.c_translucent_low_gray));
    cView.setOnDateChangeListener(new CalendarView.OnDateChangeListener()
    {
      @Override
      public void onSelectedDayChange(CalendarView arg0, int year, int month, int day)
      {
        requestFixedShift(year, month, day);
      }
    });

    // Loads today's week at start. Later dates come in through the listener above.
    requestFixedShift(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
  }

  private void requestFixedShift(int year, int month, int day)
  {
    Calendar calendar = Calendar.getInstance();
    // CalendarView months are zero-based like Calendar's, so month is passed through unchanged.
    calendar.set(year, month, day);

    // Example: after a request for a Wednesday, picking the Friday of the same week matches both
    // the year and the week, so nothing is sent. Picking the next Monday changes WEEK_OF_YEAR, so
    // a new request is sent.
    if (lastYear != year || calendar.get(Calendar.WEEK_OF_YEAR) != lastWeekOfYear)
    {
      ShiftManager.requestFixedShift(calendar, handler);
      LoadingDialog.getInstance(LoadingDialog.DialogType.ShiftPlan).show(this);

      lastYear = year;
      lastWeekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
    }
  }

  /**
   * Открыть экран списка фиксированных смен
   * 
   * @param context
   * @return Готовность экрана к отображению
   */
  public static boolean show(final Context context)
  {
    try
    {
      Intent intent = new Intent(context, FixedShiftAct.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      context.startActivity(intent);
      return true;
    }
    catch (android.content.ActivityNotFoundException ex)
    {
      // Returns false so the caller knows the screen could not be started.
      return false;
    }
  }
}
