package app.editor.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.viewModelScope
import api.EraseApi
import imagepicker.EditorViewModel
import handler.BitmapHandler
import java.io.FileInputStream
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponse
import state.ScreenState

/**
 * Holds editor state that the coroutine classes read and change directly.
 */
class EditPhotoViewModel(
    override var bitmapHandler: BitmapHandler,
    var context: Context,
    val eraseCall: EraseApi
) : EditorViewModel(bitmapHandler, context) {

    val tag = "EditPhotoViewModel"

    var initialBitmap: Bitmap? = null
    /**
     * Empty means there is no server session yet.
     */
    var sessionId = ""
    var currentImageId = ""
    var removedIds = mutableListOf<String>()

    /**
     * Each entry is one successful erase response. The top entry is the current image, and the
     * bottom entry is the first edit.
     */
    val undoStack = Stack<EraseObjectResponse>()
    val redoStack = Stack<EraseObjectResponse>()

    /**
     * There is no replay. Emissions made while nothing collects are lost, and emit suspends until
     * current collectors take the value.
     */
    val actionChannel: MutableSharedFlow<ScreenState> = MutableSharedFlow()
    val actions: SharedFlow<ScreenState> = actionChannel.asSharedFlow()

    val detectedObjectsChannel: MutableSharedFlow<List<DetectObjectModel>> = MutableSharedFlow()
    val detectedObjects: SharedFlow<List<DetectObjectModel>> = detectedObjectsChannel.asSharedFlow()

    val selectedIdsChannel: MutableSharedFlow<Set<String>> = MutableSharedFlow()
    val selectedIds = selectedIdsChannel.asSharedFlow()

    /**
     * StateFlow keeps only the latest bitmap and skips re-emitting an equal value.
     */
    val bitmapState = MutableStateFlow<Bitmap?>(null)
    val bitmapFlow: StateFlow<Bitmap?> = bitmapState.asStateFlow()

    var isPickingUp = false
    var isSaved = false

    var exportBitmap: Bitmap? = null
    var savedUri: Uri? = null

    fun loadInitialBitmap() {
        // Reading the file and decoding it run off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val path = bitmapHandler.getImagePath()
            val inputStream = FileInputStream(path)
            val bmp = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            initialBitmap = bmp
            bitmapState.emit(bmp)
        }
    }

    suspend fun emitAction(action: ScreenState) {
        actionChannel.emit(action)
    }

    /**
     * Ids accumulate across erases. The set is emitted so duplicates collapse.
     */
    suspend fun updateRemovedIds(removedIds: List<String>) {
        this.removedIds.addAll(removedIds)
        selectedIdsChannel.emit(this.removedIds.toSet())
    }

    /**
     * Undo stays off after a save until the next erase clears isSaved.
     */
    fun canUndo(): Boolean = undoStack.isNotEmpty() && !isSaved
}
