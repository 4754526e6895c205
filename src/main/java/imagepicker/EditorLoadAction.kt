package imagepicker

import android.net.Uri
import events.EditorEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Imports the picked image into the working copy: from the gallery Uri when one is given, else
 * from the camera's file. Reports LOADING first, then LOADED or FAILED.
 */
class EditorLoadAction(
    private val viewModel: EditorViewModel,
    private val source: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableEvents.emit(EditorEvent.LOADING)
        val handler = viewModel.getBitmapHandler()
        val loaded = if (source is Uri) handler.importFromUri(source) else handler.importFromCamera()
        viewModel.mutableEvents.emit(if (loaded) EditorEvent.LOADED else EditorEvent.FAILED)
    }
}
