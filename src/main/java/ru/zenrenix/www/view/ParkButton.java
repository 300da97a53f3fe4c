/*
 * A button that shows one parking area as two hand-drawn lines of text, its name on top and its
 * stats below, with the background tinted to show its state. updateParkingItem fills both strings
 * from a ParkingItem and picks a color through setParkColor. onDraw shrinks each line until it
 * fits the clipped width, then draws it. A click counts only if more than 500 ms have passed since
 * the last accepted click on any ParkButton.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.misc.ParkingItem;

public class ParkButton extends AppCompatButton
{
  /**
   * Static, so the 500 ms click guard is shared by all park buttons rather than kept per button.
   */
  static private long lastClickTime = 0L;
  private Paint paint;
  private String parkName = "";
  private String parkStat = "";
  private ParkingItem parkingItem;

  public ParkButton(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  public ParkButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public ParkButton(Context context)
  {
    super(context);
    init();
  }

  public ParkButton(Context context, ParkingItem item)
  {
    this(context);
    init();
    parkingItem = item;
    updateParkingItem(parkingItem);
  }

  public void updateParkingItem(ParkingItem item)
  {
    // The tag holds the item for click handlers.
    setTag(item);
    parkName = item.name;

    // For the driver's current parking, a known queue position (not -1) goes before the stats,
    // e.g. 3 gives "3#" followed by the item's text, and the button takes the current-park color.
    if (Core.getCurrentParkingId() == item.id)
    {
      if (Core.getMyParkingPosition() != -1)
      {
        parkStat = Core.getMyParkingPosition() + "#" + item.getTextForParkButton();
        setParkColor(Enums.ParkColor.CurrentPark);
      }
      else
      {
        parkStat = item.getTextForParkButton();
        setParkColor(Enums.ParkColor.HasOrdersAndCars);
      }
    }
    else
    {
      parkStat = item.getTextForParkButton();
      // For other parkings, orders with no cars map to green, orders with cars to yellow, and no
      // orders to a transparent tint.
      if (item.orders.length > 0 && item.carsCount == 0)
        setParkColor(Enums.ParkColor.HasOrdersNoCars);
      else if (item.orders.length > 0)
        setParkColor(Enums.ParkColor.HasOrdersAndCars);
        else
          setParkColor(Enums.ParkColor.NoOrders);
    }
  }

  public void setParkColor(Enums.ParkColor color)
  {
    setBackgroundResource(Preferences.getParkDrawable());

    switch (color)
    {
      case HasOrdersAndCars:
        if (getResources() != null)
        {
          getBackground().setColorFilter(getResources().getColor(R.color.yellow_button), PorterDuff.Mode.OVERLAY);
        }
        break;
      case HasOrdersNoCars:
        if (getResources() != null)
        {
          getBackground().setColorFilter(getResources().getColor(R.color.green_button), PorterDuff.Mode.OVERLAY);
        }
        break;
      case NoOrders:
      case NoParking:
        if (getResources() != null)
        {
          getBackground().setColorFilter(getResources().getColor(R.color.transparent), PorterDuff.Mode.OVERLAY);
        }
        break;
      // CurrentPark, and any color not listed above, falls back to blue.
      default:
        if (getResources() != null)
        {
          getBackground().setColorFilter(getResources().getColor(R.color.blue_button), PorterDuff.Mode.OVERLAY);
        }
    }

    refreshDrawableState();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    int h = getHeight();
    int w = getWidth();

    canvas.save();

    Rect rect = canvas.getClipBounds();
    // A twentieth of the width comes off each side, and the width is read again after left moves.
    // A 200 px clip gives left 10, then width 190, so right is 200 - 9 = 191.
    rect.left += rect.width() / 20;
    rect.right -= rect.width() / 20;
    canvas.clipRect(rect);

    //draw park text
    int divider = (Preferences.isNormFontTheme() ? 4 : 3);
    // The name is a quarter of the height with the normal font theme, else a third. Integer
    // division means 100 px gives 25 or 33.
    float textSize = h / divider;
    paint.setTextSize(textSize);

    paint.setTypeface(Typeface.DEFAULT);

    // In portrait, names over 12 chars keep 10 plus "..". In landscape, only names over 20 are
    // cut, keeping 18. parkName itself is overwritten, so the cut stays until updateParkingItem
    // runs again.
    if (parkName.length() > 12 && getResources() != null)
    {
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        parkName = parkName.substring(0, 10) + "..";
      else
      if (parkName.length() > 20 && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        parkName = parkName.substring(0, 18) + "..";
    }

    float pmax = 11.3f;
    // If the text is still too wide, the size drops in steps of one 11.3th of its current size. It
    // stops when the text fits, when the size is 10 or less, or when the next step would reach
    // zero; 33 px steps by about 2.92.
    if (paint.measureText(parkName) >= rect.width())
    {
      float step = paint.getTextSize() / pmax;
      while (paint.measureText(parkName) >= rect.width() && paint.getTextSize() > 10 && !(paint.getTextSize() - step <= 0))
      {
        paint.setTextSize(paint.getTextSize() - step);
      }
    }
    // The name baseline sits at h/2 - h/5, e.g. 50 - 20 = 30 for h = 100.
    canvas.drawText(parkName, w / 2, h / 2 - h / 5, paint);

    //draw stats text
    textSize = h / 2;
    // The stats line starts at half the height in bold and shrinks the same way.
    paint.setTextSize(textSize);
    paint.setTypeface(Typeface.DEFAULT_BOLD);

    if (paint.measureText(parkStat) >= rect.width())
    {
      float step = paint.getTextSize() / pmax;
      while (paint.measureText(parkStat) >= rect.width() && paint.getTextSize() > 10 && !(paint.getTextSize() - step <= 0))
      {
        paint.setTextSize(paint.getTextSize() - step);
      }
    }
    // The stats baseline is h - h/5, so 80 for h = 100.
    canvas.drawText(parkStat, w / 2, h - h / 5, paint);

    canvas.restore();
  }

  private void init()
  {
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setColor(getResources().getColor(Preferences.getParkColor()));
    setBackgroundResource(Preferences.getParkDrawable());
  }

  @Override
  public boolean performClick()
  {
    // uptimeMillis does not jump with wall-clock changes. A click 400 ms after the last accepted
    // one returns false and fires nothing.
    if (SystemClock.uptimeMillis() - lastClickTime > 500)
    {
      lastClickTime = SystemClock.uptimeMillis();
      return super.performClick();
    }

    return false;
  }

  public ParkingItem getParkingItem()
  {
    return parkingItem;
  }
}
