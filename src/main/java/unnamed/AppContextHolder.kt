/*
 * Application subclass that stores itself in a static context during onCreate. Reading context
 * before that throws, because the lateinit property is still unset.
 */
package unnamed

import android.app.Application
import android.content.Context

/**
 * 应用的基类，持有全局的 Application Context
 */
open class AppContextHolder : Application() {
    companion object {
        lateinit var context: Context
            private set
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
