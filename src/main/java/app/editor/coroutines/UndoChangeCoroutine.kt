/*
 * Undoes one edit. The top entry moves from the undo stack to the redo stack. The image of the
 * entry now on top is emitted, or the initial bitmap if no entry remains. The undone entry's
 * deleted ids are then removed from removedIds before the remaining set and UndoDone are emitted.
 */
package app.editor.coroutines

import kotlinx.coroutines.CoroutineScope
import state.ScreenState

// Restores the previous image and mask state from the undo stack.
class UndoChangeCoroutine(
    private val viewModel: EditPhotoViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val response = viewModel.undoStack.pop()
        viewModel.redoStack.push(response)

        if (viewModel.undoStack.isEmpty()) {
            viewModel.bitmapState.emit(viewModel.initialBitmap)
            viewModel.currentImageId = viewModel.sessionId
        } else {
            val newImage = viewModel.undoStack.peek().newImage
            // A null newImage emits a null bitmap instead of decoding.
            val bitmap = if (newImage == null) null else image.BitmapLoader.decode(newImage, viewModel.context)
            viewModel.bitmapState.emit(bitmap)
            val newImageId = viewModel.undoStack.peek().newImageId
            // If the entry has no image id, currentImageId keeps its previous value.
            if (newImageId != null) {
                viewModel.currentImageId = newImageId
            }
        }

        // For example, removedIds {a, b, c} and deletedIds [b] leave {a, c}.
        viewModel.removedIds.removeAll(response.deletedIds.toList())
        viewModel.selectedIdsChannel.emit(viewModel.removedIds.toSet())
        viewModel.emitAction(ScreenState.UndoDone)
    }
}
