/*
 * A list of checkboxes, one for each ListItem, whose ticks are written straight into the ListItem
 * objects the caller passed. show() stores the caller's list in a static field and starts the
 * screen for a result under the request code. If that code is already showing, show() swaps the
 * list and posts to a handler that rebuilds the rows. isShow and the handler are set in onResume
 * and cleared in finish(), which sets RESULT_OK with no data, so the caller reads the checked
 * flags from its own items. When at least one tick is required, Back is refused until some item is
 * checked.
 */
package ru.zenrenix.www.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.TMDriverClasses.ListItem;
import ru.zenrenix.www.utils.Logger;

public class ListWithCheckBoxAct extends CommonAct
{
  /**
   * This is the caller's own list, not a copy. Checkbox changes and the check-all button set
   * checked on its items.
   */
  public static ArrayList<ListItem> listActivity = null;
  private static boolean isShow = false;
  private static int requestCode = -1;
  private static Handler handler = null;
  /**
   * Read from the launch intent. When true, Back needs at least one checked item.
   */
  private boolean isMustSelectOne = false;

  /**
   * Вызывается при создании активити.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
    setContentView(R.layout.list_activity);

    // Without extras, the header and the check-all button are left as they are, but onResume still
    // builds the rows.
    if (getIntent().getExtras() == null)
    {
      return;
    }
    int headerIcon = getIntent().getExtras().getInt("headerIcon", 0);
    String headerText = getIntent().getExtras().getString("headerText");
    isMustSelectOne = getIntent().getExtras().getBoolean("isMustSelectOne", false);

    TextView headerTextView = (TextView) findViewById(R.id.tv_caption);

    if (headerIcon != 0 || !headerText.equals(""))
    {
      headerTextView.setVisibility(View.VISIBLE);
      headerTextView.setText(headerText);

      if (headerIcon != 0)
      {
        headerTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(headerIcon), null, null, null);
      } else
      {
        headerTextView.setCompoundDrawables(null, null, null, null);
      }
    } else
    {
      headerTextView.setVisibility(View.GONE);
    }

    findViewById(R.id.btn_check_uncheck_all).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Example: with one checked and one unchecked item, the unchecked one makes newChecked
        // true and both become checked. When every item is already checked, all are cleared.
        boolean newChecked = false;
        for (ListItem item : listActivity)
        {
          if (!item.checked)
          {
            newChecked = true;
            break;
          }
        }

        for (ListItem item : listActivity)
        {
          item.checked = newChecked;
        }
        // Rebuilds the rows so the checkboxes show the new states.
        update();
      }
    });
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    isShow = true;
    // The handler is tied to the main looper, so a message sent by updateList() runs update() on
    // the UI thread whichever thread sends it.
    handler = new Handler(Looper.getMainLooper())
    {
      @Override
      public void handleMessage(Message msg)
      {
        update();
      }
    };
    update();
  }

  @Override
  public void finish()
  {
    isShow = false;
    // Every close, whether by Back or by an empty list, reports RESULT_OK with no data.
    setResult(RESULT_OK, null);
    // Once the handler is dropped, updateList() can no longer post to this screen after it closes.
    handler = null;
    super.finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back is consumed in both branches; the screen closes only if canFinish() allows it.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      if (canFinish())
      {
        finish();
      } else
      {
        Core.showToast(R.string.err_must_select_one);
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void update()
  {
    // A null list closes the screen.
    if (listActivity != null)
    {
      LinearLayout mLayout = (LinearLayout) findViewById(R.id.list_info);
      mLayout.removeAllViews();
      mLayout.clearAnimation();

      for (int i = 0; i < listActivity.size(); i++)
      {
        mLayout.addView(getLinearLayout(i, listActivity.get(i)));
      }
    } else
    {
      finish();
    }
  }

  /**
   * Создаёт строку списка с флажком
   * 
   * @param index
   *          номер строки
   * @param elem
   */
  private LinearLayout getLinearLayout(final int index, final ListItem elem)
  {
    LinearLayout ll = new LinearLayout(ListWithCheckBoxAct.this);

    try
    {
      CheckBox checkBox = new CheckBox(this);
      checkBox.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
      checkBox.setGravity(Gravity.CENTER_VERTICAL);
      checkBox.setEnabled(elem.enabled);
      checkBox.setClickable(elem.enabled);
      // The first state is set before the change listener is attached, so it does not trigger a
      // write back.
      checkBox.setChecked(elem.checked);
      checkBox.setSingleLine(true);

      if (Preferences.isDayTheme())
      {
        checkBox.setBackgroundResource(R.drawable.sel_btn_simple_day);
        checkBox.setTextColor(Color.BLACK);
      } else
      {
        checkBox.setBackgroundResource(R.drawable.sel_btn_simple_night);
        checkBox.setTextColor(0xFFF5F5F5);
      }

      checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
      {
        public void onCheckedChanged(CompoundButton checkbox, boolean isChecked)
        {
          // The row position comes from the tag, and the item is looked up through the static
          // list, so the tick goes into whatever list is current.
          int pos = (Integer) checkbox.getTag();
          listActivity.get(pos).checked = isChecked;
        }
      });

      checkBox.setTag(index);

      // Only positive icon ids get a drawable. A 30 by 50 box is set because setCompoundDrawables
      // uses the drawable's own bounds.
      if (elem.icon > 0)
      {
        Drawable dr = getResources().getDrawable(elem.icon);
        if (dr != null)
        {
          dr.setBounds(0, 0, 30, 50);
        }
        checkBox.setCompoundDrawables(dr, null, null, null);
      }
      checkBox.setText("        " + elem.name);

      ll.addView(checkBox);

    }
    catch (Exception e)
    {
      // Only the exception's text is logged.
      Logger.error(e.toString());
    }

    return ll;
  }

  /**
   * Показ ListWithCheckBoxAct
   * 
   * @param headerText
   *          текст заголовка
   * @param headerIcon
   *          иконка заголовка(resource id)
   * @param isMustSelectOne
   *          нужно ли отметить хотя бы один пункт
   * @param activity
   * @param items
   *          массив данных ListItem
   * @param reqCode
   *          код для идентификации
   * @return ListWithCheckBoxAct отображен
   */
  public static boolean show(String headerText, int headerIcon, boolean isMustSelectOne, Activity activity,
      ArrayList<ListItem> items, int reqCode)
  {
    try
    {
      if (activity != null && items != null && items.size() > 0)
      {
        // If the same code is already visible, the list is swapped and the rows refreshed, and the
        // header and isMustSelectOne stay as they were.
        if (isShowed(reqCode))
        {
          updateList(items);
          return true;
        }
        listActivity = items;
        requestCode = reqCode;
        Intent intent = new Intent(activity, ListWithCheckBoxAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("headerText", headerText);
        intent.putExtra("headerIcon", headerIcon);
        intent.putExtra("isMustSelectOne", isMustSelectOne);
        // Started for a result under reqCode; finish() reports RESULT_OK back to this activity.
        activity.startActivityForResult(intent, reqCode);
        return true;
      }
      return false;
    }
    catch (Exception ex)
    {
      Logger.error(ex);
      return false;
    }
  }

  private static void updateList(ArrayList<ListItem> items)
  {
    try
    {
      // The field is replaced even when there is no handler, so the next onResume shows the new
      // list.
      listActivity = items;
      if (handler != null)
      {
        handler.sendEmptyMessage(0);
      }

    }
    catch (Exception ex)
    {
      Logger.error(ex);
    }
  }

  private static boolean isShowed(int reqCode)
  {
    return isShow && requestCode == reqCode;
  }

  private boolean canFinish()
  {
    if (!isMustSelectOne)
    {
      return true;
    }

    // Returns true at the first checked item and false if no item is checked.
    for (ListItem item : listActivity)
    {
      if (item.checked)
      {
        return true;
      }
    }
    return false;
  }
}
