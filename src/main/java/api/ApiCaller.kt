package api

import ixvelio.app.remove.network.model.CustomResult

object ApiCaller {
    /**
     * Runs one server call and turns any failure (no connection, HTTP error, bad body) into an
     * Error result.
     */
    suspend fun <T> safeApiCall(call: suspend () -> T): CustomResult<T> =
        try {
            CustomResult.Success(call())
        } catch (e: Exception) {
            CustomResult.Error(e)
        }
}
