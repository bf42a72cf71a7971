package unnamed

/**
 * This is the same scope as lifecycle.lifecycleScope, reached directly from the owner.
 */
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.lifecycleScope
