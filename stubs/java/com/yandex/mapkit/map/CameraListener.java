// Stand-in for Yandex MapKit (not served by a registry): told of every camera move; finished is true once a move (or a drag) ends.
package com.yandex.mapkit.map;

public interface CameraListener {

    void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean finished);
}
