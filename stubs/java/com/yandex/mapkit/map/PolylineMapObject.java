// Stand-in for Yandex MapKit (not served by a registry): a line on the map, drawn with its stroke colour and width (in dp).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Polyline;

public class PolylineMapObject extends MapObject {

    final Polyline geometry;
    private float strokeWidth = 5f;
    private int strokeColor = 0xFF0066FF;

    PolylineMapObject(MapObjectCollection parent, Polyline geometry) {
        super(parent);
        this.geometry = geometry;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        changed();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        changed();
    }
}
