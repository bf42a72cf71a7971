package unnamed

import android.os.Bundle

import androidx.lifecycle.e
import androidx.savedstate.Recreator

class SavedStateRestarter private constructor(
    private val owner: SavedStateRegistryOwner
) {
    val savedStateController: androidx.savedstate.a = androidx.savedstate.a()
    private var restarterAttached = false

    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.b() == e.b.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.a(Recreator(owner))
        savedStateController.e(lifecycle)
        restarterAttached = true
    }

    fun performRestore(savedState: Bundle?) {
        // Attaching lazily lets restore run without an earlier attach, but performAttach's check
        // still requires INITIALIZED at that moment.
        if (!restarterAttached) {
            performAttach()
        }

        val lifecycle = owner.lifecycle
        // Restoring is refused once the owner has reached STARTED or later.
        check(!lifecycle.b().isAtLeast(e.b.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.b()}"
        }

        savedStateController.f(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateController.g(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
