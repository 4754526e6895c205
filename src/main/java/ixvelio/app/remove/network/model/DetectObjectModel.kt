package ixvelio.app.remove.network.model

import android.graphics.RectF

/**
 * One detected object: box is [left, top, right, bottom] in image pixels, mask a base64 PNG.
 */
class DetectObjectModel(
    var maskId: String = "",
    var box: List<Float> = emptyList(),
    var mask: String? = null,
    var type: String = "",
    var selected: Boolean = false
) {
    /** The box in view coordinates, set when the detections are shown. */
    @Transient
    var rectF: RectF = RectF()
}
