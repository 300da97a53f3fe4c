// Stand-in for Yandex MapKit (not served by a registry): an image given to a map object, kept as its bitmap.
package com.yandex.runtime.image;

import android.graphics.Bitmap;

public abstract class ImageProvider {

    public abstract Bitmap getImage();

    public static ImageProvider fromBitmap(final Bitmap bitmap) {
        return new ImageProvider() {
            @Override
            public Bitmap getImage() {
                return bitmap;
            }
        };
    }
}
