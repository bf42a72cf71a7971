/*
 * Builds a themed preview tile in code: a ConstraintLayout that stacks a full-size background
 * image, a colored strip, a key-colored bar, an accent dot, a centered state icon and an edit
 * icon. Every child is created in its own property initializer and added to root in that order, so
 * later children draw over earlier ones. applyTheme colors the tile from a Theme, while setState
 * and setSelectedIndicator only switch the centered icon's image and visibility.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.Theme

class ThemePreviewView(
    private val context: Context
) : PopupView {
    /**
     * The child views are declared above root because property initializers run top to bottom;
     * root's initializer adds them, so they must already exist.
     */
    private val previewImage: ImageView = run {
        val viewContext = getContext()
        val view = viewContext.viewFactory.createView(ImageView::class.java, viewContext.wrapCtxIfNeeded(0))
        view.id = View.NO_ID
        (view as ImageView).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }
    private val backgroundView: View = View(getContext().wrapCtxIfNeeded(0)).apply {
        id = View.NO_ID
    }
    private val tintSwatch: View = View(getContext().wrapCtxIfNeeded(0)).apply {
        id = View.NO_ID
    }
    private val dotSwatch: View = View(getContext().wrapCtxIfNeeded(0)).apply {
        id = View.NO_ID
    }
    private val stateIcon: ImageView = run {
        val viewContext = getContext()
        val view = viewContext.viewFactory.createView(ImageView::class.java, viewContext.wrapCtxIfNeeded(0))
        view.id = View.NO_ID
        (view as ImageView).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }
    private val editIcon: ImageView = run {
        val viewContext = getContext()
        val view = viewContext.viewFactory.createView(ImageView::class.java, viewContext.wrapCtxIfNeeded(0))
        view.id = View.NO_ID
        (view as ImageView).apply {
            setPaddingDp(16, 4, 4, 16)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.ic_baseline_edit_24)
        }
    }

    // Constraint fields set to 0 attach the view to the parent.
    private val root: ConstraintLayout = ConstraintLayout(getContext().wrapCtxIfNeeded(0)).apply {
        id = View.NO_ID
        outlineProvider = ViewOutlineProvider.BOUNDS
        // Elevation is 2 dp in pixels, for example 4 px at density 2.0, and the shadow follows the
        // rectangular view bounds given by the outline provider.
        elevation = context.resources.displayMetrics.density * 2.0f
        addView(previewImage, createLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            validate()
        })
        // This strip takes the full width and 14 dp of height; no constraints are set on it.
        addView(backgroundView, createLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (context.resources.displayMetrics.density * 14).toInt()
        ).apply {
            validate()
        })
        // A width of 0 with start and end tied to the parent makes the bar span the parent's
        // width; at density 3.0 it is 30 px tall and sits 18 px above the bottom.
        addView(tintSwatch, createLayoutParams(
            0,
            (10 * context.resources.displayMetrics.density).toInt()
        ).apply {
            startToStart = 0
            endToEnd = 0
            bottomToBottom = 0
            bottomMargin = (6 * context.resources.displayMetrics.density).toInt()
            horizontalBias = 0.5f
            validate()
        })
        addView(dotSwatch, createLayoutParams(
            (context.resources.displayMetrics.density * 14).toInt(),
            (14 * context.resources.displayMetrics.density).toInt()
        ).apply {
            // Right constraints, rather than end constraints, keep this dot at the physical right
            // edge even in right-to-left layouts, 4 dp in from the right and bottom.
            rightToRight = 0
            rightMargin = (context.resources.displayMetrics.density * 4).toInt()
            bottomToBottom = 0
            bottomMargin = (4 * context.resources.displayMetrics.density).toInt()
            validate()
        })
        addView(stateIcon, createLayoutParams(
            (context.resources.displayMetrics.density * 60).toInt(),
            (60 * context.resources.displayMetrics.density).toInt()
        ).apply {
            // Tying all four sides to the parent centers this 60 dp square icon, which is 120 px
            // at density 2.0.
            startToStart = 0
            endToEnd = 0
            topToTop = 0
            bottomToBottom = 0
            validate()
        })
        addView(editIcon, createLayoutParams(
            (context.resources.displayMetrics.density * 44).toInt(),
            (44 * context.resources.displayMetrics.density).toInt()
        ).apply {
            // The current margins are read before the constraints are set and written back
            // afterward, so their values stay unchanged; the icon sits in the top end corner.
            val currentTopMargin = topMargin
            topToTop = 0
            topMargin = currentTopMargin
            val currentMarginEnd = marginEnd
            endToEnd = 0
            marginEnd = currentMarginEnd
            validate()
        })
    }

    override fun getContext(): Context = context

    val editView: ImageView
        get() = editIcon

    override fun getRoot(): ConstraintLayout = root

    fun setState(state: PreviewState) {
        // Only Normal hides the icon, and its resource id 0 clears the image.
        stateIcon.visibility = if (state != PreviewState.Normal) View.VISIBLE else View.GONE
        stateIcon.setImageResource(
            when (state) {
                PreviewState.Normal -> 0
                PreviewState.Selected -> R.drawable.ic_baseline_check_24
                PreviewState.LightMode -> R.drawable.ic_sharp_light_mode_24
                PreviewState.DarkMode -> R.drawable.ic_sharp_mode_night_24
            }
        )
    }

    fun setSelectedIndicator(selected: Boolean) {
        stateIcon.visibility = if (selected) View.VISIBLE else View.GONE
        // The check image is set even when the icon is hidden, so a later show displays the check.
        stateIcon.setImageResource(R.drawable.ic_baseline_check_24)
    }

    fun applyTheme(theme: Theme) {
        root.foreground = DrawableFactory.pressHighlightDrawable(theme.keyPressHighlightColor)
        previewImage.setImageDrawable(theme.backgroundDrawable(false))
        backgroundView.setBackgroundColor(theme.backgroundColor)
        tintSwatch.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The corner radius is 2 dp, which is 4 px at density 2.0.
            cornerRadius = getContext().resources.displayMetrics.density * 2.0f
            setColor(theme.keyBackgroundColor)
        }
        dotSwatch.background = ShapeDrawable(OvalShape()).apply {
            paint.color = theme.accentKeyBackgroundColor
        }
        val glyphColor = ColorStateList.valueOf(theme.keyTextColor)
        // Only custom themes show the edit icon, and both icons use the key text color as their
        // tint.
        editIcon.visibility = if (theme !is Theme.Custom) View.GONE else View.VISIBLE
        editIcon.background = DrawableFactory.pressHighlightDrawable(theme.keyPressHighlightColor)
        editIcon.imageTintList = glyphColor
        stateIcon.imageTintList = glyphColor
    }

    enum class PreviewState {
        Normal,
        Selected,
        LightMode,
        DarkMode,
    }
}
