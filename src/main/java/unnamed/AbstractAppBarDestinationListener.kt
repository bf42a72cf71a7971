/*
 * Keeps an app bar's title and navigation icon in step with a NavController's current destination.
 * On each change it sets the title from the destination's label, then chooses no icon, a drawer
 * indicator or an up arrow, based on whether a drawer layout is present and the destination is top
 * level. Both indicator states share one DrawerArrowDrawable. Progress 0 shows the drawer
 * indicator and 1 shows the arrow. Subclasses supply setTitle and setNavigationIcon to apply the
 * result to their own bar.
 */
package unnamed

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.customview.widget.Openable
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.talvodex.aikeyboard.R
import java.lang.ref.WeakReference

abstract class AbstractAppBarDestinationListener(
    private val context: Context,
    configuration: AppBarConfiguration
) : NavController.OnDestinationChangedListener {
    /**
     * Held weakly so this listener does not keep the layout alive. Null when configuration has no
     * drawerLayout.
     */
    private val controllerRef: WeakReference<Openable>?
    private val configuration: AppBarConfiguration
    /**
     * Created lazily by updateNavigationIcon and reused, so later changes can animate from its
     * current progress.
     */
    private var drawerArrowDrawable: DrawerArrowDrawable? = null
    /**
     * Holds the last progress animation, which is cancelled before a new one starts so two
     * animations never drive the same drawable.
     */
    private var animator: ValueAnimator? = null

    init {
        this.controllerRef = configuration.drawerLayout?.let { drawerLayout ->
            WeakReference(drawerLayout)
        }

        this.configuration = configuration
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // A FloatingWindow leaves the title and icon unchanged.
        if (destination is FloatingWindow) {
            return
        }
        val openableLayout = controllerRef?.get()
        // A non-null reference whose target is cleared means the drawer layout is gone, so the
        // listener unregisters itself. A null reference only means no drawer was configured.
        if (controllerRef != null && openableLayout == null) {
            controller.removeOnDestinationChangedListener(this)
            return
        }
        val label = destination.fillInLabel(context, arguments)
        if (label != null) {
            setTitle(label)
        }
        val isTopLevelDestination = configuration.isTopLevelDestination(destination)
        // A top-level destination without a drawer shows no icon. Every other case shows the
        // shared drawable, as a drawer indicator only when a drawer exists and the destination is
        // top level.
        if (openableLayout == null && isTopLevelDestination) {
            setNavigationIcon(null, 0)
        } else {
            updateNavigationIcon(openableLayout != null && isTopLevelDestination)
        }
    }

    abstract fun setTitle(title: CharSequence?)
    abstract fun setNavigationIcon(icon: Drawable?, contentDescription: Int)

    fun updateNavigationIcon(showAsDrawerIndicator: Boolean) {
        val (drawerDrawable, animate) = if (drawerArrowDrawable == null) {
            val arrowDrawable = DrawerArrowDrawable(context)
            drawerArrowDrawable = arrowDrawable
            arrowDrawable to false
        } else {
            drawerArrowDrawable!! to true
        }
        setNavigationIcon(
            drawerDrawable,
            if (showAsDrawerIndicator) {
                R.string.nav_app_bar_open_drawer_description
            } else {
                R.string.nav_app_bar_navigate_up_description
            }
        )
        val endProgress = if (showAsDrawerIndicator) {
            0f
        } else {
            1f
        }
        // The first call jumps straight to the end state because the new drawable has nothing to
        // animate from. Later calls start at the current progress, so a reversal mid-animation
        // continues from where it is.
        if (animate) {
            val startProgress = drawerDrawable.getProgress()
            animator?.cancel()
            animator = ObjectAnimator.ofFloat(
                drawerDrawable, "progress", startProgress, endProgress
            )
            animator!!.start()
        } else {
            drawerDrawable.setProgress(endProgress)
        }
    }
}
