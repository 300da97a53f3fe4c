// Stand-in for Yandex MapKit (not served by a registry): how an icon sits on its point; the anchor is a fraction of the icon's size (the middle when not set).
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {

    private PointF anchor;

    public PointF getAnchor() {
        return anchor;
    }

    public void setAnchor(PointF anchor) {
        this.anchor = anchor;
    }
}
