/*
 * Floating message window with a title, a text and an optional self-closing countdown.
 * onReceiveData reads text, title and delay from the bundle, stores the window, and starts the
 * timer when delay is positive. Each tick lowers the delay, rewrites the title with the remaining
 * count, and closes the window once the delay drops below zero. onShow records the id the tick
 * closes and wires the buttons, and onClose stops the timer. Subclasses reuse setMessage and
 * configureButtons for their own layouts.
 */
package ru.zenrenix.www.standout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.EverySecTimer;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.consts.StandOutFlags;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class StandOutMessage extends StandOutWindow {
    /**
     * Set in onReceiveData, while windowId is set in onShow. The tick reads both, so one instance
     * follows one window at a time.
     */
    private Window window;
    private int windowId;

	private int delay = 0;
	private String title = "";
	private EverySecTimer timer = new EverySecTimer() {
		@Override
		public void onTick() 
		{
			// Example with delay 3: the title starts as "(3)", and ticks show (2), (1), then the
			// plain title at 0. The fourth tick makes delay -1 and closes the window.
			delay--;
			setTextInView((TextView) window.findViewById(R.id.tv_title), StandOutMessage.this.getTitle());
			if (delay < 0)
                StandOutMessage.this.close(windowId);
		}
	};

	private String getTitle() 
	{
		// The count shows only while positive. Title "Alert" with delay 2 gives "Alert (2)", and
		// with delay 0 gives "Alert".
		return title + (delay > 0 ? (" (" + delay + ")") : "");
	}

	@Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public void createView(int id, FrameLayout frame) {
        LayoutInflater inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        inflater.getContext().setTheme(Preferences.getTheme());
        inflater.inflate(R.layout.stand_out_message, frame, true);
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
        return new StandOutLayoutParams(id, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getFlags(int id) {
        return super.getFlags(id) | StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE | StandOutFlags.FLAG_WINDOW_NOTIFICATION_DISABLE;
    }

    @Override
    public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
        super.onReceiveData(id, requestCode, data, fromCls, fromId);
        this.window = getWindow(id);
        if (data == null || this.window == null)
            return;
        
        String text = data.getString("text");
        // A missing title becomes empty, which setTextInView turns into a hidden title view.
        this.title = data.containsKey("title") ? data.getString("title") : "";
        this.delay = data.getInt("delay", 0);
        // A zero or negative delay starts no timer, so the window stays open until a button closes
        // it.
        if (this.delay > 0)
        	this.timer.start();

        setMessage(this.window, getTitle(), text);
    }

    @Override
    public boolean onShow(final int id, Window window) {
        this.windowId = id;
        this.configureButtons(id, window);
        return false;
    }

    @Override
    public boolean onClose(int id, Window window) {
    	// Stopping first keeps a later tick from touching or closing a window that is already
    	// going away.
    	this.timer.stop();
        return super.onClose(id, window);
    }

    protected void setMessage(Window window, final String title, final String text) {
        setTextInView((TextView) window.findViewById(R.id.tv_title), title);
        setTextInView((TextView) window.findViewById(R.id.tv_text), text);
    }

    private void setTextInView(TextView textView, final String text) {
        if (textView == null)
            return;

        // Comparing first skips resetting unchanged text, which would otherwise happen on every
        // timer tick.
        if (!textView.getText().equals(text))
            textView.setText(text);

        // Null or empty text hides the view, so an absent title or text takes no space.
        textView.setVisibility(Utils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    protected void configureButtons(final int id, Window window) 
    {
    	// A missing button is logged rather than thrown. If btn_tmdriver is absent, btn_close is
    	// left unwired as well.
    	try 
    	{
	        window.findViewById(R.id.btn_tmdriver).setOnClickListener(new View.OnClickListener() 
	        {
	            @Override
	            public void onClick(View v) {
	                Core.showTMDriver();
	                close(id);
	            }
	        });
	        window.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                close(id);
	            }
	        });
    	} catch(Exception ex) 
    	{
    		Logger.error(ex);
    	}
    }

    @Override
    public int getAppIcon() {
        return R.drawable.icon;
    }
}
