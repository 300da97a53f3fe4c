/*
 * Draws falling snow as white circles. start sets a main-looper Handler ticking every 50 ms; each
 * tick adds one flake until there are 30, then calls invalidate. onDraw moves every flake one step
 * before drawing it, so the motion is tied to the redraw rate. cancel stops the ticks and clears
 * the flakes, and nothing is drawn until start has supplied an activity and set isWorking.
 */
package ru.zenrenix.www.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import ru.zenrenix.www.utils.Logger;

public class SnowView extends View
{
  private Activity activity;

  private boolean isWorking = false;
  private Paint paint;
  private int radius = 1;
  private ArrayList<SnowFlake> snowFlakes;

  private static final int OFFSET_X = 10;
  private static final int OFFSET_Y = 3;
  private static final int OUTER_R = 4;
  private static final int SPEED = 2;

  /**
   * When isWorking is false, the handler returns before sending the next message, which ends the
   * chain. Otherwise it reschedules itself even if the body threw.
   */
  private Handler animHandler = new Handler(Looper.getMainLooper())
  {
    @Override
    public void handleMessage(Message msg)
    {
      try
      {
        if (!isWorking)
          return;
        // One flake is added per tick, so all 30 are in place after about 1.5 s (30 × 50 ms).
        if (snowFlakes.size() < 30)
          snowFlakes.add(new SnowFlake(getHeight(), getWidth(), radius));

        invalidate();
      }
      catch (Exception e)
      {
        Logger.error(e);
      }
      sendEmptyMessageDelayed(0, 50);
    }
  };

  protected static class SnowFlake
  {
    private final float range;
    private final float speedY;
    public float x, y;
    private final float offsetCos;
    private final float offsetConstY;
    public float radius;
    private int height, width;

    public SnowFlake(int height, int width, int offsetR)
    {
      // The starting y lies in the top five sixths of the height, and the radius is a random
      // fraction of offsetR.
      x = (int) (Math.random() * width);
      y = (int) (Math.random() * (5.d / 6.d) * height);
      this.height = height;
      this.width = width;
      radius = (float) (offsetR * Math.random());

      // The start y doubles as a phase, so flakes that start at different heights sway out of
      // step.
      offsetCos = y;
      offsetConstY = (float) (Math.random() - 0.5);
      range = (float) (Math.random() * 10) + radius;
      // Fall speed is 2 to 5 px per step: SPEED plus up to OFFSET_Y.
      speedY = (float) (Math.random() * OFFSET_Y + SPEED);
    }

    public void nextStep()
    {
      y += speedY;
      // Sideways motion is a drift of up to ±0.5 px plus a cosine sway of amplitude range, with a
      // period in y of 4π·range.
      x += offsetConstY + Math.cos(y / (range * 2) + offsetCos) * range;

      // A flake that passes the bottom restarts at the top at a new random x.
      if (y < 0 || y > height)
      {
        y = 0;
        x = (int) (Math.random() * width);
      }
    }
  }

  public SnowView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
  }

  public SnowView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public SnowView(Context context)
  {
    super(context);
    init();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    try
    {
      if (activity == null || !isWorking)
        return;
      for (SnowFlake snowFlake : snowFlakes)
      {
        snowFlake.nextStep();
        canvas.drawCircle(snowFlake.x, snowFlake.y, snowFlake.radius, paint);
      }
    }
    catch (Exception e)
    {
      Logger.error(e);
    }
  }

  private void init()
  {
    paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    // The cast happens after the multiply, so a density of 2.75 gives 2.75*4=11 px.
    radius = (int) (getResources().getDisplayMetrics().density * OUTER_R);
    snowFlakes = new ArrayList<>();
  }

  public void start(Activity activity)
  {
    try
    {
      this.activity = activity;
      isWorking = true;
      // Any pending message is dropped first, so only one repeating chain runs at a time.
      animHandler.removeMessages(0);
      animHandler.sendEmptyMessageDelayed(0, 50);
    }
    catch (Exception e)
    {
      Logger.error(e);
    }
  }

  public void cancel()
  {
    try
    {
      isWorking = false;
      snowFlakes.clear();
      invalidate();
    }
    catch (Exception e)
    {
      Logger.error(e);
    }
  }
}
