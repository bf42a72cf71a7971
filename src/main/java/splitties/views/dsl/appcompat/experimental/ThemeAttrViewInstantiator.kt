/*
 * Does the same class-to-AppCompat-widget mapping as the plain instantiator, but passes an
 * attribute set and a default style attribute to each constructor. The created view therefore
 * picks up XML attributes and a style supplied by the theme. It returns null for a non-AppCompat
 * context or an unlisted class. AppCompatViewInstantiatorInjecter registers it as the
 * theme-attribute factory next to PlainViewInstantiator. Both tables list the same classes, so a
 * widget type maps to the same AppCompat class whether or not styling is passed.
 */
package splitties.views.dsl.appcompat.experimental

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
import android.widget.ToggleButton

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.appcompat.widget.Toolbar

import unnamed.isAppCompatContext

/**
 * Same contract as the plain instantiator, plus an attribute set and a default style attribute
 * applied to every created view.
 */
private typealias ThemeAttrStyledViewInstantiator = (Class<*>, Context, attrs: AttributeSet?, defStyleAttr: Int) -> View?

object ThemeAttrViewInstantiator : ThemeAttrStyledViewInstantiator {
    // Styling comes from attrs, then from defStyleAttr resolved against ctx's theme.
    override fun invoke(whatClass: Class<*>, ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): View? =
        if (isAppCompatContext(ctx)) {
            // Matching is on the exact class. attrs may be null, and then styling comes only from
            // defStyleAttr; a defStyleAttr of 0 means no default style is looked up in the theme.
            when (whatClass) {
                TextView::class.java -> AppCompatTextView(ctx, attrs, defStyleAttr)
                Button::class.java -> AppCompatButton(ctx, attrs, defStyleAttr)
                ImageView::class.java -> AppCompatImageView(ctx, attrs, defStyleAttr)
                EditText::class.java -> AppCompatEditText(ctx, attrs, defStyleAttr)
                Spinner::class.java -> AppCompatSpinner(ctx, attrs, defStyleAttr)
                ImageButton::class.java -> AppCompatImageButton(ctx, attrs, defStyleAttr)
                CheckBox::class.java -> AppCompatCheckBox(ctx, attrs, defStyleAttr)
                RadioButton::class.java -> AppCompatRadioButton(ctx, attrs, defStyleAttr)
                CheckedTextView::class.java -> AppCompatCheckedTextView(ctx, attrs, defStyleAttr)
                AutoCompleteTextView::class.java -> AppCompatAutoCompleteTextView(ctx, attrs, defStyleAttr)
                MultiAutoCompleteTextView::class.java -> AppCompatMultiAutoCompleteTextView(ctx, attrs, defStyleAttr)
                RatingBar::class.java -> AppCompatRatingBar(ctx, attrs, defStyleAttr)
                SeekBar::class.java -> AppCompatSeekBar(ctx, attrs, defStyleAttr)
                ToggleButton::class.java -> AppCompatToggleButton(ctx, attrs, defStyleAttr)
                // The AppCompat Toolbar class is answered with the splitties Toolbar, given the
                // same three arguments.
                Toolbar::class.java -> splitties.views.appcompat.Toolbar(ctx, attrs, defStyleAttr)
                // Asking for the splitties Toolbar directly gives the same result as the branch
                // above.
                splitties.views.appcompat.Toolbar::class.java -> splitties.views.appcompat.Toolbar(ctx, attrs, defStyleAttr)
                else -> null
            }
        } else null
}
