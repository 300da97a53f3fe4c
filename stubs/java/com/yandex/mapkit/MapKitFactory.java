// Stand-in for Yandex MapKit (not served by a registry): keeps the one MapKit, made from the context given to initialize.
package com.yandex.mapkit;

import android.content.Context;

public class MapKitFactory {

    private static MapKit instance;

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new MapKit(context.getApplicationContext());
        }
    }

    public static MapKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MapKitFactory.initialize was not called");
        }
        return instance;
    }
}
