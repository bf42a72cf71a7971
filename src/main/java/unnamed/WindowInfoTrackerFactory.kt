package unnamed

/**
 * Wraps the tracker that [WindowInfoTracker.create] returns (androidx.window's
 * WindowInfoTrackerDecorator, over this package's own [WindowInfoTracker]).
 */
interface WindowInfoTrackerFactory {
    fun decorate(tracker: WindowInfoTracker): WindowInfoTracker
}

/**
 * The default: returns the tracker as it is.
 */
object IdentityTrackerFactory : WindowInfoTrackerFactory {
    override fun decorate(tracker: WindowInfoTracker): WindowInfoTracker = tracker
}
