package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner as vf0
import androidx.lifecycle.runtime.R.id as cd1

/**
 * Stores owner as a tag under cd1.view_tree_lifecycle_owner; null clears it.
 */
fun View.setViewTreeLifecycleOwner(owner: vf0?) {
    setTag(cd1.view_tree_lifecycle_owner, owner)
}
