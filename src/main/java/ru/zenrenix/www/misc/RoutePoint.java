/*
 * A serializable route point that holds coordinates, a display name, a timestamp, a role in the
 * trip and the order it belongs to. It can be built from plain values, an osmdroid IGeoPoint, a
 * MapPoint, or a marker string carrying coordinates. The role, together with the GPRS order state,
 * decides the point's visibility, label resource, color and button text. Equality and hashing use
 * only name, latitude and longitude, so points that differ only in type or order still compare
 * equal.
 */
package ru.zenrenix.www.misc;

import android.content.Context;

import java.io.Serializable;
import java.util.Arrays;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;

import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Utils;

/**
 * Класс для описания точки маршрута
 */
public class RoutePoint implements Serializable {

    public enum PointType {
        None,
        GotIn,
        Stop,
        GotOut;

        public boolean isStop() {
            return this.equals(Stop);
        }

        public boolean isGotInOrGotOut() {
            return this.equals(GotIn) || this.equals(GotOut);
        }

        public boolean isGotOut() {
            return this.equals(GotOut);
        }
    }

    /**
     * Latitude and longitude use 0 as the "not set" value; see isEmptyCoords.
     */
    public double lat;
    public double lon;
    public String name;
    public long time;
    public PointType type;

    public int orderId;
    public int routeOrderId;
    public String clientName;
    public Enums.GPRSOrderStateEnum gprsState = Enums.GPRSOrderStateEnum.None;
    public boolean visible = true;
    public boolean checked = false;
    /**
     * Starts at -1 and is carried over by copy.
     */
    public int position = -1;

    public RoutePoint() {
        lat = lon = 0;
        name = "";
        time = 0;
    }

    // из строки вида "###{"coords":[lat,lon]}###"
    public RoutePoint(String strWithCoord) {
        // Strips the wrapper so that "###{"coords":[55.75,37.61]}###" becomes "55.75,37.61", which
        // then splits into lat 55.75 and lon 37.61. Fewer than two parts leaves both at 0. This
        // constructor does not chain to this(), so name and type stay null.
        strWithCoord = strWithCoord.replaceAll("###\\{\"coords\":\\[", "");
        strWithCoord = strWithCoord.replaceAll("\\]\\}###", "");
        String[] splits = strWithCoord.split(",");
        if (splits.length > 1) {
            lat = Utils.str2Double(splits[0], 0);
            lon = Utils.str2Double(splits[1], 0);
        }
    }

    public RoutePoint(double lat, double lon, String name) {
        this.lat = lat;
        this.lon = lon;
        this.name = name;
        time = 0;
    }

    public RoutePoint(double lat, double lon, long time) {
        this.lat = lat;
        this.lon = lon;
        this.name = "";
        this.time = time;
    }

    public RoutePoint(String s, PointType type) {
        // Chains to the default constructor so name is "" rather than null.
        this();
        name = s;
        this.type = type;
    }

    public RoutePoint(IGeoPoint geoPoint, String s) {
        this(geoPoint.getLatitude(), geoPoint.getLongitude(), s);
    }

    /**
     * MapPoint stores float coordinates, which are widened to double here.
     */
    public RoutePoint(TMDriverClasses.MapPoint mapPoint, String name) {
        this(mapPoint.lat, mapPoint.lon, name);
    }

    public boolean isEmpty() {
        // A point counts as empty when it has no name or when either coordinate is unset.
        return name.equals("") || isEmptyCoords();
    }

    public boolean isEmptyCoords() {
        // Either coordinate being exactly 0 marks the point empty, so (0, 37.6) counts as empty
        // even though its longitude is set.
        return lat == 0 || lon == 0;
    }

    public GeoPoint getGeoPoint() {
        return new GeoPoint(lat, lon);
    }

    public void setStop() {
        // Only Stop points are hidden; for other types the visible flag is left as it is.
        if (type.isStop())
            visible = false;
    }

    public boolean isVisible() {
        // GotIn is shown until the order state reports the client inside, and GotOut is always
        // shown. Only Stop and None fall back to the visible flag that setStop clears.
        switch (type) {
            case GotIn:
                return !gprsState.isInside();
            case GotOut:
                return true;
        }
        return visible;
    }

    public int getTypeText() {
        switch (type) {
            case GotIn:
                return R.string.nav_source;
            case Stop:
                return R.string.nav_stop;
            case GotOut:
                return R.string.nav_destination;
        }
        // Reached for None, which gets the same label as a stop.
        return R.string.nav_stop;
    }

    public int getTypeColor(Context context) {
        switch (type) {
            case GotIn:
                return context.getResources().getColor(R.color.dark_blue);
            case Stop:
                return context.getResources().getColor(R.color.c_row_green);
            case GotOut:
                return context.getResources().getColor(R.color.dark_red);
        }
        return context.getResources().getColor(R.color.c_row_green);
    }

    public int getTextForButton(boolean isEnableTransitionDriver) {
        switch (type) {
            case GotIn:
                // For a pickup the button changes once the order state is "at place". For the
                // destination, the caller's transition-driver flag chooses between the finish
                // label and the calculate label.
                return gprsState.isAtPlace() ? R.string.inside : R.string.s_im_here;
            case Stop:
                return R.string.mark;
            case GotOut:
                return isEnableTransitionDriver ? R.string.btn_finish : R.string.btn_calc;
        }

        return R.string.mark;
    }

    public boolean isVisibleFastButton() {
        switch (type) {
            case GotIn:
                return gprsState.isAtPlace() || gprsState.isAccepted() || gprsState.isNone();
            case GotOut:
                return gprsState.isInside();
            // Covers Stop and None.
            default:
                return gprsState.isAtPlace() || gprsState.isInside();
        }
    }

    @Override
    public boolean equals(Object obj) {
        RoutePoint pt = (RoutePoint) obj;
        // Type, orderId and state are ignored, which keeps this consistent with hashCode below.
        return pt.name.equals(this.name) && pt.lat == this.lat && pt.lon == this.lon;
    }

    @Override
    public String toString() {
        return name + "(" + lat + "/" + lon + " type:" + type + ")";
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{name, lat, lon});
    }

    public boolean isStop() {
        // Unlike the enum helpers, this handles a point whose type was never set and returns false
        // for it.
        if (type == null)
            return false;
        return type.isStop();
    }

    public boolean isDest() {
        return type != null && type.isGotOut();
    }

    /**
     * Every field is duplicated except type and name, which come from the arguments. The result
     * therefore equals this point only if the new name matches.
     */
    public RoutePoint copy(PointType type, String name) {
        RoutePoint pt = new RoutePoint();
        pt.type = type;
        pt.lat = lat;
        pt.lon = lon;
        pt.name = name;

        pt.time = time;

        pt.orderId = orderId;
        pt.routeOrderId = routeOrderId;
        pt.clientName = clientName;
        pt.gprsState = gprsState;
        pt.visible = visible;
        pt.checked = checked;
        pt.position = position;

        return pt;
    }
}
