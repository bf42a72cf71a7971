package unnamed

/**
 * 输入栈中的一项
 */
interface KeyItem
