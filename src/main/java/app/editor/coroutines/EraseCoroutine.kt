/*
 * Sends one erase request and applies its result. A missing network or a failed call is reported
 * only as a screen event. On success it stores the new session and image ids, shows the returned
 * image, pushes the response onto the undo stack with the erased ids, and drops the redo history.
 */
package app.editor.coroutines

import android.graphics.Bitmap
import analytics.helper.AnalyticsHelper
import api.ApiCaller
import wire.WireCodec as NetworkHelper
import image.BitmapLoader
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectModel
import state.ScreenState

class EraseCoroutine(
    private val viewModel: EditPhotoViewModel,
    private val mask: Bitmap?,
    private val objectIds: List<String>
) {
    suspend fun run() {
        if (!NetworkHelper.isNetworkAvailable(viewModel.context)) {
            viewModel.emitAction(ScreenState.InternetError)
            return
        }

        val removeObjectsModel = EraseObjectModel().apply {
            selectedObjects = objectIds.toTypedArray()
        }
        // Only the first erase in a session uploads the whole original picture as JPEG. Later
        // requests refer to the server session instead.
        if (viewModel.sessionId.isNotEmpty()) {
            removeObjectsModel.sessionId = viewModel.sessionId
        } else {
            removeObjectsModel.originalImage =
                AnalyticsHelper.bitmapToBase64(viewModel.initialBitmap, viewModel.context, Bitmap.CompressFormat.JPEG)
        }
        // This is the id of the image being edited, so the server builds on the latest result
        // rather than on the original.
        if (viewModel.currentImageId.isNotEmpty()) {
            removeObjectsModel.oldImageId = viewModel.currentImageId
        }
        // The mask is optional and is sent as PNG only when given.
        mask?.let {
            removeObjectsModel.masks =
                AnalyticsHelper.bitmapToBase64(it, viewModel.context, Bitmap.CompressFormat.PNG)
        }

        when (val result = ApiCaller.safeApiCall { viewModel.eraseCall.erase(removeObjectsModel) }) {
            is CustomResult.Success -> {
                val resp = result.data
                viewModel.sessionId = resp.sessionId.orEmpty()
                viewModel.currentImageId = resp.newImageId.orEmpty()

                resp.newImage?.let {
                    viewModel.bitmapState.emit(BitmapLoader.decode(it, viewModel.context))
                }

                val removedIds = objectIds

                resp.newImageId?.let { viewModel.currentImageId = it }
                // The requested ids are added to the stored response so that a later redo can
                // restore them.
                resp.deletedIds.addAll(removedIds)
                viewModel.undoStack.push(resp)
                viewModel.updateRemovedIds(removedIds)
                viewModel.isSaved = false
                // A new edit makes earlier undone steps unreachable, so they are dropped.
                viewModel.redoStack.clear()
                viewModel.emitAction(ScreenState.DeleteObjectSuccess)
            }

            is CustomResult.Error -> {
                viewModel.emitAction(ScreenState.APIError)
            }
        }
    }
}
