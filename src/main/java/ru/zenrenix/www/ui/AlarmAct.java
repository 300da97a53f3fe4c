/*
 * Shows an alarm screen with a countdown and lets the user send the alarm at once or cancel it; if
 * nobody acts, the countdown sends it. The static alarm method starts the activity and a shared
 * timer. Each tick decrements alarmCounter and refreshes the visible screen through the static
 * alarmAct reference, which onCreate sets and onPause clears when the activity is finishing. All
 * three buttons stop the timer before finishing, and the alarm sound plays from onCreate until
 * onStop.
 */
package ru.zenrenix.www.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.media.MediaWrapper;
import ru.zenrenix.www.core.presentation.media.soundeventprovider.SoundEvent;

@AndroidEntryPoint(AppCompatActivity.class)
public class AlarmAct extends Hilt_AlarmAct {

	/**
	 * This static state outlives any one activity instance, so the timer and counter keep running
	 * while no AlarmAct is shown; that is why every use of alarmAct is null-checked.
	 */
	private static AlarmAct alarmAct = null;
	private static int alarmCounter = 0;
	private static EverySecTimer alarmTimer = null;

	@Inject
	MediaWrapper mediaWrapper;

	public static void setAlarmAct(AlarmAct alarmAct) {
		AlarmAct.alarmAct = alarmAct;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAlarmAct(this);

		update();

		findViewById(R.id.declareBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopAlarmCounter();
				Network.getInstance().sendAlarm();
				finish();
			}
		});
		
		findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopAlarmCounter();
				finish();
			}
		});
		
		findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stopAlarmCounter();
				finish();
			}
		});
		mediaWrapper.playSoundEvent(SoundEvent.ALARM, false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing())
			setAlarmAct(null);
	}

	/**
	 * Consumes the back key, so the screen can be left only through its buttons or the countdown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else 
			return super.onKeyDown(keyCode, event);
	}

	public void update() {
		String s = alarmCounter+"";
		((TextView)findViewById(R.id.timerText)).setText(s);
	}
	
	@Override
	protected void onStop() {
		mediaWrapper.stopSoundEvent(SoundEvent.ALARM);
		super.onStop();
	}
	
	public static void stopAlarmCounter() {
		if (alarmTimer != null)
			alarmTimer.stop();
	}
	
	public static void alarm(Context context) {
		if (context != null) {
			context.startActivity(new Intent(context, AlarmAct.class));
		}
		
		// seconds before the alarm is sent automatically
		alarmCounter = 6;
		// The timer is created once and then reused; a later alarm call resets alarmCounter to 6
		// and restarts the same timer.
		if (alarmTimer == null) {
			alarmTimer = new EverySecTimer() {
				@Override
				public void onTick() {
					alarmCounter--;
					// Starting from 6, the first five ticks show 5, 4, 3, 2 and 1. The sixth tick
					// reaches 0, sends the alarm, closes the screen and stops the timer.
					if (alarmCounter > 0) {
						if (alarmAct != null) {
							alarmAct.update();
						}
					} else {
						Network.getInstance().sendAlarm();
						if (alarmAct != null) {
							alarmAct.finish();
						}
						stop();
					}
				}
			};
		}
		alarmTimer.start();
	}
}
