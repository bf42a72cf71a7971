/*
 * A fixed, centred text row built once at construction; getRoot returns that same view every time.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.valmetia.imemodule.R

/**
 * 主题列表的“新建自定义主题”一项
 */
class ThemeChooserItem(private val context: Context) : PopupView {
    private val root = TextView(context).apply {
        setText(R.string.ime_theme_add)
        gravity = Gravity.CENTER
        // Padding is vertical only, 12 dp above and below the text.
        setPadding(0, 12.dp, 0, 12.dp)
    }

    override fun getContext(): Context = context

    override fun getRoot(): View = root
}
