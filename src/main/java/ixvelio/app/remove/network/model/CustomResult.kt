/*
 * Either a Success holding a value or an Error holding an exception.
 */
package ixvelio.app.remove.network.model

sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()
    data class Error(val exception: Exception) : CustomResult<Nothing>()
}
