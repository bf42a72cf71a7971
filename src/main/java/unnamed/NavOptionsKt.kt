package unnamed

import androidx.navigation.m
import androidx.navigation.n

/**
 * Runs the caller's block on a new n and returns the result of its b().
 */
inline fun navOptions(optionsBuilder: n.() -> Unit): m {
    val builder = n()
    builder.optionsBuilder()
    return builder.b()
}
