package imagepicker

import events.EditorEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the view model's import events for the activity's lifetime: LOADING shows the loading
 * popup (onPickerFinished), LOADED hands over to the editor (onPickerCancelled), FAILED closes the
 * popups.
 */
class ObserveEventsAction(
    private val activity: ImagePickerActivity,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.getViewModel().events.collect {
            when (it) {
                EditorEvent.LOADING -> activity.onPickerFinished()
                EditorEvent.LOADED -> activity.onPickerCancelled()
                EditorEvent.FAILED -> activity.dismissDialogs()
            }
        }
    }
}
