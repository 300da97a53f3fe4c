/*
 * Shows an alarm screen about a driver from the launch extras, which are unpacked into a
 * DriverAlarmInfo. The screen has a message text, a call button and a map button. The call button
 * passes the phone number to Core.call. The map button opens the injected navigator with one
 * finish point at the alarm coordinates, labelled with the crew code.
 */
package ru.zenrenix.www.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.core.presentation.map.MapNavigatorDelegate;
import ru.zenrenix.www.core.presentation.map.MapPointParcelable;
import ru.zenrenix.www.core.presentation.map.RoutePointParcelable;
import ru.zenrenix.www.core.presentation.map.RoutePointTypeParcelable;
import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.view.ImgButton;

@AndroidEntryPoint(AppCompatActivity.class)
public class DriverAlarmAct extends Hilt_DriverAlarmAct {

    /**
     * Set by injection during onCreate; the map button's click lambda reads it.
     */
    @Inject
    MapNavigatorDelegate mapNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_alarm);

        TMDriverClasses.DriverAlarmInfo driverAlarmInfo = new TMDriverClasses.DriverAlarmInfo(getIntent().getExtras());
        // An alarm that has neither a driver name nor a crew code has nothing to identify, so the
        // screen is closed.
        if (Utils.isEmpty(driverAlarmInfo.driverName) && Utils.isEmpty(driverAlarmInfo.crewCode)) {
            finish();
        }

        setMessageText(driverAlarmInfo.getText(this));
        setCallDriverButton(driverAlarmInfo.driverPhone);
        setMapButton(driverAlarmInfo.lat, driverAlarmInfo.lon, driverAlarmInfo.crewCode);
    }

    private void setMessageText(final String messageText) {
        ((TextView) findViewById(R.id.tv_message_text)).setText(messageText);
    }

    private void setCallDriverButton(final String driverPhone) {
        ImgButton ibCallDriver = (ImgButton) findViewById(R.id.btn_call_driver);
        // The button is hidden when there is no phone number, but the listener is attached in any
        // case.
        ibCallDriver.setVisibility(Utils.isEmpty(driverPhone) ? View.GONE : View.VISIBLE);
        ibCallDriver.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Core.call(driverPhone);
            }
        });
    }

    private void setMapButton(final double lat, final double lon, final String crewCode) {
        ImgButton ibMap = (ImgButton) findViewById(R.id.btn_map);
        // Hidden when either coordinate is exactly 0 or the navigator preference is off; for
        // example, lat 55.7 with lon 0 hides the button.
        ibMap.setVisibility((lat == 0 || lon == 0 || !Preferences.isUseNavigator()) ? View.GONE : View.VISIBLE);
        ibMap.setOnClickListener(view -> {
            List<RoutePointParcelable> routePoints = new ArrayList<>();
            // The route holds a single point at index 0 of type Finish, named by the crew code.
            routePoints.add(new RoutePointParcelable(0, RoutePointTypeParcelable.Finish.INSTANCE, new MapPointParcelable(crewCode, lat, lon)));
            mapNavigator.showNavigator(routePoints, false);
        });
    }

    public static boolean show(final Context context, final Bundle bundle) {
        try {
            Intent intent = new Intent(context, DriverAlarmAct.class);
            intent.putExtras(bundle);
            // With this flag an activity instance that is already running is brought to the front,
            // so a new one is not stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ignored) {
            return false;
        }
    }
}
