package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

object BitmapLoader {
    /**
     * Decodes a base64 image (as the server sends images and masks), or null when the bytes are
     * not an image.
     */
    @JvmStatic
    fun decode(base64: String, context: Context): Bitmap? {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
