/*
 * Builds a non-cancelable dialog with an indeterminate horizontal progress bar and runs suspend
 * work behind it. withLoadingDialog starts two jobs in the given scope. One waits for a threshold
 * and then shows the dialog. The other runs the action, then cancels the waiting job and dismisses
 * any dialog that was shown.
 */
@file:JvmName("LoadingDialogs")

package unnamed

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleCoroutineScope
import com.valmetia.imemodule.R
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Context.createLoadingDialog(
    @StringRes title: Int
): AlertDialog.Builder {
    val stylesContext = ContextPassthrough.passthrough(this)
    val builder = AlertDialog.Builder(this)
        .setTitle(title)

    // Vertical layout holding an indeterminate horizontal progress bar
    val layout = LinearLayout(wrapCtxIfNeeded(0)).apply {
        id = View.NO_ID
        orientation = LinearLayout.VERTICAL
    }
    val progressBarContext = ContextPassthrough.passthrough(stylesContext)
    val horizontalStyle = android.R.attr.progressBarStyleHorizontal
    val view = progressBarContext.viewFactory.createViewWithAttrs(
        ProgressBar::class.java,
        progressBarContext.wrapCtxIfNeeded(0),
        null,
        horizontalStyle
    )
    view.id = View.NO_ID
    val progressBar = view as ProgressBar
    // Indeterminate mode animates without a progress value, because the length of the work is
    // unknown.
    progressBar.isIndeterminate = true

    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        width = LinearLayout.LayoutParams.MATCH_PARENT
        // Margins are given in dp and converted with the display density. At density 2.0, the bar
        // gets 40 px above and below and 52 px on each side.
        topMargin = (20 * layout.context.resources.displayMetrics.density).toInt()
        bottomMargin = topMargin
        leftMargin = (26 * layout.context.resources.displayMetrics.density).toInt()
        rightMargin = leftMargin
    }
    layout.addView(progressBar, params)

    // setCancelable(false) stops the back key and outside taps from closing the dialog, so only
    // the dismiss call in withLoadingDialog removes it.
    return builder
        .setView(layout)
        .setCancelable(false)
}

fun LifecycleCoroutineScope.withLoadingDialog(
    context: Context,
    @StringRes title: Int = R.string.loading,
    threshold: Long = 200L,
    action: suspend () -> Unit
) {
    // Written by the countdown job and read by the action job. It stays null when the action
    // finishes before the threshold.
    var dialog: AlertDialog? = null

    // Show loading dialog after threshold to avoid flashing the dialog for too short an action
    val countdownJob = launch {
        // With the default 200 ms threshold, an action that takes 150 ms cancels this delay and no
        // dialog appears. An action that takes 1 s shows the dialog after 200 ms.
        delay(threshold)
        dialog = context.createLoadingDialog(title).show()
    }

    launch {
        action.invoke()
        // cancelAndJoin waits until the countdown job has ended. After this point the dialog can
        // no longer be shown, and the null check below sees its final value.
        countdownJob.cancelAndJoin()
        dialog?.dismiss()
    }
}
