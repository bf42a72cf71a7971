/*
 * Gives TextView one call that applies a text appearance style resource.
 */
package unnamed

import android.widget.TextView

@Suppress("DEPRECATION")
fun TextView.applyTextAppearance(resId: Int) = setTextAppearance(resId)
