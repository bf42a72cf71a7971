/*
 * Builds the view for a key-press preview popup: a FrameLayout with the key's text centered. When
 * isChinaFlavor is true and the text is a single printable ASCII character that is not a digit or
 * letter, it adds a small "半" badge in the top-end corner. Both text views scale proportionally,
 * use the theme's key text color and take their sizes from KeyboardSizeConfig. The popup host
 * reads the layout through getRoot and the context through getContext.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.talvodex.common.extensions.utils.isChinaFlavor
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.view.popup.AutoScaleTextView

class KeyPreviewView(private val context: Context, theme: Theme, text: String) : PopupView {
    val textView: AutoScaleTextView
    val halfTextView: AutoScaleTextView
    private val rootLayout: FrameLayout
    val theme: Theme

    init {
        this.theme = theme

        textView = AutoScaleTextView(context.wrapCtxIfNeeded(0), null).apply {
            id = View.NO_ID
            setText(text)

            setScaleMode(ScaleMode.Proportional)

            // The text size is 1.2 times the small key width in pixels, so a 50px width gives 60px
            // text.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                KeyboardSizeConfig.instance.keyWidthSmall * 1.200f);

            setTextColor(theme.keyTextColor)
        }

        halfTextView = AutoScaleTextView(context.wrapCtxIfNeeded(0), null).apply {
            id = View.NO_ID
            setText("半");

            // 3dp of padding, converted with the view's own context
            val padding = (3 * this.context.resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding);

            setScaleMode(ScaleMode.Proportional)

            // The badge is sized from the small key gap instead, so a 10px gap gives 12px text.
            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                KeyboardSizeConfig.instance.keyGapSmall * 1.200f);

            setTextColor(theme.keyTextColor)
        }

        rootLayout = FrameLayout(context.wrapCtxIfNeeded(0)).apply {
            id = View.NO_ID

            addView(textView, FrameLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            })

            // Empty or multi-character labels never get the badge.
            if (text.length == 1) {
                val firstChar = text[0]
                // These ranges cover every printable ASCII character except digits and letters,
                // including space. The badge appears only for such a single character, and only
                // when isChinaFlavor is true.
                if ((firstChar in ' '..'/' || firstChar in ':'..'@' || firstChar in '['..'`' || firstChar in '{'..'~') &&
                    isChinaFlavor) {
                    addView(halfTextView, FrameLayout.LayoutParams(
                        WRAP_CONTENT, WRAP_CONTENT).apply {
                        // Added after the main text, so it draws on top where the two overlap.
                        gravity = Gravity.TOP or Gravity.END
                    })
                }
            }
        }
    }

    /**
     * Returns the constructor's context as given, not the wrapCtxIfNeeded result used for the
     * child views.
     */
    override fun getContext(): Context {
        return context
    }

    override fun getRoot(): View = rootLayout
}
