/*
 * Each geocoding call starts its own thread and posts its result through one shared main-looper
 * Handler, with null after a failure. The route call also posts, even though it computes its
 * result at once, so every listener runs later on the main thread.
 */
package ru.zenrenix.www.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import org.osmdroid.util.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.zenrenix.www.RouteManager;
import ru.zenrenix.www.misc.GeoInfo;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.misc.RoutePoints;

/**
 * Address search and routes without the dispatch server: addresses come from the platform
 * geocoder; a route is the straight line through the given points. Results arrive on the main
 * thread.
 */
public final class ApiWrapper {

    /**
     * Upper bound on the number of matches forwardGeoCode asks the geocoder for.
     */
    private static final int MAX_RESULTS = 10;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ApiWrapper() {
    }

    private static String addressLine(Address address) {
        // getMaxAddressLineIndex is -1 when the address has no lines, and then the feature name is
        // used.
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }

    public static void reverseGeoCode(Context context, GeoPoint geoPoint, RouteManager.IAddressListener listener) {
        new Thread(() -> {
            String result = null;
            try {
                List<Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(geoPoint.getLatitude(), geoPoint.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    result = addressLine(list.get(0));
                }
            } catch (Exception e) {
                // Geocoder errors, such as an unavailable service, are logged and the listener
                // gets null.
                Logger.error(e);
            }
            final String address = result;
            mainHandler.post(() -> listener.onResult(address));
        }).start();
    }

    public static void forwardGeoCode(Context context, GeoPoint geoPoint, String query, RouteManager.IGeoInfoListener listener) {
        new Thread(() -> {
            List<GeoInfo> result = null;
            try {
                List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocationName(query, MAX_RESULTS);
                // A null list gives a null result, while an empty list gives an empty result, so
                // the listener can tell a failure from no matches.
                if (list != null) {
                    result = new ArrayList<>();
                    for (Address address : list) {
                        result.add(new GeoInfo(new RoutePoint(address.getLatitude(), address.getLongitude(), addressLine(address))));
                    }
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            final List<GeoInfo> geoInfo = result;
            mainHandler.post(() -> listener.onResult(geoInfo));
        }).start();
    }

    public static void getMapQuestRoute(Context context, RoutePoints original, RouteManager.IRouteReceiver receiver) {
        // Fewer than two points cannot form a line, so failed is posted instead.
        if (original == null || original.size() < 2) {
            mainHandler.post(receiver::failed);
            return;
        }
        // A new list of the same points, so later changes to the caller's list do not alter the
        // route.
        RoutePoints route = new RoutePoints(new ArrayList<>(original));
        mainHandler.post(() -> receiver.success(route));
    }
}
