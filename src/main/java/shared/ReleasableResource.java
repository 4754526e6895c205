package shared;

/** A resource that frees what it holds when released. */
public interface ReleasableResource {
    void release();
}
