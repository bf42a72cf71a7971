/*
 * Lists fifteen keyboard and panel kinds, including the AI, tone and purchase panels.
 */
package unnamed

/**
 * 键盘与面板的类型：KeyboardSwitcher 按它缓存容器，面板按它切换
 */
enum class PurchaseType {
    QWERTY, QWERTYABC, LX17, T9, NUMBER, SYMBOL, HANDWRITING, SETTING, CANDIDATE, CLIPBOARD,
    AI, CHANGE_AI_MODE, TONE, PURCHASEVIP, PURCHASE_WITH_PRICE
}
