// Stand-in for Yandex MapKit (not served by a registry): a placemark at a point, drawn with its composite icon's layers (a plain dot without icons).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public class PlacemarkMapObject extends MapObject {

    private Point geometry;
    CompositeIcon compositeIcon;

    PlacemarkMapObject(MapObjectCollection parent, Point geometry) {
        super(parent);
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
        changed();
    }

    public CompositeIcon useCompositeIcon() {
        if (compositeIcon == null) {
            compositeIcon = new CompositeIcon(this);
        }
        return compositeIcon;
    }
}
