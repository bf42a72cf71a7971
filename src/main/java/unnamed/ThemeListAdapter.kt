/*
 * Abstract RecyclerView adapter that lists themes, marks the selected, light-mode and dark-mode
 * theme on their rows, and passes clicks to subclass callbacks. Three indices point into the
 * themes list, with -1 meaning no theme holds that role. Adding, removing and moving a theme to
 * the top each change the list, shift the indices so they keep pointing at the same themes, and
 * notify the adapter. Lookups match themes by key. Each row is bound through a ThemePreviewView
 * whose state shows which role, if any, points at it.
 */
package unnamed

import android.view.ViewGroup
import com.valmetia.imemodule.data.theme.Theme
import kotlin.math.sign

abstract class ThemeListAdapter: androidx.recyclerview.widget.RecyclerView.Adapter<ThemeListAdapter.ThemeViewHolder>() {

    class ThemeViewHolder(
        val binding: PopupView
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    protected val themes = mutableListOf<Theme>()

    /**
     * Each index is a position in themes, or -1 when no theme holds that role. Only this class
     * changes them.
     */
    var selectedIndex = -1
        private set
    var lightIndex = -1
        private set
    var darkIndex = -1
        private set

    abstract fun onAddCustomTheme()
    abstract fun onEditCustomTheme(theme: Theme.Custom)
    abstract fun onDeleteCustomTheme(theme: Theme.Custom)
    abstract fun onApplyTheme(theme: Theme)

    fun moveThemeToTop(theme: Theme) {
        // The key is expected to be in the list. A missing key gives -1, which removeAt rejects
        // with an exception.
        val current = themes.indexOfFirst { theme.key == it.key }
        themes.removeAt(current)
        themes.add(0, theme)
        // Each role index is remapped to the position its theme holds after the move.
        selectedIndex = adjustIndex(current, selectedIndex)
        lightIndex = adjustIndex(current, lightIndex)
        darkIndex = adjustIndex(current, darkIndex)
        notifyItemMoved(current, 0)
        // The moved row is rebound so it shows the theme object passed in, along with its new
        // state.
        notifyItemChanged(0)
    }

    fun updateSelection(current: Theme, currentLight: Theme?, currentDark: Theme?) {
        // The stored theme is compared with the given one by equality. On a mismatch, the old row
        // and the new row (found by key) are both rebound so each shows its new state.
        if (getThemeAt(selectedIndex) != current) {
            notifyItemChanged(selectedIndex)
            selectedIndex = indexOfTheme(current)
            notifyItemChanged(selectedIndex)
        }
        if (getThemeAt(lightIndex) != currentLight) {
            notifyItemChanged(lightIndex)
            lightIndex = indexOfTheme(currentLight)
            // A null or missing light theme gives -1, and no new row is notified for it; the dark
            // check below works the same way.
            if (lightIndex >= 0) {
                notifyItemChanged(lightIndex)
            }
        }
        if (getThemeAt(darkIndex) != currentDark) {
            notifyItemChanged(darkIndex)
            darkIndex = indexOfTheme(currentDark)
            if (darkIndex >= 0) {
                notifyItemChanged(darkIndex)
            }
        }
    }

    fun setThemes(themes: List<Theme>) {
        this.themes.clear()
        this.themes.addAll(themes)
        // Reports the new contents as an insertion of themes.size items starting at position 0.
        notifyItemRangeInserted(0, themes.size)
    }

    override fun getItemCount(): Int = themes.size

    /**
     * Every position reports type 1, so onCreateViewHolder builds a ThemePreviewView. The type-0
     * add-button branches run only if a subclass overrides this method.
     */
    override fun getItemViewType(position: Int): Int = 1 // Theme

    fun getThemeAt(position: Int): Theme? = themes.getOrNull(position)

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        when (val viewType = getItemViewType(position)) {
            0 -> {
                holder.binding.root.setOnClickListener {
                    onAddCustomTheme()
                }
            }
            1 -> {
                val binding = holder.binding as ThemePreviewView
                val theme = getThemeAt(position)!!

                binding.applyTheme(theme)
                // when takes the first match, so a row that is both dark and selected shows
                // DarkMode. Dark wins over light, and light wins over selected.
                binding.setState(when(position) {
                    darkIndex -> ThemePreviewView.PreviewState.DarkMode
                    lightIndex -> ThemePreviewView.PreviewState.LightMode
                    selectedIndex -> ThemePreviewView.PreviewState.Selected
                    else -> ThemePreviewView.PreviewState.Normal
                })
                binding.root.setOnClickListener {
                    onApplyTheme(theme)
                }
                // Returns true, which consumes the long click, only for custom themes. Other
                // themes return false, so the long click is not handled here.
                binding.root.setOnLongClickListener {
                    when (theme) {
                        is Theme.Custom -> {
                            onDeleteCustomTheme(theme)
                            true
                        }
                        else -> false
                    }
                }
                // Editing is offered only for custom themes; for other themes the click does
                // nothing.
                binding.editView.setOnClickListener {
                    when (theme) {
                        is Theme.Custom -> {
                            onEditCustomTheme(theme)
                        }
                        else -> Unit
                    }
                }
            }
            else -> throw IllegalArgumentException("Invalid ItemView Type: $viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = when (viewType) {
            0 -> ThemeChooserItem(parent.context) // Add Button
            1 -> ThemePreviewView(parent.context) // Theme
            else -> throw IllegalArgumentException("Invalid ItemView Type: $viewType")
        }
        return ThemeViewHolder(view)
    }

    // -- Utility functions
    // 1. index of the theme (Nullable)
    fun indexOfTheme(theme: Theme?): Int {
        if (theme == null)
            return -1
        // Matching by key rather than by equality lets a changed theme object with the same key
        // still be found.
        return themes.indexOfFirst { theme.key == it.key }
    }

    /**
     * An insert at position 0 pushes every existing index down by one. -1 gets 0, so a role with
     * no theme stays -1 instead of becoming position 0.
     */
    fun indexShift(current: Int): Int = if (current == -1) 0 else 1

    // 2. add theme
    fun addTheme(theme: Theme) {
        themes.add(0, theme)
        // For example, a selected index of 2 becomes 3 and still points at the same theme.
        selectedIndex += indexShift(selectedIndex)
        lightIndex += indexShift(lightIndex)
        darkIndex += indexShift(darkIndex)
        notifyItemInserted(0)
    }

    // 3. remove theme
    fun removeTheme(key: String) {
        // A missing key gives -1, which removeAt rejects with an exception.
        val current = themes.indexOfFirst { key == it.key }
        themes.removeAt(current)
        notifyItemRemoved(current)

        // For example, when position 2 is removed, index 1 stays 1, index 2 becomes -1 because its
        // theme is gone, and index 5 becomes 4.
        selectedIndex += computeShift(current, selectedIndex)
        lightIndex += computeShift(current, lightIndex)
        darkIndex += computeShift(current, darkIndex)
    }

    /**
     * Returns 0 for no role or for an index before the removed one. It returns -1 - target for the
     * removed index, so the sum becomes -1, and -1 for later indices.
     */
    fun computeShift(current: Int, target: Int): Int =
        if (target == -1 || current > target) 0 else if (current == target) -1 - target else -1

    /**
     * For example, moving position 3 to the top turns 3 into 0 and 1 into 2, while 5 stays 5
     * because the removal and the insert at 0 cancel out. -1 is never in range and stays -1.
     */
    fun adjustIndex(current: Int, target: Int): Int = if (current == target) 0 else if (target in 0 until current) target + 1 else target

}
