/*
 * Reads the back-press dispatcher owner kept in a view's tag, returning null when the tag is unset
 * or holds another type.
 */
package unnamed

import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R

// 获取 View 标签中的 OnBackPressedDispatcherOwner
internal object DispatcherOwnerTagMapper : (View) -> OnBackPressedDispatcherOwner? {
    override fun invoke(view: View): OnBackPressedDispatcherOwner? =
        view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as?  OnBackPressedDispatcherOwner
}
