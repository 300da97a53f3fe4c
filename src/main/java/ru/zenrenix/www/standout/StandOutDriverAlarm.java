/*
 * Alarm variant of the message overlay. It inflates its own layout under the preferred theme. On
 * data delivery it builds a DriverAlarmInfo from the bundle, shows the alarm header and text, and
 * wires a call button plus the inherited buttons. A failure while filling is logged, and the
 * window may be left partly filled.
 */
package ru.zenrenix.www.standout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

public class StandOutDriverAlarm extends StandOutMessage {

    @Override
    public void createView(int id, FrameLayout frame) {
        LayoutInflater inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        // The theme is set on the inflater's context before inflation so the new views pick it up.
        inflater.getContext().setTheme(Preferences.getTheme());
        inflater.inflate(R.layout.stand_out_driver_alarm, frame, true);
    }

    @Override
    public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
        // super reads "text", "title" and "delay" from the same bundle and starts the countdown
        // when delay is positive. Its text is then replaced by setMessage below.
        super.onReceiveData(id, requestCode, data, fromCls, fromId);
        Window window = getWindow(id);
        if (data == null || window == null)
            return;
        try {
            final TMDriverClasses.DriverAlarmInfo driverAlarmInfo = new TMDriverClasses.DriverAlarmInfo(data);
            setMessage(window, getString(R.string.s_header_alarm), driverAlarmInfo.getText(this));
            // configureButtons also runs from onShow; calling it here again just sets the same
            // listeners anew.
            this.setCallDriverButton(id, window, driverAlarmInfo.driverPhone);
            this.configureButtons(id, window);
        }
        catch (Exception e) {
            Logger.error(e);
        }
    }

    private void setCallDriverButton(final int id, Window window, final String phone) {
        // An empty phone hides the button, but the listener is attached either way.
        window.findViewById(R.id.btn_call_driver).setVisibility(Utils.isEmpty(phone) ? View.GONE : View.VISIBLE);
        window.findViewById(R.id.btn_call_driver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Core.call(phone);
                close(id);
            }
        });
    }
}
