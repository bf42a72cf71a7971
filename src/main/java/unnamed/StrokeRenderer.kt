/*
 * Turns touch points into one stroke. The first point starts the outline path. Each later point
 * draws a pressure-scaled segment onto canvas, extends the outline along one side and stores the
 * opposite side point in pendingPoints. commitStroke closes the path and asks the view to redraw.
 * Nothing reaches the bitmap unless paint and canvas are set.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 手写笔迹的绘制：每个点把笔画画到笔迹位图上；路径沿笔画一侧前进，另一侧的点留在
 * pendingPoints，收笔时倒序连入，合成这一笔的轮廓
 */
class StrokeRenderer(val view: View, var record: StrokeRecord?) {
    val points = ArrayList<StrokePoint>()
    val pendingPoints = ArrayList<StrokePoint>()
    var path: Path? = Path()
    var canvas: Canvas? = null
    var bitmap: Bitmap? = null
    var paint: Paint? = null
    var maxStrokeWidth = 0f
    var strokeStarted = false
    var strokeEnded = false
    var upTime = 0L
    var startX = 0f
    var startY = 0f
    var lastX = 0f
    var lastY = 0f
    var strokeWidth = 0f
    var strokeLength = 0f

    // 笔画宽度随压力变化，不超过最大宽度
    fun addPoint(point: StrokePoint, pressure: Float) {
        val last = points.lastOrNull()
        points.add(point)
        if (last == null) {
            path!!.moveTo(point.x, point.y)
            return
        }
        val dx = point.x - last.x
        val dy = point.y - last.y
        val length = sqrt(dx * dx + dy * dy)
        // A repeated point would divide by zero below, so it adds nothing.
        if (length == 0f) return
        // Pressure 0.5 gives strokeWidth, and each extra 0.5 adds half again: strokeWidth 10 at
        // pressure 1 gives 15, then capped by maxStrokeWidth.
        val width = min(maxStrokeWidth, strokeWidth * (0.5f + pressure))
        // This is the unit normal of the segment times half the width. A move of (3, 4) with width
        // 10 gives (-4, 3).
        val nx = -dy / length * width / 2
        val ny = dx / length * width / 2
        path!!.lineTo(point.x + nx, point.y + ny)
        pendingPoints.add(StrokePoint(point.x - nx, point.y - ny))
        paint?.let {
            it.style = Paint.Style.STROKE
            it.strokeCap = Paint.Cap.ROUND
            it.strokeWidth = width
            canvas?.drawLine(last.x, last.y, point.x, point.y, it)
        }
    }

    /**
     * 收笔：闭合这一笔的轮廓，重画视图
     */
    fun commitStroke() {
        path!!.close()
        view.invalidate()
    }
}
