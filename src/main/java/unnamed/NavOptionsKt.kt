@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")

package unnamed

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder

/**
 * Runs the caller's block on a new NavOptionsBuilder and returns the result of its build().
 */
inline fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions {
    val builder = NavOptionsBuilder()
    builder.optionsBuilder()
    return builder.build()
}
