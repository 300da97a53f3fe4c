// Stand-in for Yandex MapKit (not served by a registry): a group of map objects, drawn in the order they were added.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;

import java.util.ArrayList;
import java.util.List;

public class MapObjectCollection extends MapObject {

    final List<MapObject> children = new ArrayList<>();
    /** Run on every change below the root collection; null for the collections under it. */
    private final Runnable onChange;

    MapObjectCollection(MapObjectCollection parent, Runnable onChange) {
        super(parent);
        this.onChange = onChange;
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection(this, null));
    }

    public PlacemarkMapObject addPlacemark(Point point) {
        return add(new PlacemarkMapObject(this, point));
    }

    public PolylineMapObject addPolyline(Polyline polyline) {
        return add(new PolylineMapObject(this, polyline));
    }

    public void remove(MapObject mapObject) {
        children.remove(mapObject);
        changed();
    }

    public void clear() {
        children.clear();
        changed();
    }

    private <T extends MapObject> T add(T mapObject) {
        children.add(mapObject);
        changed();
        return mapObject;
    }

    @Override
    void changed() {
        if (parent != null) {
            parent.changed();
        } else {
            onChange.run();
        }
    }
}
