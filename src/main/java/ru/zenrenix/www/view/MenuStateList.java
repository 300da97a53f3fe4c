/*
 * Lays out a list of crew states as a grid of equal-width buttons inside one vertical
 * LinearLayout, which is this row's only child. setList stores the list and listener and calls
 * update, which builds the layout on first use, clears it, then adds the buttons one by one.
 * addButton opens a new TableRow each time the running count reaches a multiple of colCount, and
 * finishAdding pads the last row with invisible buttons so its cells keep the same width. The
 * column count comes from the display rotation each time create runs: two upright, three sideways.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.misc.CrewState;
import ru.zenrenix.www.misc.TMDriverClasses;

public class MenuStateList extends TableRow
{
  /**
   * Row that addButton is filling. startAdding resets it to null, and addRow replaces it at each
   * row boundary.
   */
  private TableRow currentRow = null;
  /**
   * Buttons per row. setDisplayParams sets it to 2 or 3, and it is also the divisor for the row
   * breaks and the padding.
   */
  private int colCount = 2;
  /**
   * Buttons added since startAdding, invisible fillers included. It decides when addButton starts
   * a new row.
   */
  private int btnCount = 0;

  private ArrayList<CrewState> items = null;
  private LinearLayout linearLayout;
  private OnClickListener onClickListener = null;

  /**
   * Replaces the list and click listener and rebuilds at once. A null list leaves the current
   * buttons as they are, because update returns early.
   */
  public void setList(ArrayList<CrewState> list, OnClickListener listener)
  {
    onClickListener = listener;
    items = list;
    update();
  }

  private TableRow.LayoutParams getTableRowLayoutParams()
  {
    TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
    lp.weight = 1;
    return lp;
  }

  private TableRow.LayoutParams getButtonLayoutParams()
  {
    TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
    lp.weight = 1;

    DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
    int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
    lp.leftMargin = offset;
    lp.rightMargin = offset;
    lp.topMargin = offset;

    return lp;
  }

  /**
   * Resets this view to hold one fresh vertical LinearLayout, dropping any buttons built before,
   * and refreshes colCount for the current rotation. update calls it only when no layout exists
   * yet.
   */
  public void create()
  {
    setDisplayParams();
    removeAllViews();
    linearLayout = new LinearLayout(getContext());
    linearLayout.setOrientation(LinearLayout.VERTICAL);
    addView(linearLayout, new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
  }

  private void setDisplayParams()
  {
    // Rotation stays 0 when no WindowManager is returned, which gives the two-column layout.
    int rotation = 0;
    WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    if (wm != null)
    {
      Display display = wm.getDefaultDisplay();
      rotation = display.getRotation();
    }

    // ROTATION_0 and ROTATION_180 give 2 columns, and 90 and 270 give 3.
    colCount = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) ? 2 : 3;
  }

  private void update()
  {
    if (items == null) return;

    if (linearLayout == null)
      create();

    // Clears the layout and resets the counters, so each call rebuilds every button from scratch.
    startAdding();

    for (CrewState item : items)
    {
      // When the server allows return home, the item whose name matches the home-state string,
      // ignoring case, gets no button.
      if (ServerSettings.getCanReturnHome() == true && item.name.equalsIgnoreCase(Core.getString(R.string.s_home_state_name)))
        continue;

      SimpleButton btn = createButton(item);
      // Buttons copy this view's enabled state at the time they are built.
      btn.setEnabled(isEnabled());
      if (getContext() != null && getContext().getResources() != null)
      {
        // getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(Preferences.getSingleDescriptionTextSize()));
      }

      addButton(btn);
    }

    finishAdding();

    ArrayList<TMDriverClasses.ListItem> listItems = new ArrayList<>();
    for (final TMDriverClasses.ListItem listItem : listItems)
    {
      View row = getListItemRow(listItem);
      linearLayout.addView(row, getTableRowLayoutParams());
    }
  }

  /**
   * Inflates one radio row for a list item. An enabled item shows the radio button and icon, and a
   * disabled one shows only its upper-cased name as text. A click on the radio runs the item's own
   * listener, then rebuilds the whole view.
   */
  private View getListItemRow(final TMDriverClasses.ListItem listItem)
  {
    View row = inflate(getContext(), R.layout.row_radio, null);
    final RadioButton radioButton = row.findViewById(R.id.radioButton);
    final ImageView icon = row.findViewById(R.id.icon);
    final TextView textView = row.findViewById(R.id.tv_text);

    int visible = listItem.enabled ? View.VISIBLE : View.GONE;

    radioButton.setVisibility(visible);
    icon.setVisibility(visible);
    textView.setVisibility(listItem.enabled ? View.GONE : View.VISIBLE);

    radioButton.setText(listItem.name);
    radioButton.setChecked(listItem.checked);
    radioButton.setTag(listItem);

    icon.setImageResource(listItem.icon);
    textView.setText(listItem.name.toUpperCase());

    radioButton.setOnClickListener(view ->
    {
      listItem.listener.onClick(view);
      update();
    });

    return row;
  }

  private void startAdding()
  {
    // The first child is an empty TableRow with weight 10, placed above all button rows.
    TableRow row = new TableRow(getContext());
    LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    lp.weight = 10;
    linearLayout.removeAllViews();
    linearLayout.addView(row, lp);

    // currentRow is dropped so the first addButton opens a fresh row.
    currentRow = null;
    btnCount = 0;
  }

  private void finishAdding()
  {
    if (btnCount % colCount != 0 && btnCount % colCount != 0)
    {
      // Example: 5 buttons with 3 columns give 5 % 3 = 2, so 3 - 2 = 1 invisible filler is added.
      // An exact multiple adds none.
      int count = colCount - (btnCount % colCount);
      for (int i = 0; i < count; i++)
      {
        SimpleButton btn = createButton(null);
        // INVISIBLE rather than GONE, so the filler still takes its share of the row width.
        btn.setVisibility(View.INVISIBLE);
        addButton(btn);
      }
    }
  }

  private void addButton(SimpleButton btn)
  {
    // A new row starts at each multiple of colCount; with 2 columns that is before buttons 0, 2, 4
    // and so on.
    if (btnCount == 0 || btnCount % colCount == 0)
      addRow();

    // Weight 1 with MATCH_PARENT splits the row width evenly. The 8 dp margins are converted for
    // the current density, e.g. 16 px at density 2.
    currentRow.addView(btn, getButtonLayoutParams());
    btnCount++;
  }

  private void addRow()
  {
    currentRow = new TableRow(getContext());
    linearLayout.addView(currentRow, getTableRowLayoutParams());
  }

  private SimpleButton createButton(CrewState item)
  {
    // A null item makes an empty-text filler. Every button gets the same listener, with its
    // CrewState stored as the view tag.
    SimpleButton btn = new SimpleButton(getContext(), null, R.attr.shape_button);
    btn.setBackgroundDrawable(getResources().getDrawable(R.drawable.sel_rounding_button_green));
    btn.setTag(item);
    btn.setText(item != null ? item.name : "");
    if (onClickListener != null)
      btn.setOnClickListener(onClickListener);

    return btn;
  }

  public MenuStateList(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public MenuStateList(Context context)
  {
    super(context);
  }
}
