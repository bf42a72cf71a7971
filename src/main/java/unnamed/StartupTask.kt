/*
 * Its run only calls setAppContext on the held application context.
 */
package unnamed

/**
 * 随进程启动的任务：注入全局的 appContext（ContextHolder.kt）
 */
class StartupTask : Runnable {
    override fun run() {
        AppContextHolder.context.setAppContext()
    }
}
