// Stand-in for Yandex MapKit (not served by a registry): the smallest box around a line's points.
package com.yandex.mapkit.geometry;

/**
 * Uses plain min and max degrees, so lines across the antimeridian span the globe.
 */
public class BoundingBoxHelper {

    public static BoundingBox getBounds(Polyline polyline) {
        if (polyline.getPoints().isEmpty()) {
            throw new IllegalArgumentException("A polyline without points has no bounds");
        }
        double south = Double.MAX_VALUE;
        double west = Double.MAX_VALUE;
        double north = -Double.MAX_VALUE;
        double east = -Double.MAX_VALUE;
        for (Point point : polyline.getPoints()) {
            south = Math.min(south, point.getLatitude());
            north = Math.max(north, point.getLatitude());
            west = Math.min(west, point.getLongitude());
            east = Math.max(east, point.getLongitude());
        }
        return new BoundingBox(new Point(south, west), new Point(north, east));
    }
}
