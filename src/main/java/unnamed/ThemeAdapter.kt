/*
 * Shows each Theme as a ThemePreviewView in a RecyclerView and tracks one selected position, with
 * -1 meaning none. A click calls the overridable onThemeSelected hook, then moves the selection
 * and rebinds the old and new rows so only the selected row shows its indicator.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.data.theme.Theme

open class ThemeAdapter(val entries: List<Theme>) : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {
    private var selectedPosition: Int = -1

    fun getSelectedTheme(): Theme? = if (selectedPosition == -1) null else entries[selectedPosition]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val view = ThemePreviewView(parent.context)
        return ThemeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.let { themeViewHolder ->
            val view = themeViewHolder.ui as ThemePreviewView
            val theme = entries[position]
            view.applyTheme(theme)
            view.editView.visibility = View.GONE
            view.setSelectedIndicator(position == selectedPosition)
            view.root.setOnClickListener {
                onThemeSelected(theme)
                setSelectedPosition(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    /**
     * Passing -1 clears the selection and refreshes only the old row. Passing the current position
     * notifies that row twice.
     */
    fun setSelectedPosition(position: Int) {
        val previousSelectedPosition = selectedPosition
        selectedPosition = position
        if (previousSelectedPosition != -1) {
            notifyItemChanged(previousSelectedPosition)
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
    }

    open fun onThemeSelected(theme: Theme) {
    }

    class ThemeViewHolder(val ui: PopupView) : RecyclerView.ViewHolder(ui.root)
}
