// Stand-in for Yandex MapKit (not served by a registry): the resources part of MemoryUsage; the stand-in loads no resources.
package com.yandex.mapkit;

public class ResourcesMemoryUsage {
}
