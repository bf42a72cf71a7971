package splitties.views.dsl.appcompat.experimental

import android.content.Context
import androidx.annotation.Keep as RegisteredComponent
import androidx.startup.Initializer as ComponentModule
import unnamed.ViewFactoryRegistry

@RegisteredComponent
class AppCompatViewInstantiatorInjecter : ComponentModule<AppCompatViewInstantiatorInjecter> {
    override fun dependencies(): List<Class<out ComponentModule<*>>> = emptyList()
    /**
     * Creating this module registers both instantiators with the shared registry, then returns the
     * same instance.
     */
    override fun create(context: Context): AppCompatViewInstantiatorInjecter {
        ViewFactoryRegistry.instance.run {
            addViewFactory(PlainViewInstantiator)
            addThemeAttrViewFactory(ThemeAttrViewInstantiator)
        }
        return this
    }
}
