@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")

package unnamed

import androidx.navigation.NavOptions as m
import androidx.navigation.NavOptionsBuilder as n

/**
 * Runs the caller's block on a new n and returns the result of its build().
 */
inline fun navOptions(optionsBuilder: n.() -> Unit): m {
    val builder = n()
    builder.optionsBuilder()
    return builder.build()
}
