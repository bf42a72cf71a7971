/*
 * Holds which navigation destination ids count as top level for an app bar, plus an optional
 * drawer and fallback up listener, all fixed when AppBarConfigurationBuilder.build() creates it
 * through the private constructor. isTopLevelDestination walks from a destination up through its
 * parent graphs and checks each against the id set.
 */
package unnamed

import androidx.customview.widget.Openable
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination

class AppBarConfiguration private constructor(
    val topLevelDestinationIds: Set<Int>,
    val drawerLayout: Openable?, fallbackOnNavigateUpListener: OnNavigateUpListener?
) {
    private val fallbackOnNavigateUpListener: OnNavigateUpListener?

    val onNavigateUpListener: OnNavigateUpListener?
        get() = fallbackOnNavigateUpListener

    fun isTopLevelDestination(destination: NavDestination): Boolean {
        // hierarchy yields the destination itself first, then each parent graph; a plain
        // destination matches on its id alone. Example: ids {10} and graph 10 whose start is
        // destination 5: destination 5 returns true, while destination 6 in the same graph returns
        // false, since graph 10 only counts for its start destination.
        for (currentDestination in destination.hierarchy) {
            // A graph only counts as top level when the destination is its start destination
            if (topLevelDestinationIds.contains(currentDestination.id) &&
                (currentDestination !is NavGraph ||
                    destination.id == currentDestination.findStartDestination().id)
            ) {
                return true
            }
        }
        return false
    }

    fun interface OnNavigateUpListener {
        fun onNavigateUp(): Boolean
    }

    class AppBarConfigurationBuilder(topLevelDestinationIds: Set<Int>) {
        private val topLevelDestinationIds: MutableSet<Int> = HashSet()
        private var drawerLayout: Openable? = null
        private var fallbackOnNavigateUpListener: OnNavigateUpListener? = null

        init {
            // The ids are copied into the builder's own set, so later changes to the caller's set
            // do not reach the configuration.
            this.topLevelDestinationIds.addAll(topLevelDestinationIds)
        }

        fun build(): AppBarConfiguration {
            return AppBarConfiguration(
                topLevelDestinationIds, drawerLayout,
                this.fallbackOnNavigateUpListener
            )
        }

        fun setFallbackOnNavigateUpListener(
            fallbackOnNavigateUpListener: OnNavigateUpListener?
        ): AppBarConfigurationBuilder {
            this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener
            return this
        }

        fun setDrawerLayout(drawerLayout: Openable?): AppBarConfigurationBuilder {
            this.drawerLayout = drawerLayout
            return this
        }
    }

    init {
        this.fallbackOnNavigateUpListener = fallbackOnNavigateUpListener
    }
}
