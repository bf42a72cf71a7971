/*
 * A single-method receiver for popup actions, so a lambda can implement it.
 */
package unnamed

/**
 * 接收弹出层的动作
 */
fun interface PopupActionListener {
    fun onAction(action: Action)
}
