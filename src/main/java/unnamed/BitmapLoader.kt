/*
 * Copies a picked image from its Uri into a new cache file, then reads the file's size without
 * decoding any pixels.
 */
package unnamed

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import com.talvodex.aikeyboard.CommonApplication
import java.io.File

/**
 * 把选中的图片复制到应用的缓存目录，并读出它的宽高（不解码像素）。
 */
object BitmapLoader {

    /** 返回图片的尺寸和缓存文件的路径；读不到图片时尺寸为 0x0 */
    fun decode(uri: Uri): Pair<Size, String> {
        val context = CommonApplication.context
        // 每次用新文件名，避免 Glide 按路径缓存到上一张图
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}")
        AppFileHelper.copyUriToFile(uri, file.absolutePath)
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight; a failed read
        // leaves them at -1, and maxOf clamps that to 0.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        return Pair(Size(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0)), file.absolutePath)
    }
}
