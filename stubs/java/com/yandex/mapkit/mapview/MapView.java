// Stand-in for Yandex MapKit (not served by a registry): the map view; it draws its window's map objects plainly and turns touches into taps, long taps and drags.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

/**
 * Feeds touches through a GestureDetector into its MapWindow: taps and long presses by position,
 * scrolls as drag distances, and one drag end once the finger lifts or the gesture is cancelled
 * after scrolling.
 */
public class MapView extends View {

    private final MapWindow mapWindow = new MapWindow(this);
    private final GestureDetector gestureDetector;
    private boolean isDragging;

    public MapView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mapWindow.tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mapWindow.longTap(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                isDragging = true;
                mapWindow.drag(distanceX, distanceY);
                return true;
            }
        });
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    public Map getMap() {
        return mapWindow.getMap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mapWindow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (isDragging && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            isDragging = false;
            mapWindow.dragEnd();
        }
        return true;
    }
}
