/*
 * A single shared instance whose icon size reads KeyboardSizeConfig's large key width on each
 * access.
 */
package unnamed

/**
 * 候选栏的布局尺寸：菜单图标以候选栏的高度为准
 */
class LayoutConfig {
    val iconSize: Int
        get() = KeyboardSizeConfig.instance.keyWidthLarge

    companion object {
        val instance = LayoutConfig()
    }
}
