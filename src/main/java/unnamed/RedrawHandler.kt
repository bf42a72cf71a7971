/*
 * Handles redraw messages on the looper's thread, redrawing the candidates, or only invalidating
 * the view when there are none.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

internal class RedrawHandler(
    private val drawer: CandidateDrawer,
    private val candidateData: CandidateData,
    private val view: View,
    looper: Looper?
) : Handler(looper!!) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Cleared before the enabled check, so it resets even when nothing is drawn.
        drawer.redrawScheduled = false
        if (drawer.isRedrawEnabled) {
            if (candidateData.items.isNotEmpty()) {
                drawer.redraw()
            } else {
                view.invalidate()
            }
        }
    }
}
