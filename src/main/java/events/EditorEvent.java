package events;

/**
 * What EditorViewModel.events reports while a picked image is imported: LOADING when the import
 * starts, LOADED when the working copy is ready, FAILED when it could not be read.
 */
public enum EditorEvent {
    LOADING,
    LOADED,
    FAILED
}
