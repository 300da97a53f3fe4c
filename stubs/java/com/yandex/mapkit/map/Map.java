// Stand-in for Yandex MapKit (not served by a registry): the map of a map window: its objects, camera, logo and listeners.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells camera listeners of each move, then redraws; move is instant and reports finished.
 */
public class Map {

    static final float MAX_ZOOM = 21f;

    private final MapWindow window;
    private final MapObjectCollection mapObjects;
    private final Logo logo;
    final List<CameraListener> cameraListeners = new ArrayList<>();
    final List<InputListener> inputListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 2f, 0f, 0f);

    Map(MapWindow window) {
        this.window = window;
        mapObjects = new MapObjectCollection(null, window::redraw);
        logo = new Logo(window::redraw);
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public Logo getLogo() {
        return logo;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition cameraPosition) {
        moveCamera(cameraPosition, CameraUpdateReason.APPLICATION, true);
    }

    /** The position that shows the whole box in the window: its middle at the highest zoom that fits. */
    public CameraPosition cameraPosition(BoundingBox box) {
        double west = MapWindow.x(box.getSouthWest().getLongitude());
        double east = MapWindow.x(box.getNorthEast().getLongitude());
        double north = MapWindow.y(box.getNorthEast().getLatitude());
        double south = MapWindow.y(box.getSouthWest().getLatitude());
        Point target = new Point(MapWindow.latitude((north + south) / 2), MapWindow.longitude((west + east) / 2));
        double fit = Math.min(window.width() / ((east - west) * window.tileSize()),
                window.height() / ((south - north) * window.tileSize()));
        double zoom = Math.log(fit) / Math.log(2);
        // Also turns NaN to 0, as a one-point box in a zero-size window gives 0/0; in a measured
        // window it gives infinite fit, capped at MAX_ZOOM.
        if (!(zoom >= 0)) {
            zoom = 0;
        }
        return new CameraPosition(target, (float) Math.min(zoom, MAX_ZOOM), 0f, 0f);
    }

    public void addCameraListener(CameraListener cameraListener) {
        cameraListeners.add(cameraListener);
    }

    public void addInputListener(InputListener inputListener) {
        inputListeners.add(inputListener);
    }

    void moveCamera(CameraPosition cameraPosition, CameraUpdateReason reason, boolean finished) {
        this.cameraPosition = cameraPosition;
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, cameraPosition, reason, finished);
        }
        window.redraw();
    }
}
