/*
 * Rebuilds the path from AppContextHolder's context on every read.
 */
package unnamed

/**
 * Rime 引擎的数据目录
 */
object RimePaths {
    val dataDir: String
        get() = AppContextHolder.context.filesDir.absolutePath + "/rime"
}
