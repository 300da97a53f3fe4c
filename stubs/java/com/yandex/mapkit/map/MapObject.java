// Stand-in for Yandex MapKit (not served by a registry): an object on the map with its user data and tap listeners.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public abstract class MapObject {

    /** The collection this object was added to; null for the map's root collection. */
    final MapObjectCollection parent;
    final List<MapObjectTapListener> tapListeners = new ArrayList<>();
    private Object userData;

    MapObject(MapObjectCollection parent) {
        this.parent = parent;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public void addTapListener(MapObjectTapListener tapListener) {
        tapListeners.add(tapListener);
    }

    /** Tells the map view to draw again. */
    void changed() {
        parent.changed();
    }
}
