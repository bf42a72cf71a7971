package unnamed

/**
 * AutoScaleTextView 放不下文字时的缩放方式：不缩放，或按比例缩小
 */
enum class ScaleMode { None, Proportional }
