/*
 * Returns the parent cast to View, or null when the parent is not a View.
 */
package unnamed

import android.view.View

// 返回父 View
internal object ParentViewMapper : (View) -> View? {
    override fun invoke(view: View): View? =view.parent as? View
}
