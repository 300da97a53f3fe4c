// Stand-in for Yandex MapKit (not served by a registry): whether the camera was moved by the user's gestures or by the application.
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    GESTURES,
    APPLICATION
}
