package view;

/** What ViewCompat keeps about one view. */
public final class ViewInfo {
}
