/*
 * Drops all erase history and shows the initial bitmap again. It emits an empty removed-id set,
 * then ResetDone.
 */
package app.editor.coroutines

import state.ScreenState

class RevertChangeCoroutine(
    private val viewModel: EditPhotoViewModel
) {
    suspend fun run() {
        // The bottom entry is the first erase, and its oldImageId is the image from before any
        // edit. firstElement throws when the stack is empty.
        val responseObject = viewModel.undoStack.firstElement()
        viewModel.currentImageId = responseObject.oldImageId ?: ""
        viewModel.redoStack.clear()
        viewModel.undoStack.clear()

        viewModel.bitmapState.emit(viewModel.initialBitmap)
        viewModel.removedIds.clear()
        viewModel.selectedIdsChannel.emit(viewModel.removedIds.toSet())
        viewModel.emitAction(ScreenState.ResetDone)
    }
}
