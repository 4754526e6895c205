/*
 * Reapplies the most recently undone erase. It moves the erase back onto the undo stack and
 * restores its image, its image id and its erased ids.
 */
package app.editor.coroutines

import image.BitmapLoader
import state.ScreenState

class RedoChangeCoroutine(
    private val viewModel: EditPhotoViewModel
) {
    suspend fun run() {
        // Stack.pop throws on an empty stack, so this must run only when redo history exists.
        val responseObject = viewModel.redoStack.pop()
        viewModel.undoStack.push(responseObject)
        val bitmap = responseObject.newImage?.let { BitmapLoader.decode(it, viewModel.context) }
        viewModel.bitmapState.emit(bitmap)

        responseObject.newImageId?.let { viewModel.currentImageId = it }
        val removedIds = responseObject.deletedIds.toList()
        viewModel.updateRemovedIds(removedIds)
        viewModel.emitAction(ScreenState.RedoDone)
    }
}
