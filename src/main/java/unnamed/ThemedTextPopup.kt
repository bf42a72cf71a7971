/*
 * Builds one styled TextView at construction from the theme's key text colour and popup
 * background; getRoot hands out that view, and shownAt is only stored here for callers.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.valmetia.imemodule.data.theme.Theme

/**
 * 按键预览气泡：按下的键上方显示键上的字
 */
class ThemedTextPopup(private val context: Context, theme: Theme, textSize: Float) : PopupView {
    // 最近一次显示的时间（毫秒）
    var shownAt: Long = 0L

    val textView = TextView(context).apply {
        gravity = Gravity.CENTER
        // textSize is read as sp, so it follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        setTextColor(theme.keyTextColor)
        background = GradientDrawable().apply {
            // The radius and the elevation are given in dp and scaled by density; at density 2, 4
            // dp becomes 8 px.
            cornerRadius = 4 * context.resources.displayMetrics.density
            setColor(theme.popupBackgroundColor)
        }
        elevation = 2 * context.resources.displayMetrics.density
    }

    override fun getContext(): Context = context

    override fun getRoot(): View = textView
}
