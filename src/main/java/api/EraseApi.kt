/*
 * Retrofit endpoints for the server; both post the same EraseObjectModel body, and
 * ScanObjectsCoroutine runs detectObjects inside ApiCaller.safeApiCall so failures become Error
 * results.
 */
package api

import ixvelio.app.remove.network.model.DetectObjectResponse
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The object detection and removal server.
 */
interface EraseApi {
    @POST("erase")
    suspend fun erase(@Body body: EraseObjectModel): EraseObjectResponse

    @POST("detect")
    suspend fun detectObjects(@Body body: EraseObjectModel): DetectObjectResponse
}
