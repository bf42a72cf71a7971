/*
 * Attaches a SavedStateRegistry to its owner's lifecycle and forwards restore and save calls to
 * it. Attaching must happen while the owner is still INITIALIZED, and restoring must come before
 * the owner reaches STARTED. If performAttach has not run yet, performRestore runs it first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

class SavedStateRestarter private constructor(
    private val owner: SavedStateRegistryOwner
) {
    val savedStateController: SavedStateRegistry = SavedStateRegistry()
    private var restarterAttached = false

    fun performAttach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateController.performAttach(lifecycle)
        restarterAttached = true
    }

    fun performRestore(savedState: Bundle?) {
        // The flag lets callers skip performAttach; restoring then attaches lazily, which still
        // requires the INITIALIZED state checked there.
        if (!restarterAttached) {
            performAttach()
        }

        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }

        savedStateController.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateController.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateRegistryOwner): SavedStateRestarter {
            // Instances come only through this factory, since the constructor is private.
            return SavedStateRestarter(owner)
        }
    }
}
