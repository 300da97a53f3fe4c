// Stand-in for Yandex MapKit (not served by a registry): the handle a binding keeps of its native object; no native side stands behind it.
package com.yandex.runtime;

public class NativeObject {
}
