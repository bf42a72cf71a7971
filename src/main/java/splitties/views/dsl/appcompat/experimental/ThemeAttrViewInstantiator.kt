package splitties.views.dsl.appcompat.experimental

import android.content.Context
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
 * Same contract as the plain instantiator, plus a default style attribute applied to every created
 * view.
 */
private typealias ThemeAttrStyledViewInstantiator = (Class<*>, Context, defStyleAttr: Int) -> View?

object ThemeAttrViewInstantiator : ThemeAttrStyledViewInstantiator {
    // The attribute set is null, so styling comes only from defStyleAttr resolved against ctx's
    // theme.
    override fun invoke(whatClass: Class<*>, ctx: Context, defStyleAttr: Int): View? =
        if (isAppCompatContext(ctx)) {
            // Matching uses exact class equality, so subclasses of listed widgets fall through to
            // null.
            when (whatClass) {
                TextView::class.java -> AppCompatTextView(ctx, null, defStyleAttr)
                Button::class.java -> AppCompatButton(ctx, null, defStyleAttr)
                ImageView::class.java -> AppCompatImageView(ctx, null, defStyleAttr)
                EditText::class.java -> AppCompatEditText(ctx, null, defStyleAttr)
                Spinner::class.java -> AppCompatSpinner(ctx, null, defStyleAttr)
                ImageButton::class.java -> AppCompatImageButton(ctx, null, defStyleAttr)
                CheckBox::class.java -> AppCompatCheckBox(ctx, null, defStyleAttr)
                RadioButton::class.java -> AppCompatRadioButton(ctx, null, defStyleAttr)
                CheckedTextView::class.java -> AppCompatCheckedTextView(ctx, null, defStyleAttr)
                AutoCompleteTextView::class.java -> AppCompatAutoCompleteTextView(ctx, null, defStyleAttr)
                MultiAutoCompleteTextView::class.java -> AppCompatMultiAutoCompleteTextView(ctx, null, defStyleAttr)
                RatingBar::class.java -> AppCompatRatingBar(ctx, null, defStyleAttr)
                SeekBar::class.java -> AppCompatSeekBar(ctx, null, defStyleAttr)
                ToggleButton::class.java -> AppCompatToggleButton(ctx, null, defStyleAttr)
                // Both Toolbar classes yield the splitties Toolbar, with the same style attribute.
                Toolbar::class.java -> splitties.views.appcompat.Toolbar(ctx, null, defStyleAttr)
                splitties.views.appcompat.Toolbar::class.java -> splitties.views.appcompat.Toolbar(ctx, null, defStyleAttr)
                else -> null
            }
        } else null
}
