/*
 * Connects a Toolbar to a NavController. Destination changes go to a ToolbarDestinationListener,
 * and taps on the navigation icon run the up logic in isNavigateUpHandled.
 */
package unnamed

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController

fun setupToolbar(toolbar: Toolbar, navController: NavController, configuration: AppBarConfiguration) {
    navController.addOnDestinationChangedListener(ToolbarDestinationListener(toolbar, configuration))
    toolbar.setNavigationOnClickListener { navigationClickView ->
        isNavigateUpHandled(navController, configuration)
    }
}

/**
 * Returns true when it opens the drawer on a top-level destination or when navigateUp succeeds;
 * otherwise the result comes from onNavigateUpListener, or is false when no listener is set.
 */
fun isNavigateUpHandled(navController: NavController, configuration: AppBarConfiguration): Boolean {
    val drawerLayout = configuration.drawerLayout
    val currentDestination = navController.currentDestination
    return if (
        drawerLayout != null &&
        currentDestination != null &&
        configuration.isTopLevelDestination(currentDestination)
    ) {
        drawerLayout.open()
        true
    } else if (!navController.navigateUp()) {
        configuration.onNavigateUpListener?.onNavigateUp() ?: false
    } else {
        true
    }
}
