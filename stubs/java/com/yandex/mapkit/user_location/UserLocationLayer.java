// Stand-in for Yandex MapKit (not served by a registry): shows the device's last fix as a placemark and, while anchored, keeps the camera on it.
package com.yandex.mapkit.user_location;

import android.graphics.PointF;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.map.PlacemarkMapObject;

public class UserLocationLayer {

    private final MapWindow mapWindow;
    private boolean visible;
    private PointF anchor;
    private Point location;
    private PlacemarkMapObject placemark;

    public UserLocationLayer(MapWindow mapWindow) {
        this.mapWindow = mapWindow;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        show();
    }

    /** While set, each fix moves the camera so the fix sits at anchorNormal (pixels of the view). */
    public void setAnchor(PointF anchorNormal, PointF anchorCourse) {
        anchor = anchorNormal;
        follow();
    }

    public void resetAnchor() {
        anchor = null;
    }

    /** The camera on the last fix at the map's zoom, or null before the first fix. */
    public CameraPosition cameraPosition() {
        if (location == null) {
            return null;
        }
        CameraPosition camera = mapWindow.getMap().getCameraPosition();
        return new CameraPosition(location, camera.getZoom(), camera.getAzimuth(), camera.getTilt());
    }

    /** A fix of the device, from MapKit. */
    public void setLocation(Point location) {
        this.location = location;
        show();
        follow();
    }

    private void show() {
        if (visible && location != null) {
            if (placemark == null) {
                placemark = mapWindow.getMap().getMapObjects().addPlacemark(location);
            } else {
                placemark.setGeometry(location);
            }
        } else if (!visible && placemark != null) {
            mapWindow.getMap().getMapObjects().remove(placemark);
            placemark = null;
        }
    }

    private void follow() {
        if (anchor == null || location == null) {
            return;
        }
        Map map = mapWindow.getMap();
        ScreenPoint at = mapWindow.worldToScreen(location);
        Point target = mapWindow.screenToWorld(new ScreenPoint(
                mapWindow.width() / 2f + at.getX() - anchor.x, mapWindow.height() / 2f + at.getY() - anchor.y));
        CameraPosition camera = map.getCameraPosition();
        map.move(new CameraPosition(target, camera.getZoom(), camera.getAzimuth(), camera.getTilt()));
    }
}
