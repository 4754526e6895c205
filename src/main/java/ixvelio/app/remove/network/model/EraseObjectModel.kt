package ixvelio.app.remove.network.model

/**
 * Request body of both detect and erase. Either sessionId or originalImage (base64) names the
 * image; masks is the brush mask as a base64 PNG.
 */
class EraseObjectModel {
    var selectedObjects: Array<String> = emptyArray()
    var sessionId: String? = null
    var originalImage: String? = null
    var oldImageId: String? = null
    var masks: String? = null
}
