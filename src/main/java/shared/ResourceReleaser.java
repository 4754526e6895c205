package shared;

/** Gives back a resource it handed out. */
public interface ResourceReleaser {
    void releaseResource(Object resource);
}
