package unnamed

/**
 * 按键网格类
 * 管理键盘中的按键网格布局，提供按键查找和布局功能
 * 支持根据键盘缩放比例调整尺寸和布局
 */
class ItemGrid(
    private var baseWidth: Int,
    private var baseHeight: Int
) {
    // 当前选中的项目索引
    private var selection: Int = 0
    
    // 项目行列表，每行包含多个项目
    private var rows: List<List<KeyboardKey>> = emptyList()

    /**
     * 根据ID查找项目
     * 在网格的所有行中搜索具有指定ID的项目
     *
     * @param id 要查找的项目ID
     * @return 找到的项目，如果未找到则返回null
     */
    fun findItemById(id: Int): KeyboardKey? {
        // Items are searched row by row and the first match wins, so with duplicate ids the
        // earliest row and column is returned; with no rows this returns null.
        for (row in rows) {
            for (item in row) {
                if (item.id == id) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * 获取缩放后的宽度
     * 根据键盘缩放比例计算实际显示宽度
     *
     * @return 缩放后的宽度
     */
    fun getScaledWidth(): Int {
        val config = KeyboardSizeConfig.instance
        // Scales by keyHeightScaleX and truncates toward zero, e.g. 101 * 0.5 = 50.5 gives 50.
        return (baseWidth * config.keyHeightScaleX).toInt()
    }

    /**
     * 获取缩放后的高度
     * 根据键盘缩放比例计算实际显示高度
     *
     * @return 缩放后的高度
     */
    fun getScaledHeight(): Int {
        val config = KeyboardSizeConfig.instance
        return (baseHeight * config.keyHeightScaleY).toInt()
    }

    /**
     * 获取所有行
     * 返回网格中所有行的列表
     *
     * @return 行列表
     */
    fun getRows(): List<List<KeyboardKey>> {
        return rows
    }

    /**
     * 获取基础高度
     * 返回网格的基础高度（不含缩放）
     *
     * @return 基础高度
     */
    fun getHeight(): Int {
        return baseHeight
    }

    /**
     * 获取基础宽度
     * 返回网格的基础宽度（不含缩放）
     *
     * @return 基础宽度
     */
    fun getWidth(): Int {
        return baseWidth
    }

    /**
     * 根据坐标查找项目
     * 在指定的坐标位置查找包含该坐标的项目
     *
     * @param x 水平坐标
     * @param y 垂直坐标
     * @return 找到的项目，如果未找到则返回null
     */
    fun findItemAt(x: Int, y: Int): KeyboardKey? {
        val rowCount = rows.size
        for (rowIndex in 0 until rowCount) {
            for (item in rows[rowIndex]) {
                // Left and top are inclusive while right and bottom are exclusive, so a point on a
                // shared edge matches only one item.
                if (item.left <= x &&
                    item.top <= y &&
                    item.right > x &&
                    item.bottom > y) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * 布局项目
     * 根据当前网格尺寸重新布局所有项目
     */
    fun layoutItems() {
        for (row in rows) {
            for (item in row) {
                // Items are given the unscaled base size, not the scaled values.
                item.updateLayout(baseWidth, baseHeight)
            }
        }
    }

    /**
     * 设置网格尺寸
     * 更新网格的宽度和高度，并重新布局项目
     *
     * @param width 新的宽度
     * @param height 新的高度
     */
    fun setSize(width: Int, height: Int) {
        // If the size has not changed, nothing is laid out again.
        if (width != baseWidth || height != baseHeight) {
            baseWidth = width
            baseHeight = height
            layoutItems()
        }
    }

    /**
     * 设置选中索引
     * 更新当前选中的项目索引
     *
     * @param selection 选中索引
     */
    fun setSelection(selection: Int) {
        // Stored as given, without a range check against the rows.
        this.selection = selection
    }

    /**
     * 设置行数据
     * 更新网格的行数据
     *
     * @param rows 行数据列表
     */
    fun setRows(rows: List<List<KeyboardKey>>) {
        // Rows are only stored here; new items are laid out only after a size change or an
        // explicit layoutItems call.
        this.rows = rows
    }
}
