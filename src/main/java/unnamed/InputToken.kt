package unnamed

/**
 * 输入栈中由引擎给出的一段输入（如一个拼音音节）
 */
interface InputToken : KeyItem
