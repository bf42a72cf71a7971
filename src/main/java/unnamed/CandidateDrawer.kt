/*
 * Two small contracts for the candidate area: the side that redraws it, and the items it shows.
 */
package unnamed

/**
 * 候选区的绘制方：RedrawHandler 收到消息时清除排期标记，允许重绘时重绘候选
 */
interface CandidateDrawer {
    var redrawScheduled: Boolean
    val isRedrawEnabled: Boolean

    fun redraw()
}

/**
 * 候选区正在显示的候选
 */
interface CandidateData {
    val items: List<Any>
}
