// Stand-in for Yandex MapKit (not served by a registry): the archive a binding is serialized through, reading or writing.
package com.yandex.runtime.bindings;

import java.nio.ByteBuffer;

public interface Archive {

    boolean isReader();

    /** Writes the value and returns it, or, for a reader, returns the value read in its place. */
    ByteBuffer add(ByteBuffer value);
}
