// Stand-in for Yandex MapKit (not served by a registry): a placemark's named icon layers, drawn in the order they were first set.
package com.yandex.mapkit.map;

import com.yandex.runtime.image.ImageProvider;

import java.util.LinkedHashMap;

public class CompositeIcon {

    static class Layer {
        final ImageProvider image;
        final IconStyle style;

        Layer(ImageProvider image, IconStyle style) {
            this.image = image;
            this.style = style;
        }
    }

    final LinkedHashMap<String, Layer> layers = new LinkedHashMap<>();
    private final PlacemarkMapObject placemark;

    CompositeIcon(PlacemarkMapObject placemark) {
        this.placemark = placemark;
    }

    public void setIcon(String name, ImageProvider image, IconStyle style) {
        layers.put(name, new Layer(image, style));
        placemark.changed();
    }

    public void removeIcon(String name) {
        layers.remove(name);
        placemark.changed();
    }
}
