// Stand-in for Yandex MapKit (not served by a registry): the map's logo, drawn as plain text in the corner its alignment names.
package com.yandex.mapkit.logo;

public class Logo {

    private final Runnable onChange;
    private Alignment alignment = new Alignment(HorizontalAlignment.RIGHT, VerticalAlignment.BOTTOM);

    public Logo(Runnable onChange) {
        this.onChange = onChange;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
        onChange.run();
    }
}
