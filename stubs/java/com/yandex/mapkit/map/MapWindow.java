// Stand-in for Yandex MapKit (not served by a registry): the window of a map view: it projects points around the camera target (Web Mercator), draws the map objects plainly (no tiles) and hands taps to them.
package com.yandex.mapkit.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.HorizontalAlignment;
import com.yandex.mapkit.logo.VerticalAlignment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no projection state: every conversion reads the map's current camera and scales the unit
 * Mercator square, so a camera change appears after redraw invalidates the view; its view must
 * pass gestures in through tap, longTap, drag and dragEnd.
 */
public class MapWindow {

    private static final int LAND_COLOR = 0xFFEEEAE2;
    private static final int DOT_COLOR = 0xFF0066FF;

    private final View view;
    private final Map map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapWindow(View view) {
        this.view = view;
        map = new Map(this);
    }

    public Map getMap() {
        return map;
    }

    public int width() {
        return view.getWidth();
    }

    public int height() {
        return view.getHeight();
    }

    public ScreenPoint worldToScreen(Point point) {
        Point target = map.getCameraPosition().getTarget();
        return new ScreenPoint(
                (float) ((x(point.getLongitude()) - x(target.getLongitude())) * scale() + width() / 2f),
                (float) ((y(point.getLatitude()) - y(target.getLatitude())) * scale() + height() / 2f));
    }

    public Point screenToWorld(ScreenPoint screenPoint) {
        Point target = map.getCameraPosition().getTarget();
        return new Point(
                latitude(y(target.getLatitude()) + (screenPoint.getY() - height() / 2f) / scale()),
                longitude(x(target.getLongitude()) + (screenPoint.getX() - width() / 2f) / scale()));
    }

    /** Draws the map objects in the order they were added, then the logo. */
    public void draw(Canvas canvas) {
        canvas.drawColor(LAND_COLOR);
        draw(canvas, map.getMapObjects());

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setTextSize(dp(12));
        String text = "Yandex";
        float margin = dp(8);
        boolean left = map.getLogo().getAlignment().getHorizontalAlignment() == HorizontalAlignment.LEFT;
        boolean top = map.getLogo().getAlignment().getVerticalAlignment() == VerticalAlignment.TOP;
        canvas.drawText(text, left ? margin : width() - margin - paint.measureText(text),
                top ? margin + paint.getTextSize() : height() - margin, paint);
    }

    /** A tap goes to the tap listeners of the objects under it, topmost first, until one takes it; else to the map. */
    public void tap(float x, float y) {
        Point point = screenToWorld(new ScreenPoint(x, y));
        List<MapObject> hits = new ArrayList<>();
        collectHits(map.getMapObjects(), x, y, hits);
        for (int i = hits.size() - 1; i >= 0; i--) {
            MapObject mapObject = hits.get(i);
            for (MapObjectTapListener listener : new ArrayList<>(mapObject.tapListeners)) {
                if (listener.onMapObjectTap(mapObject, point)) {
                    return;
                }
            }
        }
        for (InputListener listener : new ArrayList<>(map.inputListeners)) {
            listener.onMapTap(map, point);
        }
    }

    public void longTap(float x, float y) {
        Point point = screenToWorld(new ScreenPoint(x, y));
        for (InputListener listener : new ArrayList<>(map.inputListeners)) {
            listener.onMapLongTap(map, point);
        }
    }

    /** A finger's drag moves the camera by the same pixels; the move finishes when the finger lifts. */
    public void drag(float dx, float dy) {
        CameraPosition camera = map.getCameraPosition();
        // Only the target shifts, to the world point dx, dy pixels from the centre; listeners see
        // finished false until dragEnd repeats the position with true.
        Point target = screenToWorld(new ScreenPoint(width() / 2f + dx, height() / 2f + dy));
        map.moveCamera(new CameraPosition(target, camera.getZoom(), camera.getAzimuth(), camera.getTilt()),
                CameraUpdateReason.GESTURES, false);
    }

    public void dragEnd() {
        map.moveCamera(map.getCameraPosition(), CameraUpdateReason.GESTURES, true);
    }

    void redraw() {
        view.postInvalidate();
    }

    float tileSize() {
        return 256 * view.getResources().getDisplayMetrics().density;
    }

    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /**
     * Grows southward; the equator gives 0.5, and the poles give infinities.
     */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    /**
     * At density 1 and zoom 2 the world is 1024 pixels wide, so 90 degrees of longitude span 256
     * pixels.
     */
    private double scale() {
        return tileSize() * Math.pow(2, map.getCameraPosition().getZoom());
    }

    private float dp(float value) {
        return value * view.getResources().getDisplayMetrics().density;
    }

    private void draw(Canvas canvas, MapObjectCollection collection) {
        for (MapObject mapObject : collection.children) {
            if (mapObject instanceof MapObjectCollection) {
                draw(canvas, (MapObjectCollection) mapObject);
            } else if (mapObject instanceof PolylineMapObject) {
                PolylineMapObject polyline = (PolylineMapObject) mapObject;
                Path path = new Path();
                for (Point point : polyline.geometry.getPoints()) {
                    ScreenPoint screenPoint = worldToScreen(point);
                    if (path.isEmpty()) {
                        path.moveTo(screenPoint.getX(), screenPoint.getY());
                    } else {
                        path.lineTo(screenPoint.getX(), screenPoint.getY());
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setColor(polyline.getStrokeColor());
                paint.setStrokeWidth(dp(polyline.getStrokeWidth()));
                canvas.drawPath(path, paint);
            } else if (mapObject instanceof PlacemarkMapObject) {
                PlacemarkMapObject placemark = (PlacemarkMapObject) mapObject;
                ScreenPoint at = worldToScreen(placemark.getGeometry());
                if (placemark.compositeIcon == null || placemark.compositeIcon.layers.isEmpty()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(DOT_COLOR);
                    canvas.drawCircle(at.getX(), at.getY(), dp(6), paint);
                } else {
                    for (CompositeIcon.Layer layer : placemark.compositeIcon.layers.values()) {
                        Bitmap bitmap = layer.image.getImage();
                        PointF anchor = anchor(layer);
                        canvas.drawBitmap(bitmap, at.getX() - anchor.x * bitmap.getWidth(),
                                at.getY() - anchor.y * bitmap.getHeight(), null);
                    }
                }
            }
        }
    }

    private void collectHits(MapObjectCollection collection, float x, float y, List<MapObject> hits) {
        for (MapObject mapObject : collection.children) {
            if (mapObject instanceof MapObjectCollection) {
                collectHits((MapObjectCollection) mapObject, x, y, hits);
            } else if (mapObject instanceof PolylineMapObject) {
                PolylineMapObject polyline = (PolylineMapObject) mapObject;
                // A thin line takes taps within 12 dp, a wider one within half its width.
                float reach = Math.max(dp(polyline.getStrokeWidth()) / 2, dp(12));
                List<Point> points = polyline.geometry.getPoints();
                for (int i = 1; i < points.size(); i++) {
                    if (distanceToSegment(x, y, worldToScreen(points.get(i - 1)), worldToScreen(points.get(i))) <= reach) {
                        hits.add(polyline);
                        break;
                    }
                }
            } else if (mapObject instanceof PlacemarkMapObject) {
                PlacemarkMapObject placemark = (PlacemarkMapObject) mapObject;
                ScreenPoint at = worldToScreen(placemark.getGeometry());
                if (placemark.compositeIcon == null || placemark.compositeIcon.layers.isEmpty()) {
                    // The dot has a 6 dp radius but takes taps within 16 dp.
                    if (Math.hypot(x - at.getX(), y - at.getY()) <= dp(16)) {
                        hits.add(placemark);
                    }
                } else {
                    for (CompositeIcon.Layer layer : placemark.compositeIcon.layers.values()) {
                        Bitmap bitmap = layer.image.getImage();
                        PointF anchor = anchor(layer);
                        float left = at.getX() - anchor.x * bitmap.getWidth();
                        float top = at.getY() - anchor.y * bitmap.getHeight();
                        if (x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight()) {
                            hits.add(placemark);
                            break;
                        }
                    }
                }
            }
        }
    }

    private static PointF anchor(CompositeIcon.Layer layer) {
        return layer.style.getAnchor() != null ? layer.style.getAnchor() : new PointF(0.5f, 0.5f);
    }

    private static double distanceToSegment(float x, float y, ScreenPoint a, ScreenPoint b) {
        double dx = b.getX() - a.getX();
        double dy = b.getY() - a.getY();
        double lengthSquared = dx * dx + dy * dy;
        // A zero-length segment is measured from its point, and clamping t measures from the
        // nearer end beyond either end.
        double t = lengthSquared == 0 ? 0 : ((x - a.getX()) * dx + (y - a.getY()) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(x - (a.getX() + t * dx), y - (a.getY() + t * dy));
    }
}
