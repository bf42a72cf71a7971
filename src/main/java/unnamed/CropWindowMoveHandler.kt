package unnamed

/**
 * The crop-window handle grabbed by a touch, with the handler that found it and the touch point.
 */
class CropWindowMoveHandler(
    val handle: CropWindowHandle,
    val cropWindowHandler: CropWindowHandler,
    val touchX: Float,
    val touchY: Float,
) {
    enum class CropWindowHandle {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, TOP, RIGHT, BOTTOM, CENTER
    }
}
