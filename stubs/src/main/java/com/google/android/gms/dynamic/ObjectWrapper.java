// Stands in for the unavailable Google Mobile Ads SDK (com.google.android.gms.dynamic.ObjectWrapper).
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> {
    public final T value;

    public ObjectWrapper(T value) {
        this.value = value;
    }
}
