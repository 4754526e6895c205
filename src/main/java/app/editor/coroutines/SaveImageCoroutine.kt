/*
 * Chooses the image to export, writes it through bitmapHandler and marks the editor as saved,
 * which turns off undo.
 */
package app.editor.coroutines

import ixvelio.app.remove.R
import image.BitmapLoader
import state.ScreenState

class SaveImageCoroutine(
    private val viewModel: EditPhotoViewModel
) {
    suspend fun run() {
        // With no history, the export is the unedited picture. Otherwise it is the newest erase's
        // image, or null if that response has no image.
        viewModel.exportBitmap =
            if (viewModel.undoStack.isEmpty()) {
                viewModel.initialBitmap
            } else {
                viewModel.undoStack.peek().newImage?.let {
                    BitmapLoader.decode(it, viewModel.context)
                }
            }
        viewModel.exportBitmap?.let { bitmap ->
            // Saved into a gallery folder named after the app
            viewModel.savedUri = viewModel.bitmapHandler.saveToFile(
                bitmap,
                viewModel.context.getString(R.string.app_name)
            )
        }
        // This is set even when nothing was written, because a null export skips saveToFile.
        viewModel.isSaved = true
        viewModel.emitAction(ScreenState.SaveDone)
    }
}
