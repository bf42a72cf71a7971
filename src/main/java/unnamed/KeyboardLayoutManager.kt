/*
 * Parses a keyboard layout text asset into an ItemGrid of ratio-positioned keys, sizes the grid to
 * KeyboardSizeConfig's keyboard size, and stores it in cache under its mask.
 */
package unnamed

/**
 * 软键盘布局：assets/keyboards/<掩码>.txt，一行一排按键，按键写作 标签:键码[:宽度]，
 * 有多个状态的按键把各状态的标签用 | 隔开；标签为空的一项（:0:宽度）是空位
 */
object KeyboardLayoutManager {
    /**
     * loadKeyboard always rereads the asset and overwrites the entry for that mask.
     */
    val cache = HashMap<Int, ItemGrid>()

    fun loadKeyboard(mask: Int): ItemGrid {
        val lines = AppContextHolder.context.assets.open("keyboards/$mask.txt").bufferedReader()
            .readLines().filter { it.isNotBlank() }
        val rows = lines.map { line -> line.trim().split(Regex("\\s+")).map { it.split(":") } }
        // 各排按宽度单位排列，最宽的一排占满宽度，较窄的排居中
        val units = rows.maxOf { row -> row.sumOf { (it.getOrNull(2) ?: "1").toDouble() } }.toFloat()
        val grid = ItemGrid(0, 0)
        grid.setRows(rows.mapIndexed { y, row ->
            var x = (units - row.sumOf { (it.getOrNull(2) ?: "1").toDouble() }.toFloat()) / 2
            row.mapNotNull { parts ->
                if (parts[0].isEmpty()) { x += parts[2].toFloat(); return@mapNotNull null }
                val labels = parts[0].split("|")
                // Labels joined by | make a multi-state SoftKey; a single label makes a plain
                // KeyboardKey.
                val key = if (labels.size > 1) SoftKey(labels) else KeyboardKey().apply { label = labels[0] }
                val width = (parts.getOrNull(2) ?: "1").toFloat()
                key.id = parts[1].toInt()
                // The key code is set to the same number as the id.
                key.setCode(key.id)
                key.xRatio = x / units
                key.yRatio = y.toFloat() / rows.size
                key.widthRatio = width / units
                key.heightRatio = 1f / rows.size
                x += width
                key
            }
        })
        val config = KeyboardSizeConfig.instance
        grid.setSize(config.skbWidth, config.skbHeight)
        cache[mask] = grid
        return grid
    }
}
