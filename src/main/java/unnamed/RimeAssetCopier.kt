package unnamed

import android.content.Context
import java.io.File
import java.io.FileOutputStream

object RimeAssetCopier {
    /**
     * 复制 assets/rime 目录下单个文件到 SD 卡
     *
     * @param context 应用程序的上下文
     * @param filename 要复制的文件名
     * @param sdCardPath SD 卡路径
     */
    private fun copyAssetFile(context: Context, filename: String, sdCardPath: String) {
        // Reads assets/rime/<filename> and writes <sdCardPath>/<filename>, truncating any existing
        // file. The parent folder must already exist.
        val assetManager = context.assets
        try {
            // use() closes both streams, also when the copy fails part-way.
            assetManager.open(File("rime", filename).path).use { inStream ->
                val outFile = File(sdCardPath, filename)
                outFile.exists()
                FileOutputStream(outFile).use { outStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead: Int
                    while ((inStream.read(buffer)).also { bytesRead = it } != -1) {
                        outStream.write(buffer, 0, bytesRead)
                    }
                    outStream.flush()
                }
            }
        } catch (e: Exception) {
            // Failures are only printed and the caller is not told.
            e.printStackTrace()
        }
    }

    /**
     * Copies a file or a directory and its contents from the app's `rime` assets into `sdCardPath`.
     *
     * Directories are copied recursively.
     *
     * @param context    The context from which to access the assets.
     * @param filename   The path, relative to `rime`, of either a directory (that will be mirrored in `sdCardPath`) or a file to copy.
     * @param sdCardPath The base directory where the provided `filename` will be mirrored to.
     */
    fun copyAssetDirectory(context: Context, filename: String, sdCardPath: String) {
        val assetManager = context.assets
        try {
            val files: Array<String>? = assetManager.list(File("rime", filename).path)
            // AssetManager.list returns an empty array for a file, so an empty result means copy
            // as a file. An empty asset folder also takes this path, and opening it fails.
            if (files == null || files.isEmpty()) {
                copyAssetFile(context, filename, sdCardPath)
            } else {
                val dir = File(sdCardPath, filename)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                for (file in files) {
                    val childPath = File(filename, file)
                    // The child path keeps its relative prefix so the output mirrors the asset
                    // tree. Each call catches its own errors, so one failing entry does not stop
                    // its siblings.
                    copyAssetDirectory(context, childPath.path, sdCardPath)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
