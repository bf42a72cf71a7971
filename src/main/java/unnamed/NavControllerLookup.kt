/*
 * Finds the NavController stored in a view tag on a view or on its nearest ancestor;
 * setNavController writes that tag, and passing null clears it. The tag may hold the controller
 * itself or a WeakReference to it.
 */
package unnamed

import android.view.View
import androidx.navigation.NavController
import androidx.navigation.R
import java.lang.ref.WeakReference

object NavControllerLookup {
    private object ParentViewGetter : (View) -> View? {
        override fun invoke(view: View): View? {
            return view.parent as? View
        }
    }

    private object NavControllerGetter : (View) -> NavController? {
        override fun invoke(view: View): NavController? {
            return getNavControllerFromTag(view)
        }
    }

    @JvmStatic
    fun findNavController(v: View): NavController {
        val navController: NavController? = findNavControllerInHierarchy(v)
        return navController ?: throw IllegalStateException(
            "View $v does not have a NavController set"
        )
    }

    @JvmStatic
    fun setNavController(view: View, navController: NavController?) {
        view.setTag(
            R.id.nav_controller_view_tag,
            navController
        )
    }

    internal fun findNavControllerInHierarchy(view: View): NavController? {
        // The sequence is lazy. It stops at the first view whose tag yields a controller, so
        // nearer views win, or when a parent is null or not a View.
        return generateSequence(view, ParentViewGetter)
            .mapNotNull(NavControllerGetter)
            .firstOrNull()
    }

    internal fun getNavControllerFromTag(view: View): NavController? {
        val tag = view.getTag(R.id.nav_controller_view_tag)
        var controller: NavController? = null
        // A cleared reference gives null, so the search goes on to the parent.
        if (tag is WeakReference<*>) {
            controller = tag.get() as NavController?
        } else if (tag is NavController) {
            controller = tag
        }
        return controller
    }
}
