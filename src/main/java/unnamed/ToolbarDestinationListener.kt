package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.transition.TransitionManager
import java.lang.ref.WeakReference

/**
 * Puts the destination's title and navigation icon on a Toolbar, held weakly.
 */
internal class ToolbarDestinationListener(
    toolbar: Toolbar,
    configuration: AppBarConfiguration
) : AbstractAppBarDestinationListener(toolbar.context, configuration) {
    private val toolbarRef = WeakReference(toolbar)

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Once the toolbar is collected its screen is gone, so the listener removes itself.
        if (toolbarRef.get() == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        super.onDestinationChanged(controller, destination, arguments)
    }

    override fun setTitle(title: CharSequence?) {
        toolbarRef.get()?.title = title
    }

    override fun setNavigationIcon(icon: Drawable?, contentDescription: Int) {
        toolbarRef.get()?.run {
            // Removing the icon animates the title sliding into its place.
            val useTransition = icon == null && navigationIcon != null
            navigationIcon = icon
            setNavigationContentDescription(contentDescription)
            if (useTransition) {
                TransitionManager.beginDelayedTransition(this)
            }
        }
    }
}
