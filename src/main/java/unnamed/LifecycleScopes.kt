/*
 * Gives each Lifecycle a single, lazily created LifecycleCoroutineScope that runs on
 * Dispatchers.Main.immediate. It uses a SupervisorJob, so one failing child does not cancel the
 * others. The scope is stored in the lifecycle's internalScopeRef, and every later call returns
 * that stored instance.
 */
@file:JvmName("LifecycleScopes")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The [LifecycleCoroutineScope] for this lifecycle.
 *
 * The scope is created once and shared through the lifecycle's scope reference.
 */
val Lifecycle.lifecycleScope: LifecycleCoroutineScope
    @Suppress("INACCESSIBLE_TYPE")
    get() {
        while (true) {
            (internalScopeRef.get() as LifecycleCoroutineScopeImpl?)?.let {
                return it
            }
            val newScope = LifecycleCoroutineScopeImpl(
                this,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            // The loop repeats until a scope is read or stored. If another thread stores its scope
            // first, compareAndSet fails, the new scope is dropped without being registered, and
            // the next pass returns the winner. Only the winning scope is registered with the
            // lifecycle.
            if (internalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                return newScope
            }
        }
    }
