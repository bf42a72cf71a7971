/*
 * Maps a requested framework widget class to its AppCompat counterpart, built from a context
 * alone, so that views made in code get AppCompat behaviour. The caller passes a class and a
 * context and gets back a new view. It gets null when the context fails isAppCompatContext or the
 * class has no mapping, which leaves creating the view to the caller. Matching is by class
 * equality, so a subclass of a listed widget falls through to null.
 */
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
 * Takes the class to create and the context to build it with, and returns null to mean no view was
 * made here.
 */
private typealias ViewInstantiator = (Class<*>, Context) -> View?

object PlainViewInstantiator : ViewInstantiator {
    override fun invoke(whatClass: Class<*>, ctx: Context): View? {
        // A context that fails isAppCompatContext gets null for every class, even a listed one.
        return if (isAppCompatContext(ctx)) {
            when (whatClass) {
                TextView::class.java -> AppCompatTextView(ctx)
                Button::class.java -> AppCompatButton(ctx)
                ImageView::class.java -> AppCompatImageView(ctx)
                EditText::class.java -> AppCompatEditText(ctx)
                Spinner::class.java -> AppCompatSpinner(ctx)
                ImageButton::class.java -> AppCompatImageButton(ctx)
                CheckBox::class.java -> AppCompatCheckBox(ctx)
                RadioButton::class.java -> AppCompatRadioButton(ctx)
                CheckedTextView::class.java -> AppCompatCheckedTextView(ctx)
                AutoCompleteTextView::class.java -> AppCompatAutoCompleteTextView(ctx)
                MultiAutoCompleteTextView::class.java -> AppCompatMultiAutoCompleteTextView(ctx)
                RatingBar::class.java -> AppCompatRatingBar(ctx)
                SeekBar::class.java -> AppCompatSeekBar(ctx)
                ToggleButton::class.java -> AppCompatToggleButton(ctx)
                // The AppCompat Toolbar class and the splitties Toolbar class both yield the
                // splitties Toolbar, so either request gets the same type.
                Toolbar::class.java -> splitties.views.appcompat.Toolbar(ctx)
                splitties.views.appcompat.Toolbar::class.java -> splitties.views.appcompat.Toolbar(ctx)
                else -> null
            }
        } else null
    }
}
