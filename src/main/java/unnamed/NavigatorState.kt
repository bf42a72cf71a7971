package unnamed

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class NavigatorState {
    /**
     * Fair lock: waiting threads get it in arrival order. It guards only writes to the back stack,
     * not the transition set.
     */
    private val lock = ReentrantLock(true)

    /**
     * The current back stack.
     *
     * The back stack is ordered from least recent (the first
     * [NavBackStackEntry] in the list) to most recent (the last
     * [NavBackStackEntry] in the list).
     *
     * @see pushEntry
     * @see popWithTransition
     */
    private val _backStack = MutableStateFlow(listOf<NavBackStackEntry>())
    val backStack: StateFlow<List<NavBackStackEntry>> = _backStack.asStateFlow()

    private val _transitionsInProgress = MutableStateFlow(emptySet<NavBackStackEntry>())

    /**
     * The set of back stack entries that have transitions in progress.
     *
     * @see popWithTransition
     * @see pushEntry
     */
    val transitionsInProgress: StateFlow<Set<NavBackStackEntry>> = _transitionsInProgress.asStateFlow()

    /**
     * Whether this state is attached.
     */
    var isAttached = false

    /**
     * Creates a new [NavBackStackEntry] for the given destination.
     *
     * @param destination the destination associated with this [NavBackStackEntry].
     * @param arguments arguments for the destination.
     * @return a new [NavBackStackEntry].
     */
    abstract fun createBackStackEntry(destination: NavDestination, arguments: Bundle?): NavBackStackEntry

    /**
     * Push a new [backStackEntry] onto the back stack and mark it, together with
     * the current top of the back stack, as transitioning.
     *
     * Ignored while [backStackEntry] is transitioning and already on the back stack.
     *
     * @param backStackEntry the entry that should be added to the back stack.
     */
    open fun pushEntry(backStackEntry: NavBackStackEntry) {
        // Entries are matched by identity, so an equal but distinct entry is not treated as the
        // one already transitioning.
        val inProgressEntries = transitionsInProgress.value.filter { it === backStackEntry }
        if (inProgressEntries.isNotEmpty() && backStack.value.any { it === backStackEntry }) {
            // We are in the middle of a transition to add this backStackEntry.
            return
        }
        // The current top of the back stack takes part in the transition as well
        backStack.value.lastOrNull()?.let { previous ->
            _transitionsInProgress.value += previous
        }
        // Now we can add the operation on the new entry
        _transitionsInProgress.value += backStackEntry
        addToBackStack(backStackEntry)
    }

    /**
     * Pop the [popUpTo] entry and everything above it off the back stack, marking it
     * and the entry below it as transitioning.
     *
     * Ignored while [popUpTo] is transitioning and no longer on the back stack.
     *
     * @param popUpTo the entry that should be popped.
     * @param saveState passed on to [popEntriesUpTo].
     */
    open fun popWithTransition(popUpTo: NavBackStackEntry, saveState: Boolean) {
        // An entry that is transitioning but no longer on the back stack is already being popped
        val inProgressEntries = transitionsInProgress.value.filter { it === popUpTo }
        // The guard again uses identity, so a pop that has already removed this instance is not
        // repeated.
        if (inProgressEntries.isNotEmpty() && backStack.value.none { it === popUpTo }) {
            // The pop is in progress
            return
        }

        _transitionsInProgress.value += popUpTo
        // Find the entry below popUpTo so that it is marked as transitioning too
        val previous = backStack.value.lastOrNull { previous ->
            previous != popUpTo &&
                    backStack.value.lastIndexOf(previous) <
                    backStack.value.lastIndexOf(popUpTo)
        }
        // This is the last entry sitting lower than popUpTo. If popUpTo is not on the stack its
        // index is -1, so nothing matches and previous is null.
        previous?.let {
            _transitionsInProgress.value += previous
        }
        // Both entries are marked before the stack shrinks, so observers never see them gone from
        // the stack without also being transitioning.
        popEntriesUpTo(popUpTo, saveState)
    }

    /**
     * Remove the [backStackEntry] from the set of [transitionsInProgress].
     *
     * @param backStackEntry the entry that has finished transitioning.
     */
    open fun markTransitionComplete(backStackEntry: NavBackStackEntry) {
        // Removing an entry that is not in the set leaves the set unchanged.
        _transitionsInProgress.value -= backStackEntry
    }

    /**
     * Add the [backStackEntry] to the end of the back stack.
     *
     * @param backStackEntry the entry to add to the back stack
     */
    open fun addToBackStack(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            // Assigning a new list, rather than changing one in place, is what makes collectors of
            // backStack see the update.
            _backStack.value += backStackEntry
        }
    }

    /**
     * Replace the last entry of the back stack that has the same [NavBackStackEntry.id] as the given
     * [backStackEntry] with [backStackEntry].
     *
     * @param backStackEntry the entry to put into the back stack
     */
    open fun replaceEntry(backStackEntry: NavBackStackEntry) {
        lock.withLock {
            val currentList = backStack.value.toMutableList()
            // A matching entry must exist. Otherwise index is -1 and the assignment below throws
            // IndexOutOfBoundsException.
            val index = currentList.indexOfLast { it.id == backStackEntry.id }
            currentList[index] = backStackEntry
            _backStack.value = currentList
        }
    }

    /**
     * Replace the matching entry of the [backStack] with the provided [backStackEntry],
     * marking both as transitioning.
     *
     * @param backStackEntry the new entry to replace the matching entry of the stack
     */
    open fun replaceTopEntry(backStackEntry: NavBackStackEntry) {
        // last throws NoSuchElementException when no entry has the same id.
        val current = backStack.value.last { it.id == backStackEntry.id }
        _transitionsInProgress.value = transitionsInProgress.value + current + backStackEntry
        replaceEntry(backStackEntry)
    }

    /**
     * Remove the given [NavBackStackEntry] and all entries above it from the [backStack].
     *
     * @param popUpTo the first [NavBackStackEntry] in the back stack that will be removed
     * @param saveState not used here
     */
    open fun popEntriesUpTo(popUpTo: NavBackStackEntry, saveState: Boolean) {
        lock.withLock {
            // Uses equals and cuts at the first match. For example, [A, B, C] popped up to B
            // becomes [A]. If popUpTo is absent, the stack stays as it is.
            _backStack.value = _backStack.value.takeWhile { it != popUpTo }
        }
    }

    /**
     * Mark a given [backStackEntry] as going through a transition.
     *
     * @param backStackEntry The [backStackEntry] currently on the [backStack]
     * which is in a transition.
     */
    open fun markTransitionInProgress(backStackEntry: NavBackStackEntry) {
        _transitionsInProgress.value += backStackEntry
    }
}
