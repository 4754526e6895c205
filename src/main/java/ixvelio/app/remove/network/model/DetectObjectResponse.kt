/*
 * Detect reply: session and image ids plus objects, empty by default.
 */
package ixvelio.app.remove.network.model

class DetectObjectResponse(
    var sessionId: String? = null,
    var imageId: String? = null,
    var objects: List<DetectObjectModel> = emptyList()
)
