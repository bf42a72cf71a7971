package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory as d
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Owners that are not d get CreationExtras.Empty instead of their own defaults.
 */
fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras =
    if (owner is d) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
