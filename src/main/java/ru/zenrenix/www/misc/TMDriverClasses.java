/*
 * Plain data holders shared by the driver screens: list rows and crew rows whose text depends on
 * server settings, float map points, alarm details that round-trip through a Bundle, and
 * serializable wrappers for crew-state and tariff-shift lists. DriverRelease tracks where and when
 * the driver is released. It stores the deadline in server-clock milliseconds and publishes each
 * change of that deadline through a BehaviorSubject.
 */
package ru.zenrenix.www.misc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import io.reactivex.subjects.BehaviorSubject;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.CrewStates;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.utils.Utils;

public class TMDriverClasses {
    public static class ListItem implements java.io.Serializable {
        public int id;
        public int icon;
        public String name;
        public String description;
        public boolean enabled;
        public boolean checked;
        public boolean highlighted;
        public boolean longClicked;
        public String codeReturn;
        public Object tag;
        public View.OnClickListener listener;

        /**
         * The defaults are id -1, enabled and checked both true, and empty text. Every other
         * constructor chains here through this().
         */
        public ListItem() {
            id = -1;
            icon = 0;
            name = "";
            description = "";
            enabled = true;
            checked = true;
            highlighted = false;
            longClicked = false;
            codeReturn = "";
            tag = null;
            listener = null;
        }

        public ListItem(boolean lngClk, int id, String nm) {
            this(id, nm);
            longClicked = lngClk;
        }

        public ListItem(int id, String nm) {
            this();
            this.id = id;
            name = nm;
        }

        public ListItem(String nm, int icon) {
            this();
            this.icon = icon;
            name = nm;
        }

        public ListItem(int id, String nm, boolean enba) {
            this(id, nm);
            enabled = enba;
        }

        public ListItem(int id, String nm, int icon) {
            this(id, nm);
            this.icon = icon;
        }

        @Override
        public String toString() {
            // A non-empty description is added on a new line in brackets, so name "A" with
            // description "B" gives "A\n[B]".
            return name + (description.equals("") ? "" : "\n[" + description + "]");
        }
    }

    public static class CarListItem extends ListItem {
        public boolean online = false;

        int priority = 0;   // приоритет экипажа
        public int state = 0;      // состояние экипажа
        /**
         * Implicitly runs ListItem(), so the list-row defaults apply before these fields are set.
         */
        public CarListItem(int id, String name, boolean isOnline) {
            this.id = id;
            this.name = name;
            online = isOnline;
        }
        public CarListItem(int priority, int state) {
            this.priority = priority;
            this.state = state;
        }

        @Override
        public String toString() {
            // Each part is included only if its server setting is on. With both on, the result is
            // the name, the online label, a newline, the priority line, ";\n" and the state line.
            // With both off, only the name and the online label remain.
            String priorityTxt = "";
            String stateTxt = "";
            if (ServerSettings.isShowOtherCrewsPriority()) {
                priorityTxt = Core.getString(R.string.s_priority) + "  " + priority;
            }
            if (ServerSettings.isShowOtherCrewsState()) {
                CrewState crewState = CrewStates.getCrewState(state);
                // An unknown state code adds no state line.
                if (crewState != null) {
                    stateTxt = (priorityTxt.equals("") ? "" : ";\n") + Core.getString(R.string.s_state) + "  " + crewState.name;
                }
            }
            return name + " " + (online ? Core.getString(R.string.s_online) : "")
                    + (priorityTxt.equals("") && stateTxt.equals("") ? "" : "\n"
                    + priorityTxt
                    + stateTxt);
        }
    }

    public static class MapPoint implements java.io.Serializable {
        public float lat = 0;
        public float lon = 0;
    }

    /**
     * Alarm details about a driver, passed between components as a Bundle.
     */
    public static class DriverAlarmInfo {
        public String driverName = "";
        public String driverPhone = "";
        public String crewCode = "";
        public float lat = 0;
        public float lon = 0;

        public DriverAlarmInfo() {
        }

        public DriverAlarmInfo(Bundle bundle) {
            if (bundle != null) {
                // The keys here must match those in getBundle. A key missing from the Bundle makes
                // getString return null, which replaces the "" default.
                driverName = bundle.getString("driverName");
                crewCode = bundle.getString("crewCode");
                driverPhone = bundle.getString("driverPhone");
                lat = bundle.getFloat("lat", 0f);
                lon = bundle.getFloat("lon", 0f);
            }
        }

        public Bundle getBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("driverName", driverName);
            bundle.putString("driverPhone", driverPhone);
            bundle.putString("crewCode", crewCode);
            bundle.putFloat("lat", lat);
            bundle.putFloat("lon", lon);
            return bundle;
        }

        public String getText(Context context) {
            // The arguments go in the order crew code, driver name, phone, which must match the
            // placeholders in the format resource.
            return String.format(context.getString(R.string.s_message_driver_alarm),
                    crewCode, driverName, driverPhone);
        }
    }

    public static class TermAccount {
        public String paySystem;
        public String account;
    }

    public static class PreservingClassCrewState implements Serializable {
        public ArrayList<CrewState> crewStates;

        public PreservingClassCrewState(ArrayList<CrewState> list) {
            crewStates = list;
        }
    }

    public static class TariffShift implements Serializable {
        public int id;
        public String name = "";
        public byte[] exec;
    }

    public static class PreservingClassTariffShifts implements Serializable {
        public ArrayList<TariffShift> list;

        public PreservingClassTariffShifts(ArrayList<TariffShift> list) {
            this.list = list;
        }
    }

    public static class DriverRelease implements Serializable {
        public int parkId = 0;
        public RoutePoint routePoint = new RoutePoint();
        /**
         * The absolute release deadline in server-clock milliseconds, where 0 means none is set.
         */
        public long time = 0;
        /**
         * Starts at 0, so a new subscriber gets the current deadline immediately.
         */
        public BehaviorSubject<Long> releaseTimeSubject = BehaviorSubject.createDefault(0L);

        public long getSecondsLeft() {
            // Integer division truncates, and the result turns negative once the deadline has
            // passed.
            return (time - Core.getServerCurrentTimeMillis()) / 1000;
        }

        public void setSecondsLeft(long driverSecondReleaseFromServer) {
            // Converts a relative second count into an absolute deadline, so 90 becomes now +
            // 90000 ms. Zero or a negative count clears the deadline to 0.
            time = driverSecondReleaseFromServer > 0 ? Core.getServerCurrentTimeMillis() + driverSecondReleaseFromServer * 1000 : 0;
            releaseTimeSubject.onNext(time);
        }

        public void setRoutePoint(RoutePoint routePoint) {
            // Keeps a point for setCoords to write into. The given point is stored by reference,
            // so setCoords also changes the caller's object.
            this.routePoint = routePoint != null ? routePoint : new RoutePoint();
        }

        public void setCoords(double lat, double lon) {
            routePoint.lat = lat;
            routePoint.lon = lon;
        }

        public void setParkIdAndTime(int parkId, long time) {
            this.parkId = parkId;
            // The time is stored as given, unlike setSecondsLeft, so it must already be an
            // absolute server-clock millisecond value.
            this.time = time;
            releaseTimeSubject.onNext(time);
        }

        public boolean isSetValue() {
            // True when a park is set, the point is non-empty, or time is still left. For example,
            // parkId 0, an empty point and 60 s left give true.
            return (parkId > 0 || !((routePoint == null || routePoint.isEmpty()) && getSecondsLeft() <= 0));
        }

        public boolean isCanSendDriverRelease() {
            // Needs a target (a park or a non-empty point) and also time left. The same case of
            // parkId 0, an empty point and 60 s left gives false here.
            if ((parkId > 0 || !(routePoint == null || routePoint.isEmpty()))) {
                return getSecondsLeft() > 0;
            }
            return false;
        }

        public String getTextForButton(Context context) {
            int sec = (int) getSecondsLeft();
            // Once the deadline has passed or is unset, the button shows the release label.
            // Otherwise it shows the remaining seconds formatted by Utils.sec2String.
            return sec <= 0 ? context.getString(R.string.btn_release) : Utils.sec2String(sec);
        }

        public boolean isNotEmptyCoords() {
            return routePoint != null && !routePoint.isEmptyCoords();
        }
    }
}
