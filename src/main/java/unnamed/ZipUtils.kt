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
            // An archive need not list a file's folders as entries of their own.
            file.parentFile?.mkdirs()
            // copyTo reads only up to the end of the current entry.
            FileOutputStream(file).use { copyTo(it) }
        } else {
            val f = File(destDir, zipFile.name)
            // Folders are kept inside the destination directory too.
            if (!f.canonicalPath.startsWith(destDirCanonicalPath + File.separator)) {
                throw SecurityException()
            }
            // mkdirs also creates the parent folders that have no entry of their own; failure is ignored.
            f.mkdirs()
        }
        zipFile = nextEntry
    }
    // Lists only the top level of destDir, including files that were there before.
    return destDir.listFiles()?.toList() ?: emptyList()
}
