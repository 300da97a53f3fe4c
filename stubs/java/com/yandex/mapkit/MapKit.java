// Stand-in for Yandex MapKit (not served by a registry): between onStart and onStop it passes the device's GPS fixes to the user location layers it made.
package com.yandex.mapkit;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.user_location.UserLocationLayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Until onStop, passes each GPS-provider fix, asked for once a second, and at onStart the last
 * known one, to each layer it made that is still reachable.
 */
public class MapKit {

    private final LocationManager locationManager;
    private final Set<UserLocationLayer> userLocationLayers = Collections.newSetFromMap(new WeakHashMap<>());
    private final LocationListener locationListener = this::onLocation;

    MapKit(Context context) {
        locationManager = context.getSystemService(LocationManager.class);
    }

    public UserLocationLayer createUserLocationLayer(MapWindow mapWindow) {
        UserLocationLayer userLocationLayer = new UserLocationLayer(mapWindow);
        userLocationLayers.add(userLocationLayer);
        return userLocationLayer;
    }

    public void onStart() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener, Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                onLocation(last);
            }
        } catch (SecurityException e) {
            // Without the location permission the layers get no fixes.
        }
    }

    public void onStop() {
        locationManager.removeUpdates(locationListener);
    }

    private void onLocation(Location location) {
        for (UserLocationLayer userLocationLayer : new ArrayList<>(userLocationLayers)) {
            userLocationLayer.setLocation(new Point(location.getLatitude(), location.getLongitude()));
        }
    }
}
