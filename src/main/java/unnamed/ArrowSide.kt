package unnamed

/**
 * 候选栏箭头所在的一侧
 */
enum class ArrowSide { NONE, LEFT, RIGHT }
