/*
 * Builds paths under the app's external files directory and copies content behind a Uri into a
 * local file. getOrCreatePath makes sure a directory exists before returning its path,
 * getTempFilePath uses it for a "temp" folder, and copyUriToFile reads through the content
 * resolver and writes to the path it is given.
 */
package unnamed

import android.net.Uri
import com.blankj.utilcode.util.FileUtils
import com.talvodex.aikeyboard.CommonApplication
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

/**
 * @description 文件管理工具
 */
object AppFileHelper {

    /**
     * 获取外部文件目录路径
     */
    private val cacheDir =
        CommonApplication.context.getExternalFilesDir(null)?.absolutePath

    fun getOrCreatePath(fileName: String) : String {
        // The whole path is created as a directory, so fileName names a folder, not a file.
        val filePath = "$cacheDir/$fileName"
        FileUtils.createOrExistsDir(filePath)
        return filePath
    }

    /**
     * 获取绝对路径
     */
    fun getTempFilePath(filename : String) = getOrCreatePath("temp") + File.separator + filename

    /**
     * URI 转本地文件路径
     */
    fun copyUriToFile(uri : Uri, fileName: String) {
        // Any exception while opening or copying is caught and ignored, so the method returns
        // normally either way.
        try {
            // When openInputStream returns null, nothing is written and no file is created.
            val inputStream: InputStream? = CommonApplication.context.contentResolver.openInputStream(uri)
            // use() closes both streams, also when the copy fails part-way.
            inputStream?.use {
                // fileName is used as a full path, such as one built by getTempFilePath.
                val file = File(fileName)
                FileOutputStream(file).use { fos ->
                    val bis = BufferedInputStream(inputStream)
                    val bos = BufferedOutputStream(fos)
                    val buffer = ByteArray(1024)
                    var len = bis.read(buffer)
                    // read returns -1 at the end of the stream, which ends the loop.
                    while (len > 0) {
                        bos.write(buffer, 0, len)
                        bos.flush()
                        len = bis.read(buffer)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }
}
