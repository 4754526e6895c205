/*
 * Holds the editor's shared state, which the coroutine classes in this package read and change
 * directly. It keeps the initial bitmap, the server session and image ids, the removed ids, and
 * the undo/redo stacks of erase responses. The UI receives results through flows.
 * loadInitialBitmap must finish before an erase or a revert, because both read initialBitmap.
 */
package app.editor.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.viewModelScope
import api.EraseApi
import imagepicker.EditorViewModel
import bitmap.BitmapHandler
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

class EditPhotoViewModel(
    bitmapHandler: BitmapHandler,
    var context: Context,
    val eraseCall: EraseApi
) : EditorViewModel(bitmapHandler, context) {

    @JvmField
    val tag = "EditPhotoViewModel"

    /**
     * This is the unedited picture. Revert shows it again, and the first erase uploads it.
     */
    var initialBitmap: Bitmap? = null
    @JvmField
    var sessionId = ""
    @JvmField
    var currentImageId = ""
    var removedIds = mutableListOf<String>()

    /**
     * Each entry is one successful erase response. The top entry is the latest edit that is
     * applied.
     */
    @JvmField
    val undoStack = Stack<EraseObjectResponse>()
    @JvmField
    val redoStack = Stack<EraseObjectResponse>()

    /**
     * This flow has no replay and no buffer. emit suspends until every current collector takes the
     * event, and an event sent while nothing collects is dropped.
     */
    val actionChannel: MutableSharedFlow<ScreenState> = MutableSharedFlow()
    val screenState: SharedFlow<ScreenState> = actionChannel.asSharedFlow()

    val detectedObjectsChannel: MutableSharedFlow<List<DetectObjectModel>> = MutableSharedFlow()
    val detectedObjects: SharedFlow<List<DetectObjectModel>> = detectedObjectsChannel.asSharedFlow()

    val selectedIdsChannel: MutableSharedFlow<Set<String>> = MutableSharedFlow()
    val maskDeleteIds = selectedIdsChannel.asSharedFlow()

    /**
     * Only the latest bitmap is kept. Null means there is nothing to show.
     */
    val bitmapState = MutableStateFlow<Bitmap?>(null)
    val bitmap: StateFlow<Bitmap?> = bitmapState.asStateFlow()

    @JvmField
    var isPickingUp = false
    var isSaved = false

    @JvmField
    var exportBitmap: Bitmap? = null
    @JvmField
    var savedUri: Uri? = null

    fun loadInitialBitmap() {
        viewModelScope.launch(Dispatchers.IO) {
            val path = bitmapHandler.getImagePath()
            val inputStream = FileInputStream(path)
            // decodeStream returns null for unreadable data, and in that case null is stored and
            // emitted.
            val bmp = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
            initialBitmap = bmp
            bitmapState.emit(bmp)
        }
    }

    /**
     * Forgets the current picture and its export, then loads the newly picked one. History, ids and
     * session are cleared by PickupNewImageCoroutine before this runs.
     */
    fun clearAll() {
        initialBitmap = null
        exportBitmap = null
        savedUri = null
        isSaved = false
        loadInitialBitmap()
    }

    suspend fun emitAction(action: ScreenState) {
        actionChannel.emit(action)
    }

    /**
     * Ids are added rather than replaced, and the whole set is emitted, so repeats collapse.
     * Adding [a, b] and then [b, c] emits {a, b} and then {a, b, c}.
     */
    suspend fun updateRemovedIds(removedIds: List<String>) {
        this.removedIds.addAll(removedIds)
        selectedIdsChannel.emit(this.removedIds.toSet())
    }

    /**
     * After a save, undo stays blocked even though history exists. An erase clears isSaved again.
     */
    fun canUndo(): Boolean = undoStack.isNotEmpty() && !isSaved
}
