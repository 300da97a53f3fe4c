// Stand-in for Yandex MapKit (not served by a registry): the logo's edge of the map.
package com.yandex.mapkit.logo;

public enum VerticalAlignment {
    TOP,
    BOTTOM
}
