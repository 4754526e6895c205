/*
 * Runs the bitmap trim step on the IO dispatcher, suspending the caller until TrimBitmapCoroutine
 * has handed its result to onBitmapReady.
 */
package app.remove.listeners

import android.graphics.Bitmap
import kotlinx.coroutines.withContext
import ixvelio.app.remove.customview.SnapDrawingView
import kotlinx.coroutines.Dispatchers

internal class BrushBitmapCoroutine(
    private val view: SnapDrawingView,
    private val onBitmapReady: (Bitmap?) -> Unit,
) {
    /**
     * Generate brush bitmap from the drawn bitmap on the IO dispatcher
     */
    suspend fun run() {
        // The callback is invoked on an IO thread, so touching views inside it needs a switch to
        // the main thread.
        withContext(Dispatchers.IO) {
            TrimBitmapCoroutine(
                view = view,
                onBitmapReady = onBitmapReady,
            ).run()
        }
    }
}
