package unnamed

import android.graphics.Bitmap

/**
 * Normalizes a bitmap's pixel format: an ARGB_8888 bitmap is returned as is, and any other kind
 * gets an immutable copy.
 */
object BitmapUtils {
    /**
     * 上传前转成 ARGB_8888 的软件位图，其他格式（如硬件位图）不能直接压缩
     */
    fun processBitmap(bitmap: Bitmap): Bitmap =
        if (bitmap.config == Bitmap.Config.ARGB_8888) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, false)
}
