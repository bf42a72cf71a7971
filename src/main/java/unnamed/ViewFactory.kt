package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Builds a view of the requested class, plainly or styled by a theme attribute. Default holds the
 * app-wide factory, which factories registered at start (the AppCompat ones) extend.
 */
interface ViewFactory {
    fun createView(clazz: Class<out View>, context: Context): View

    fun createViewWithAttrs(
        clazz: Class<out View>,
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): View

    object Default {
        fun get(): ViewFactory = ViewFactoryRegistry.instance
    }
}
