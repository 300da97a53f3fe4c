// Stand-in for Yandex MapKit (not served by a registry): told of a tap on a map object; true keeps the tap from the objects and the map below.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {

    boolean onMapObjectTap(MapObject mapObject, Point point);
}
