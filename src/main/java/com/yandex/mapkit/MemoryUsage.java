/*
 * Represents a memory usage report made of tile usage, resource usage and a total, backed by a
 * native object. The public constructor checks its arguments, builds the native object through
 * init and caches all three values. An object built from a native handle or read back through
 * serialize starts with nothing cached, so each getter fetches its value from native on its first
 * call and keeps it after that. Serialization moves bytes between the archive and native code.
 */
package com.yandex.mapkit;

import com.yandex.runtime.NativeObject;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public class MemoryUsage implements com.yandex.runtime.bindings.Serializable {
    private  TilesMemoryUsage tiles;
    /**
     * A flag set to false means the paired field holds no value yet, and the next getter call will
     * fetch it from native.
     */
    private boolean tiles__is_initialized;
    private  ResourcesMemoryUsage resources;
    private boolean resources__is_initialized;
    private  long total;
    private boolean total__is_initialized;

    public MemoryUsage() {
        tiles__is_initialized = false;
        resources__is_initialized = false;
        total__is_initialized = false;
    }

    public MemoryUsage(
        TilesMemoryUsage tiles,
        ResourcesMemoryUsage resources,
        long total)
    {
        // Both references are checked before native init runs, so native code never receives a
        // null tiles or resources.
        if (tiles == null) {
            throw new IllegalArgumentException("Required field \"tiles\" cannot be null");
        }
        if (resources == null) {
            throw new IllegalArgumentException("Required field \"resources\" cannot be null");
        }
        nativeObject = init(tiles, resources, total);
        this.tiles = tiles;
        tiles__is_initialized = true;
        this.resources = resources;
        resources__is_initialized = true;
        this.total = total;
        total__is_initialized = true;
    }

    /**
     * Synchronized so that concurrent first calls fetch and store the value only once per lock
     * holder, and the flag is never seen set before its field.
     */
    public synchronized TilesMemoryUsage getTiles() {
        if (!tiles__is_initialized) {
            this.tiles = getTiles__Native();
            tiles__is_initialized = true;
        }
        return tiles;
    }

    public synchronized ResourcesMemoryUsage getResources() {
        if (!resources__is_initialized) {
            this.resources = getResources__Native();
            resources__is_initialized = true;
        }
        return resources;
    }

    public synchronized long getTotal() {
        if (!total__is_initialized) {
            this.total = getTotal__Native();
            total__is_initialized = true;
        }
        return total;
    }

    // Internal usage only
    private MemoryUsage(NativeObject nativeObject) {
        // Every cache flag stays false here, so each getter reads from this native object.
        this.nativeObject = nativeObject;
    }

    private NativeObject nativeObject;

    @Override
    public void serialize(com.yandex.runtime.bindings.Archive archive) {
        if (archive.isReader()) {
            // In reading mode, add(null) yields the stored bytes, which loadNative turns into a
            // new native object.
            this.nativeObject = loadNative(archive.add(null));
        }
        else {
            ByteBuffer output = ByteBuffer.allocateDirect(10);
            // In writing mode, the bytes produced by native code are stored in the archive.
            archive.add(saveNative());
        }
    }

    public static String getNativeName() { return "yandex::maps::mapkit::MemoryUsage"; }

    private static native NativeObject loadNative(java.nio.ByteBuffer input);

    private  native NativeObject init(
        TilesMemoryUsage tiles,
        ResourcesMemoryUsage resources,
        long total);

    private  native ResourcesMemoryUsage getResources__Native();

    private  native TilesMemoryUsage getTiles__Native();

    private  native long getTotal__Native();

    private  native java.nio.ByteBuffer saveNative();

}
