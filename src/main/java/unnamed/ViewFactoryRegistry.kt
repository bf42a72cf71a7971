/*
 * Creates View instances of a requested class by asking registered factory lambdas in turn, newest
 * first, through the single process-wide instance. It keeps two independent lists: one whose
 * factories take only a Context, and one whose factories also take an AttributeSet and a default
 * style attribute. Each list starts with a built-in factory that constructs common framework
 * widgets directly and passes any other class to a constructor lookup. Callers may append
 * factories. The first non-null result wins, provided it is an instance of the requested class.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import java.util.ConcurrentModificationException

class ViewFactoryRegistry private constructor() : ViewFactory {
    companion object {
        /**
         * JvmStatic exposes the getter as a static method, so Java callers can reach the shared
         * registry without going through Companion.
         */
        @JvmStatic
        val instance = ViewFactoryRegistry()
    }

    //add every base view class in here, so we can instantiate them
    private val viewFactories = mutableListOf<(Class<out View>, Context) -> View?>(
        { clazz, ctx ->
            when (clazz) {
                // Matching uses exact class equality, so a subclass of TextView or Button is not
                // built here and falls to the else branch.
                TextView::class.java -> TextView(ctx)
                Button::class.java -> Button(ctx)
                ImageView::class.java -> ImageView(ctx)
                EditText::class.java -> EditText(ctx)
                Spinner::class.java -> Spinner(ctx)
                ImageButton::class.java -> ImageButton(ctx)
                CheckBox::class.java -> CheckBox(ctx)
                RadioButton::class.java -> RadioButton(ctx)
                CheckedTextView::class.java -> CheckedTextView(ctx)
                AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx)
                MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx)
                RatingBar::class.java -> RatingBar(ctx)
                SeekBar::class.java -> SeekBar(ctx)
                else -> viewConstructor(clazz).newInstance(ctx)
            }
        }
    )

    /**
     * Mirrors viewFactories for the three-argument constructors. Its built-in entry sits at index
     * 0, so it is tried last.
     */
    private val themeAttrViewFactories =
        mutableListOf<(Class<out View>, Context, AttributeSet?, Int) -> View?>(
            { clazz, ctx, attrs, themeAttr ->
                when (clazz) {
                    // These are the same widgets as the plain factory, built with the given
                    // AttributeSet and themeAttr as the default style attribute.
                    TextView::class.java -> TextView(ctx, attrs, themeAttr)
                    Button::class.java -> Button(ctx, attrs, themeAttr)
                    ImageView::class.java -> ImageView(ctx, attrs, themeAttr)
                    EditText::class.java -> EditText(ctx, attrs, themeAttr)
                    Spinner::class.java -> Spinner(ctx, attrs, themeAttr)
                    ImageButton::class.java -> ImageButton(ctx, attrs, themeAttr)
                    CheckBox::class.java -> CheckBox(ctx, attrs, themeAttr)
                    RadioButton::class.java -> RadioButton(ctx, attrs, themeAttr)
                    CheckedTextView::class.java -> CheckedTextView(ctx, attrs, themeAttr)
                    AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, attrs, themeAttr)
                    MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx, attrs, themeAttr)
                    RatingBar::class.java -> RatingBar(ctx, attrs, themeAttr)
                    SeekBar::class.java -> SeekBar(ctx, attrs, themeAttr)
                    else -> themeAttrViewConstructor(clazz).newInstance(ctx, attrs, themeAttr)
                }
            }
        )

    /**
     * Added factories are consulted before all earlier ones. A factory that returns non-null for a
     * class therefore overrides the built-in construction of that class; it should return null to
     * defer to earlier factories.
     */
    fun addViewFactory(factory: (Class<out View>, Context) -> View?) {
        viewFactories.add(factory)
    }

    fun addThemeAttrViewFactory(factory: (Class<out View>, Context, AttributeSet?, Int) -> View?) {
        themeAttrViewFactories.add(factory)
    }

    override fun createView(clazz: Class<out View>, context: Context): View {
        val factories = viewFactories
        val size = factories.size
        // Later-registered factories take precedence.
        for (index in factories.lastIndex downTo 0) {
            // The list only ever grows, so a changed size means a factory was registered while
            // this lookup was iterating. Aborting keeps the indices consistent with the size
            // captured above.
            if (factories.size != size) throw ConcurrentModificationException()
            val factory = factories[index]
            val view = factory(clazz, context)
            if (view != null) {
                // For example, a factory that returns a TextView when Button was requested fails
                // this check with IllegalStateException instead of handing back a view of the
                // wrong type.
                check(clazz.isInstance(view)) { "Expected type $clazz but got ${view.javaClass}! Faulty factory: $factory" }
                return view
            }
        }
        fail("No factory found for this type: $clazz")
    }

    /**
     * This looks up the theme-attribute factories, newest first, and passes them attrs and
     * defStyleAttr.
     */
    override fun createViewWithAttrs(
        clazz: Class<out View>,
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ): View {
        val factories = themeAttrViewFactories
        val size = factories.size
        // Later-registered factories take precedence.
        for (index in factories.lastIndex downTo 0) {
            // This is the same guard as in createView, here against factories added to the
            // theme-attribute list during the lookup.
            if (factories.size != size) throw ConcurrentModificationException()
            val factory = factories[index]
            val view = factory(clazz, context, attrs, defStyleAttr)
            if (view != null) {
                check(clazz.isInstance(view)) { "Expected type $clazz but got ${view.javaClass}! Faulty factory: $factory" }
                return view
            }
        }
        fail("No factory found for this type: $clazz")
    }
}
