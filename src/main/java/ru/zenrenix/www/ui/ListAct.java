/*
 * A popup list of buttons, one for each ListItem, from which the user picks one entry. Callers use
 * the static show() methods, which keep the items, request code, result listener and a redraw
 * handler in static fields shared with the running activity. If show() is called again with the
 * same request code while the list is visible, it swaps in the new items and posts to the handler
 * to rebuild the rows, and no new activity is started. A pick is reported either to the result
 * listener or to the item's own click listener; the static state is then cleared and the screen
 * finishes.
 */
package ru.zenrenix.www.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.TMDriverClasses.ListItem;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.view.ImgButton;

public class ListAct extends CommonAct
{
  /**
   * Holds a copy of the caller's items. Null means there is nothing to show, and update() then
   * finishes the activity.
   */
  private static ArrayList<ListItem> listItems = null;
  /**
   * Set only in onCreate when extras are present, and cleared on pause or on a pick. isShowed()
   * checks it together with requestCode.
   */
  private static boolean isShow = false;
  /**
   * -1 is both the empty value after clearData() and the code that the listener-based show() uses,
   * so isShowed(-1) can match a list opened that way.
   */
  private static int requestCode = -1;
  /**
   * Bound to the running instance. updateList() posts to it so the rows are rebuilt for new items.
   */
  private static Handler handler = null;
  /**
   * When set, this listener gets the pick instead of the item's own listener.
   */
  private static IStringResultListener resultListener = null;

  /**
   * Вызывается при создании активити.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTheme(android.R.style.Theme_Translucent);
    getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.list_activity);

    // The layout also carries a check/uncheck-all button, which has no use in a single-pick list.
    findViewById(R.id.btn_check_uncheck_all).setVisibility(View.GONE);

    final Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      int headerIcon = extras.getInt("headerIcon", 0);
      String headerText = extras.getString("headerText", "");

      TextView headerTextView = (TextView) findViewById(R.id.tv_caption);

      // The header is shown if either an icon or text is given. With only an icon, the text is
      // empty.
      if (headerIcon != 0 || !headerText.equals(""))
      {
        headerTextView.setVisibility(View.VISIBLE);
        headerTextView.setText(headerText);

        if (headerIcon != 0)
        {
          headerTextView.setCompoundDrawablesWithIntrinsicBounds(getDrawableImage(headerIcon), null, null, null);
        } else
        {
          headerTextView.setCompoundDrawables(null, null, null, null);
        }
      } else
      {
        headerTextView.setVisibility(View.GONE);
      }
      // isShow and the handler are set only when extras exist, so a launch without extras is never
      // seen as showing and cannot be refreshed by show().
      isShow = true;

      handler = new Handler()
      {
        @Override
        public void handleMessage(Message msg)
        {
          update();
        }
      };
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // Rebuilds the rows on each resume. If onPause cleared the items, update() finishes instead.
    update();
  }

  @Override
  public void onPause()
  {
    isShow = false;
    // Because the data is cleared on pause, the list does not survive being left: on the next
    // resume update() finds no items and closes the screen.
    clearData();
    super.onPause();
  }

  private void update()
  {
    LinearLayout mLayout = (LinearLayout) findViewById(R.id.list_info);
    // If either the items or the container are missing, the screen closes instead of showing an
    // empty list.
    if (listItems != null && mLayout != null)
    {
      // Old rows are removed first so that repeated updates don't add the rows twice.
      mLayout.removeAllViews();
      mLayout.clearAnimation();

      for (int i = 0; i < listItems.size(); i++)
      {
        mLayout.addView(getLinearLayout(i, listItems.get(i)));
      }
    } else
    {
      finish();
    }
  }

  /**
   * Создаёт строку списка с кнопкой
   * 
   * @param index
   *          номер кнопки
   * @param elem
   */
  private LinearLayout getLinearLayout(final int index, final ListItem elem)
  {
    LinearLayout ll = new LinearLayout(ListAct.this);
    ll.setPadding(2, 2, 2, 2);
    try
    {
      ImgButton btn = getNewImgButton();
      btn.setText(elem.name);
      btn.setEnabled(elem.enabled);
      btn.setClickable(elem.enabled);
      Drawable img = getImage(elem.icon);
      btn.setCompoundDrawables(img, null, null, null);
      // Items marked longClicked respond only to a long press; all others respond to a plain tap.
      // Both paths report the row position as index.
      if (elem.longClicked)
      {
        btn.setAnimView(findViewById(R.id.topmostView));
        btn.setOnLongClickListener(new Button.OnLongClickListener()
        {
          public boolean onLongClick(View v)
          {
            returnResult(index, elem);
            // Returning false leaves the long press unconsumed.
            return false;
          }
        });
      } else
      {
        btn.setOnClickListener(new Button.OnClickListener()
        {
          public void onClick(View v)
          {
            returnResult(index, elem);
          }
        });
      }
      ll.addView(btn);
    }
    catch (Exception e)
    {
      Logger.error(e);
    }

    return ll;
  }

  private Drawable getDrawableImage(int resId)
  {
    // A resource id of zero or less means no image and gives null.
    if (resId > 0)
    {
      return getResources().getDrawable(resId);
    } else
    {
      return null;
    }
  }

  private Drawable getImage(int resId)
  {
    Drawable dr = getDrawableImage(resId);
    if (dr != null)
    {
      // setCompoundDrawables draws with the drawable's own bounds, so a fixed 50 by 50 box is set
      // here. A null image stays null and draws nothing.
      dr.setBounds(0, 0, 50, 50);
    }
    return dr;
  }

  private ImgButton getNewImgButton()
  {
    ImgButton btn = new ImgButton(this);
    btn.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    btn.setGravity(Gravity.CENTER_VERTICAL);
    btn.setTypeface(null, Typeface.BOLD);
    btn.setSingleLine(false);
    // Black text on the day theme and near-white text on the night theme.
    btn.setTextColor(Preferences.isDayTheme() ? Color.BLACK : 0xFFF5F5F5);

    Utils.setButtonColor(btn, Enums.ButtonColorEnum.simple);

    return btn;
  }

  /**
   * Сообщает с каким результатом была выбрана пункт меню по завершении активити
   * 
   * @param index
   *          индекс нажатой кнопки
   * @param elem
   */
  private void returnResult(final int index, final ListItem elem)
  {
    isShow = false;
    // The listener is copied to a local first because clearData() nulls the static field before
    // the result is sent.
    final IStringResultListener listener = resultListener;
    // Static state is released before the listener runs so a later show() starts fresh.
    clearData();
    if (listener != null)
    {
      // Example: if the item has no code, picking the third row reports "2". Otherwise the item's
      // codeReturn is reported unchanged.
      if (elem.codeReturn.isEmpty())
      {
        listener.onResult(index + "");
      } else
      {
        listener.onResult(elem.codeReturn);
      }
    } else
    {
      // With no result listener, the item's own listener is called with a null view.
      if (elem.listener != null)
      {
        elem.listener.onClick(null);
      }
    }
    finish();
  }

  /**
   * Показ ListAct
   * 
   * @param headerText
   *          текст заголовка
   * @param context
   * @param items
   *          массив данных ListItem
   * @param listener
   *          получатель результата выбора
   * @return ListAct отображен
   */
  public static boolean show(String headerText, Context context, ArrayList<ListItem> items,
      IStringResultListener listener)
  {
    try
    {
      // The listener is stored before delegating. The delegate runs with request code -1.
      resultListener = listener;
      return show(headerText, 0, context, items, -1);
    }
    catch (Exception ex)
    {
      Logger.error(ex);
      return false;
    }
  }

  /**
   * Показ ListAct
   * 
   * @param headerText
   *          текст заголовка
   * @param headerIcon
   *          иконка заголовка(resource id)
   * @param context
   * @param items
   *          массив данных ListItem
   * @param reqCode
   *          код для идентификации
   * @return ListAct отображен
   */
  public static boolean show(String headerText, int headerIcon, Context context, ArrayList<ListItem> items,
      int reqCode)
  {
    try
    {
      // If the context is null, or the items are null or empty, this returns false and starts
      // nothing.
      if (context != null && items != null && items.size() > 0)
      {
        // Copying the list means later adds or removes on the caller's list don't change the rows,
        // though the ListItem objects are still shared.
        listItems = new ArrayList<ListItem>(items);
        // If a list with the same request code is already visible, it is refreshed in place and
        // keeps its current header.
        if (isShowed(reqCode))
        {
          updateList();
          return true;
        }
        requestCode = reqCode;
        Intent intent = new Intent(context, ListAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("headerText", headerText);
        intent.putExtra("headerIcon", headerIcon);
        context.startActivity(intent);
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

  private static void updateList()
  {
    if (handler != null)
    {
      handler.sendEmptyMessage(0);
    }
  }

  /**
   * True only while a list is visible and was opened with this request code.
   */
  public static boolean isShowed(int reqCode)
  {
    return isShow && requestCode == reqCode;
  }

  /**
   * Resets every static field to its empty value, so the next show() starts from nothing.
   */
  private void clearData()
  {
    listItems = null;
    handler = null;
    requestCode = -1;
    resultListener = null;
  }

  /**
   * Receives either the chosen row index as text or the item's own return code.
   */
  public interface IStringResultListener
  {
    public void onResult(String result);
  }
}
