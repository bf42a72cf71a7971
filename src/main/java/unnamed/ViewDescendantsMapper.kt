/*
 * Gives an iterator over a view's children, or null when the view is not a ViewGroup.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

internal object ViewDescendantsMapper : (View) -> Iterator<View>?{
    override fun invoke(view: View): Iterator<View>? = (view as? ViewGroup)?.children?.iterator()
}
