// Stand-in for Yandex MapKit (not served by a registry): the logo's side of the map.
package com.yandex.mapkit.logo;

public enum HorizontalAlignment {
    LEFT,
    RIGHT
}
