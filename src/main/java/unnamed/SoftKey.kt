/*
 * Starts at state 0 with the first label, so an empty label list throws in init.
 */
package unnamed

/**
 * 有多个状态的按键（如回车键：换行、搜索、发送、下一项、完成），每个状态一个标签
 */
class SoftKey(private val stateLabels: List<String>) : KeyboardKey() {
    var state: Int = 0
        private set

    init {
        label = stateLabels[0]
    }

    /**
     * 切换到给定状态；状态有对应标签且与当前不同时返回 true
     */
    fun restoreState(state: Int): Boolean {
        // With three labels, restoreState(3) returns false and changes nothing.
        if (state == this.state || state !in stateLabels.indices) return false
        this.state = state
        label = stateLabels[state]
        return true
    }
}
