package app.editor.coroutines

import android.graphics.Bitmap
import android.util.Log
import analytics.helper.AnalyticsHelper
import api.ApiCaller
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectModel
import kotlinx.coroutines.CoroutineScope
import state.ScreenState
import wire.WireCodec as NetworkHelper

/**
 * Asks the server for the objects in the current image. isPickingUp stays true while the scan
 * runs, so a second tap does not start another one.
 */
class ScanObjectsCoroutine(
    private val viewModel: EditPhotoViewModel,
    private val startTime: Double
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isPickingUp = true
        try {
            if (!NetworkHelper.isNetworkAvailable(viewModel.context)) {
                viewModel.emitAction(ScreenState.InternetError)
                return
            }

            // Like erase: the session id once there is one, else the original image as base64.
            val request = EraseObjectModel()
            if (viewModel.sessionId.isNotEmpty()) {
                request.sessionId = viewModel.sessionId
            } else {
                request.originalImage = AnalyticsHelper.bitmapToBase64(
                    viewModel.initialBitmap, viewModel.context, Bitmap.CompressFormat.JPEG
                )
            }
            if (viewModel.currentImageId.isNotEmpty()) {
                request.oldImageId = viewModel.currentImageId
            }

            when (val result = ApiCaller.safeApiCall { viewModel.eraseCall.detectObjects(request) }) {
                is CustomResult.Success -> {
                    val resp = result.data
                    // Detection opens the session that later erases refer to.
                    resp.sessionId?.let { viewModel.sessionId = it }
                    viewModel.detectedObjectsChannel.emit(resp.objects)
                    Log.d(viewModel.tag, "detect ${System.currentTimeMillis() - startTime} ms")
                    viewModel.emitAction(ScreenState.DetectObjectSuccess)
                }

                is CustomResult.Error -> {
                    viewModel.emitAction(ScreenState.APIError)
                }
            }
        } finally {
            viewModel.isPickingUp = false
        }
    }
}
