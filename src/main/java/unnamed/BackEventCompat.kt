/*
 * Holds a back gesture's touch position, progress and swipe edge, read from a platform BackEvent
 * through Api34Impl. The Suppress annotation lets this file reach Api34Impl, which it could not
 * see otherwise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.window.BackEvent
import androidx.activity.Api34Impl

class BackEventCompat(
    private val touchX: Float,
    val touchY: Float,
    val progress: Float,
    val swipeEdge: Int
) {

    /**
     * Copies the four values out of the platform BackEvent through Api34Impl.
     */
    constructor(backEvent: BackEvent) : this(
        Api34Impl.touchX(backEvent),
        Api34Impl.touchY(backEvent),
        Api34Impl.progress(backEvent),
        Api34Impl.swipeEdge(backEvent)
    )

    companion object {}

    /**
     * Lists all four values, including the private touchX.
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
