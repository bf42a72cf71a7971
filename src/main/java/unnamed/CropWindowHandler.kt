/*
 * Finds which handle of a crop window a touch point grabs, and holds the size limits used while
 * that handle is moved. The caller stores the window with setCropRect and the limits with
 * setMinSize/setMaxSize or setBoundsFromOptions plus setScaleInfo. getHandleAt then picks a
 * hit-test routine by crop shape and wraps any handle it finds in a CropWindowMoveHandler that is
 * given this object. Hit tests measure distance as the larger of the x and y gaps, and touches
 * that hit nothing directly fall back to a grid of sixths.
 */
package unnamed

import android.graphics.RectF
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView.CropShape
import com.canhub.cropper.CropImageView.CropShape.RECTANGLE_HORIZONTAL_ONLY
import com.canhub.cropper.CropImageView.CropShape.RECTANGLE_VERTICAL_ONLY
import unnamed.CropWindowMoveHandler.CropWindowHandle
import kotlin.math.abs
import kotlin.math.max

class CropWindowHandler {
    // region: Fields and Properties ----------------------------------------------------------------------------------------------

    /** The crop window rectangle used in the handle calculations. */
    private val cropRect = RectF()

    /** A copy of the current crop rect used to minimize object allocation. */
    private val cropRectCopy = RectF()

    /** The minimum crop window width allowed. */
    private var minWidth = 0f

    /** The minimum crop window height allowed. */
    private var minHeight = 0f

    /** The maximum crop window width allowed. */
    private var maxWidth = 0f

    /** The maximum crop window height allowed. */
    private var maxHeight = 0f

    /** Bounds that the scaled size limits are clamped against in the getters below. */
    private var minX = 0f

    /**
     * Set only by setScaleInfo.
     */
    private var maxX = 0f

    /**
     * Set from the minimum crop window height in setBoundsFromOptions.
     */
    private var minY = 0f

    private var maxY = 0f

    /** Scale factors that the size limits are divided by. */
    private var scaleX = 1f
    /**
     * Both scales start at 1, so the limits are used as they are until setScaleInfo runs.
     */
    private var scaleY = 1f

    // endregion ------------------------------------------------------------------------------------------------------

    // region: Helper Methods ----------------------------------------------------------------------------------

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // use that max value only
        val xDir = abs(x1 - x2)
        val yDir = abs(y1 - y2)
        // This is the larger axis gap, not the straight-line distance. For example, (0,0) to (3,7)
        // gives 7, so a radius test covers a square.
        return max(xDir, yDir)
    }

    val isBelowMinimumSize: Boolean
        get() = !isMinimumSizeMet

    /**
     * Uses a fixed 100 on both sides, not minWidth or minHeight.
     */
    val isMinimumSizeMet: Boolean
        get() = cropRect.width() >= 100 && cropRect.height() >= 100

    /**
     * The comparisons are strict, so a point exactly on the border counts as outside.
     */
    fun isInsideRect(
        x: Float,
        y: Float,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
    ): Boolean = x > left && x < right && y > top && y < bottom

    fun isWithinCornerRange(
        x: Float,
        y: Float,
        cornerX: Float,
        cornerY: Float,
        targetRadius: Float,
    ): Boolean = distance(x, y, cornerX, cornerY) <= targetRadius

    /**
     * True within ±targetRadius of edgeY, with x strictly between left and right.
     */
    fun isWithinHorizontalEdge(
        x: Float,
        y: Float,
        left: Float,
        right: Float,
        edgeY: Float,
        targetRadius: Float,
    ): Boolean = x > left && x < right && abs(y - edgeY) <= targetRadius

    fun isWithinVerticalEdge(
        x: Float,
        y: Float,
        edgeX: Float,
        top: Float,
        bottom: Float,
        targetRadius: Float,
    ): Boolean = abs(x - edgeX) <= targetRadius && y > top && y < bottom

    fun getCornerOrEdgeHandle(
        x: Float,
        y: Float,
        targetRadius: Float,
        isCenterAllowed: Boolean,
    ): CropWindowHandle? {
        // Order decides overlaps. Corners are tested first. If the window is under 100 on a side,
        // a touch inside it returns CENTER even near an edge. In a larger window the edges are
        // tested before CENTER.
        return when {
            isWithinCornerRange(x, y, cropRect.left, cropRect.top, targetRadius) -> CropWindowHandle.TOP_LEFT
            isWithinCornerRange(x, y, cropRect.right, cropRect.top, targetRadius) -> CropWindowHandle.TOP_RIGHT
            isWithinCornerRange(x, y, cropRect.left, cropRect.bottom, targetRadius) -> CropWindowHandle.BOTTOM_LEFT
            isWithinCornerRange(x, y, cropRect.right, cropRect.bottom, targetRadius) -> CropWindowHandle.BOTTOM_RIGHT
            isCenterAllowed && isInsideRect(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) &&
                isBelowMinimumSize -> CropWindowHandle.CENTER

            isWithinHorizontalEdge(
                x,
                y,
                cropRect.left,
                cropRect.right,
                cropRect.top,
                targetRadius,
            ) -> CropWindowHandle.TOP

            isWithinHorizontalEdge(
                x,
                y,
                cropRect.left,
                cropRect.right,
                cropRect.bottom,
                targetRadius,
            ) -> CropWindowHandle.BOTTOM

            isWithinVerticalEdge(
                x,
                y,
                cropRect.left,
                cropRect.top,
                cropRect.bottom,
                targetRadius,
            ) -> CropWindowHandle.LEFT

            isWithinVerticalEdge(
                x,
                y,
                cropRect.right,
                cropRect.top,
                cropRect.bottom,
                targetRadius,
            ) -> CropWindowHandle.RIGHT

            // Reached only for a window at least 100 on each side whose edges missed. A touch
            // outside the window falls through to the sixths grid.
            isCenterAllowed && isInsideRect(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom) &&
                !isBelowMinimumSize -> CropWindowHandle.CENTER

            else -> getOvalHandle(x, y, isCenterAllowed)
        }
    }

    /**
     * Splits the window into a 6 by 6 grid. The outer sixth on each side maps to an edge or
     * corner, and the middle four sixths map to CENTER, or to null when CENTER is not allowed. A
     * point outside the window still lands in an outer band; for example, a point left of the
     * window gives a left-side handle.
     */
    fun getOvalHandle(
        x: Float,
        y: Float,
        isCenterAllowed: Boolean,
    ): CropWindowHandle? {
        val sixthWidth = cropRect.width() / 6
        val sixthHeight = cropRect.height() / 6
        val leftEdge = cropRect.left + sixthWidth
        val topEdge = cropRect.top + sixthHeight
        // With left 0 and width 600, leftEdge is 100 and rightEdge is 500, so x 50 at mid-height
        // gives LEFT.
        val rightEdge = cropRect.left + sixthWidth * 5
        val bottomEdge = cropRect.top + 5 * sixthHeight

        return when {
            x < leftEdge -> {
                // Left edges
                when {
                    y < topEdge -> CropWindowHandle.TOP_LEFT
                    y < bottomEdge -> CropWindowHandle.LEFT
                    else -> CropWindowHandle.BOTTOM_LEFT
                }
            }

            x < rightEdge -> {
                when {
                    y < topEdge -> CropWindowHandle.TOP
                    y < bottomEdge -> if (isCenterAllowed) CropWindowHandle.CENTER else null
                    else -> CropWindowHandle.BOTTOM
                }
            }

            else -> {
                when {
                    y < topEdge -> CropWindowHandle.TOP_RIGHT
                    y < bottomEdge -> CropWindowHandle.RIGHT
                    else -> CropWindowHandle.BOTTOM_RIGHT
                }
            }
        }
    }

    fun getHorizontalOnlyHandle(
        x: Float,
        y: Float,
        targetRadius: Float,
        isCenterAllowed: Boolean,
    ): CropWindowHandle? {
        // Only the midpoints of the left and right sides are tested against targetRadius. Other
        // touches go to CENTER or to the sixths grid.
        if (distance(x, y, cropRect.left, cropRect.centerY()) <= targetRadius) {
            return CropWindowHandle.LEFT
        }
        if (distance(x, y, cropRect.right, cropRect.centerY()) <= targetRadius) {
            return CropWindowHandle.RIGHT
        }
        if (isCenterAllowed && isInsideRect(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom)) {
            return CropWindowHandle.CENTER
        }
        return getOvalHandle(x, y, isCenterAllowed)
    }

    fun getVerticalOnlyHandle(
        x: Float,
        y: Float,
        targetRadius: Float,
        isCenterAllowed: Boolean,
    ): CropWindowHandle? {
        // Same as the horizontal case, but it tests the midpoints of the top and bottom sides.
        if (distance(x, y, cropRect.centerX(), cropRect.top) <= targetRadius) {
            return CropWindowHandle.TOP
        }
        if (distance(x, y, cropRect.centerX(), cropRect.bottom) <= targetRadius) {
            return CropWindowHandle.BOTTOM
        }
        if (isCenterAllowed && isInsideRect(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom)) {
            return CropWindowHandle.CENTER
        }
        return getOvalHandle(x, y, isCenterAllowed)
    }

    // end region

    // region: Setter/Getters ------------------------------------------------------------------------------------------

    fun setCropRect(rect: RectF) {
        // RectF.set copies the four coordinates, so later changes to the caller's rect do not
        // affect hit tests.
        cropRect.set(rect)
    }

    fun setMinSize(minWidth: Int, minHeight: Int) {
        this.minWidth = minWidth.toFloat()
        this.minHeight = minHeight.toFloat()
    }

    fun setMaxSize(maxWidth: Int, maxHeight: Int) {
        this.maxWidth = maxWidth.toFloat()
        this.maxHeight = maxHeight.toFloat()
    }

    /**
     * Sets the window minimums and the result min/max sizes. It does not set maxX, maxY or the
     * scales, which come from setScaleInfo.
     */
    fun setBoundsFromOptions(options: CropImageOptions) {
        this.minX = options.minCropWindowWidth.toFloat()
        this.minY = options.minCropWindowHeight.toFloat()
        this.minWidth = options.minCropResultWidth.toFloat()
        this.minHeight = options.minCropResultHeight.toFloat()
        this.maxWidth = options.maxCropResultWidth.toFloat()
        this.maxHeight = options.maxCropResultHeight.toFloat()
    }

    /**
     * Leaves minX and minY untouched.
     */
    fun setScaleInfo(maxX: Float, maxY: Float, scaleX: Float, scaleY: Float) {
        this.maxX = maxX
        this.maxY = maxY
        this.scaleX = scaleX
        this.scaleY = scaleY
    }

    fun getScaleX(): Float = scaleX

    fun getScaleY(): Float = scaleY

    /**
     * Returns the same shared RectF on every call, refreshed from cropRect, so its value holds
     * only until the next call.
     */
    fun getCropRectCopy(): RectF {
        cropRectCopy.set(cropRect)
        return cropRectCopy
    }

    /**
     * The result-size minimum is divided by the scale and the larger bound wins. For example, minX
     * 42, minWidth 100 and scaleX 2 give 50.
     */
    fun getMinX(): Float = this.minX.coerceAtLeast(this.minWidth / this.scaleX)

    fun getMinY(): Float = this.minY.coerceAtLeast(this.minHeight / this.scaleY)

    /**
     * Here the smaller bound wins. For example, maxX 800, maxWidth 1000 and scaleX 2 give 500.
     */
    fun getMaxX(): Float = this.maxX.coerceAtMost(this.maxWidth / this.scaleX)

    fun getMaxY(): Float = this.maxY.coerceAtMost(this.maxHeight / this.scaleY)

    // end region

    fun getHandleAt(
        x: Float,
        y: Float,
        targetRadius: Float,
        cropShape: CropShape,
        isCenterAllowed: Boolean,
    ): CropWindowMoveHandler? {
        // get the appropriate handle for the span
        val edge: CropWindowHandle? = when (cropShape) {
            CropShape.RECTANGLE -> {
                getCornerOrEdgeHandle(x, y, targetRadius, isCenterAllowed)
            }

            // The oval shape ignores targetRadius and uses only the sixths grid.
            CropShape.OVAL -> {
                getOvalHandle(x, y, isCenterAllowed)
            }

            RECTANGLE_HORIZONTAL_ONLY -> {
                getHorizontalOnlyHandle(x, y, targetRadius, isCenterAllowed)
            }

            RECTANGLE_VERTICAL_ONLY -> {
                getVerticalOnlyHandle(x, y, targetRadius, isCenterAllowed)
            }
        }

        // A null handle comes only from the middle grid cell when CENTER is disallowed, and it
        // yields no move handler.
        return edge?.let { CropWindowMoveHandler(it, this, x, y) }
    }
}
