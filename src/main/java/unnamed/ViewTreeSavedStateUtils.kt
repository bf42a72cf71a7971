package unnamed

import android.view.View
import androidx.savedstate.R
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Stores the given owner in this View's saved state registry owner tag.
 */
fun View.setSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) {
    // Passing null clears the tag.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
