/*
 * Erase reply: session, old and new image ids, new image, erased ids.
 */
package ixvelio.app.remove.network.model

class EraseObjectResponse(
    var sessionId: String? = null,
    var newImageId: String? = null,
    var newImage: String? = null,
    var oldImageId: String? = null,
    var deletedIds: MutableList<String> = mutableListOf()
)
