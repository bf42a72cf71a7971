/*
 * One-method sink: implementers take the chosen text and commit it as input.
 */
package unnamed

/**
 * 长按面板选中的字上屏的去处
 */
interface ActionService {
    fun commitText(text: String)
}
