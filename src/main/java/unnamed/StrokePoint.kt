package unnamed

/**
 * 笔迹上的一个点
 */
data class StrokePoint(val x: Float, val y: Float)
