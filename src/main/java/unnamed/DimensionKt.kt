package unnamed

/**
 * dp 换算为像素（四舍五入）
 */
val Int.dp: Int
    get() = (this * AppContextHolder.context.resources.displayMetrics.density + 0.5f).toInt()
