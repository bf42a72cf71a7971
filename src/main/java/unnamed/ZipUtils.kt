package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import kotlin.io.copyTo

@Throws(IOException::class)
fun ZipInputStream.unzipTo(destDir: File): List<File> {
    var zipFile = nextEntry
    val destDirCanonicalPath = destDir.canonicalPath;
    while (zipFile != null) {
        if (!zipFile.isDirectory) {
            val file = File(destDir, zipFile.name)
            val zipFileCanonicalPath = file.canonicalPath
            // Reject entries that would be written outside the destination directory
            if (!zipFileCanonicalPath.startsWith(destDirCanonicalPath + File.separator)) {
                throw SecurityException()
            }
            // copyTo reads only up to the end of the current entry.
            FileOutputStream(file).use { copyTo(it) }
        } else {
            val f = File(destDir, zipFile.name)
            // mkdir creates only the last level and ignores failure.
            f.mkdir()
        }
        zipFile = nextEntry
    }
    // Lists only the top level of destDir, including files that were there before.
    return destDir.listFiles()?.toList() ?: emptyList()
}
