/*
 * Resets the undo/redo history, the removed ids and the server session and image ids for a new
 * picture, then emits PickupDone. The bitmap fields are left as they are.
 */
package app.editor.coroutines

import state.ScreenState

class PickupNewImageCoroutine(
    private val viewModel: EditPhotoViewModel
) {
    suspend fun run() {
        viewModel.isPickingUp = false
        viewModel.redoStack.clear()
        viewModel.undoStack.clear()

        viewModel.currentImageId = ""
        viewModel.sessionId = ""
        viewModel.removedIds.clear()

        viewModel.emitAction(ScreenState.PickupDone)
    }
}
