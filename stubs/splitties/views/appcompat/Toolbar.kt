/*
 * Stand-in for Splitties' splitties.views.appcompat.Toolbar (splitties-views-appcompat), which no
 * registry here serves: the AppCompat Toolbar under that name, with the two constructors the
 * Views DSL instantiators call.
 */
package splitties.views.appcompat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R as AppCompatR

class Toolbar(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : androidx.appcompat.widget.Toolbar(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null, AppCompatR.attr.toolbarStyle)
}
