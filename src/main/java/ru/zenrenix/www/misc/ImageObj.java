package ru.zenrenix.www.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * An image sent by the server (e.g. the meeting logo): its id, version and bytes.
 */
public class ImageObj implements Serializable {
    public int id;
    public int version;
    private final byte[] data;

    public ImageObj(int id, int version, byte[] data) {
        this.id = id;
        this.version = version;
        this.data = data != null ? data : new byte[0];
    }

    public byte[] getData() {
        return data;
    }

    public Bitmap getBitmap() {
        if (data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
