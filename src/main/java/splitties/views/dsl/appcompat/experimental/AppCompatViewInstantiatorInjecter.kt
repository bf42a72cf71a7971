/*
 * Registers the plain and the theme-attribute AppCompat view instantiators with the shared
 * ViewFactoryRegistry when androidx.startup runs this initializer, which has no dependencies and
 * returns itself.
 */
package splitties.views.dsl.appcompat.experimental

import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import unnamed.ViewFactoryRegistry

@Keep
class AppCompatViewInstantiatorInjecter : Initializer<AppCompatViewInstantiatorInjecter> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    override fun create(context: Context): AppCompatViewInstantiatorInjecter {
        ViewFactoryRegistry.instance.run {
            addViewFactory(PlainViewInstantiator)
            addThemeAttrViewFactory(ThemeAttrViewInstantiator)
        }
        return this
    }
}
