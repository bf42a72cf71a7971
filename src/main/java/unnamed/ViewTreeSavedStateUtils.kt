package unnamed

import android.view.View
import androidx.savedstate.R.id as ViewIds
import androidx.savedstate.SavedStateRegistryOwner as cj1

/**
 * Stores the given owner in this View's saved state registry owner tag.
 */
fun View.setSavedStateRegistryOwner(owner: cj1?) {
    // Passing null clears the tag.
    setTag(ViewIds.view_tree_saved_state_registry_owner, owner)
}
