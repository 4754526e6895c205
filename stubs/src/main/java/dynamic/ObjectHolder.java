// Stands in for the unavailable Google Mobile Ads SDK (com.google.android.gms.dynamic.ObjectWrapper).
package dynamic;

public final class ObjectHolder<T> {
    public final T value;

    public ObjectHolder(T value) {
        this.value = value;
    }
}
