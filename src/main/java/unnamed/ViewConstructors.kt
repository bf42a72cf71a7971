package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import java.lang.reflect.Constructor

/** The view's (Context) constructor, for classes no factory builds directly. */
internal fun viewConstructor(clazz: Class<out View>): Constructor<out View> =
    clazz.getConstructor(Context::class.java)

/** The view's (Context, AttributeSet?, defStyleAttr) constructor. */
internal fun themeAttrViewConstructor(clazz: Class<out View>): Constructor<out View> =
    clazz.getConstructor(Context::class.java, AttributeSet::class.java, Int::class.javaPrimitiveType)

internal fun fail(message: String): Nothing = throw IllegalArgumentException(message)
