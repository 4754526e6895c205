package app.remove.listeners

import android.graphics.Bitmap
import android.graphics.Color
import ixvelio.app.remove.customview.SnapDrawingView

internal class TrimBitmapCoroutine(
    private val view: SnapDrawingView,
    private val onBitmapReady: (Bitmap?) -> Unit,
) {
    /**
     * Marks the first drawn pixel black and hands back the bitmap scaled to the view rect,
     * or null when nothing is drawn
     */
    fun run() {
        val bitmap = view.drawnBitmap

        if (bitmap == null) {
            onBitmapReady(null)
            return
        }

        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width

        var firstNonTransparent = false

        // Scans column by column and stops at the first non-transparent pixel
        loop@ for (x in 0 until bitmapWidth) {
            for (y in 0 until bitmapHeight) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    // This writes into view.drawnBitmap itself, so the bitmap must be mutable or
                    // setPixel throws IllegalStateException.
                    bitmap.setPixel(x, y, Color.BLACK)
                    firstNonTransparent = true
                    break@loop
                }
            }
        }

        // Completely transparent bitmap
        if (!firstNonTransparent) {
            onBitmapReady(null)
            return
        }

        // The rect size is truncated by toInt(), e.g. 1079.6 becomes 1079, and a width or height
        // of 0 makes createScaledBitmap throw.
        onBitmapReady(
            Bitmap.createScaledBitmap(
                bitmap,
                view.viewRect.width().toInt(),
                view.viewRect.height().toInt(),
                /*filter =*/ true,
            )
        )
    }
}
