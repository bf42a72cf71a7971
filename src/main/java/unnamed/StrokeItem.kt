/*
 * path stays null until a stroke's outline is assigned to it.
 */
package unnamed

import android.graphics.Path

/**
 * 写完的一笔：它的轮廓路径
 */
class StrokeItem {
    var path: Path? = null
}
