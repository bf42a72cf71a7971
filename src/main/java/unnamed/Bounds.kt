/*
 * Immutable rectangle of integer edges that can be built from an android Rect or turned into one.
 * Width and height are derived from the edges, and equality compares all four.
 */
package unnamed

import android.graphics.Rect

class Bounds {
    private val left: Int
    private val top: Int
    private val right: Int
    private val bottom: Int

    constructor(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    constructor(r: Rect) {
        this.left = r.left
        this.top = r.top
        this.right = r.right
        this.bottom = r.bottom
    }

    val height: Int
        get() = this.bottom - this.top

    fun getLeft(): Int {
        return this.left
    }

    fun getTop(): Int {
        return this.top
    }

    /**
     * Derived on each read with no ordering check, so a right edge below the left gives a negative
     * width.
     */
    val width: Int
        get() = this.right - this.left

    /**
     * True only when both height and width are zero.
     */
    val isEmpty: Boolean
        get() = height == 0 && width == 0

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj?.javaClass != Bounds::class.java) {
            return false
        }
        val other = obj as Bounds
        if (this.left != other.left) {
            return false
        }
        if (this.top != other.top) {
            return false
        }
        if (this.right != other.right) {
            return false
        }
        return this.bottom == other.bottom
    }

    /**
     * Builds a new Rect on each read, so changing the returned Rect leaves this object unchanged.
     */
    val rect: Rect
        get() = Rect(this.left, this.top, this.right, this.bottom)

    override fun hashCode(): Int {
        // Example: Bounds(1, 2, 3, 4) hashes to ((1*31+2)*31+3)*31+4 = 31810.
        return (((this.left * 31) + this.top) * 31 + this.right) * 31 + this.bottom
    }

    override fun toString(): String {
        return Bounds::class.java.simpleName +
                " { [" +
                left +
                "," +
                top +
                "," +
                right +
                "," +
                bottom +
                "] }"
    }
}
