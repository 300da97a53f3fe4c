// Stand-in for Yandex MapKit (not served by a registry): a binding that writes itself to an archive or reads itself back.
package com.yandex.runtime.bindings;

public interface Serializable {

    void serialize(Archive archive);
}
