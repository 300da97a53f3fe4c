// Stand-in for Yandex MapKit (not served by a registry): the tiles part of MemoryUsage; the stand-in loads no tiles.
package com.yandex.mapkit;

public class TilesMemoryUsage {
}
