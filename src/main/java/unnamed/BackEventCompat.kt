@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.window.BackEvent
import androidx.activity.Api34Impl as BackEventReader

class BackEventCompat(
    private val touchX: Float,
    val touchY: Float,
    val progress: Float,
    val swipeEdge: Int
) {

    /**
     * Copies the four values out of the platform BackEvent through BackEventReader.
     */
    constructor(backEvent: BackEvent) : this(
        BackEventReader.touchX(backEvent),
        BackEventReader.touchY(backEvent),
        BackEventReader.progress(backEvent),
        BackEventReader.swipeEdge(backEvent)
    )

    companion object {}

    /**
     * Includes touchX, which has no public getter.
     */
    override fun toString(): String {
        return "BackEventCompat{" +
                "touchX=" + touchX +
                ", touchY=" + touchY +
                ", progress=" + progress +
                ", swipeEdge=" + swipeEdge +
                '}'
    }
}
