/*
 * NavController subclass that redeclares setLifecycleOwner and setViewModelStore as public and
 * final. Both only call the superclass, so behaviour is unchanged but subclasses cannot override
 * them.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavController

open class OwnerNavController(
    context: Context
): NavController(context) {
    public final override fun setLifecycleOwner(owner: LifecycleOwner) {
        super.setLifecycleOwner(owner)
    }

    public final override fun setViewModelStore(viewModelStore: ViewModelStore) {
        super.setViewModelStore(viewModelStore)
    }
}
