/*
 * Wraps the Rime engine for one composing session. Each key or deletion the engine accepts
 * refreshes the cached candidates. Choosing a candidate, or calling reset, clears three things
 * together: the engine's composition, the shared key stack in RimeSettings and the cache.
 */
package unnamed

import com.valmetia.inputmethod.core.Rime

/**
 * Rime 引擎的解码状态：送入按键，读出拼音与候选词，供候选栏显示
 */
class RimeInputController {
    var candidates: List<Rime.Candidate> = emptyList()

    val isCandidateListEmpty: Boolean
        get() = candidates.isEmpty()

    // 九宫格的按键栈里还有未完成的按键
    val hasPendingKey: Boolean
        get() = RimeSettings.keyStack.items.isNotEmpty()

    // 已输入还未上屏的拼音
    val composition: String
        get() = Rime.getInput()

    fun processKey(key: Char): Boolean {
        // A key the engine rejects leaves the candidate cache as it was.
        if (!Rime.processKey(key)) return false
        candidates = Rime.getCandidates()
        return true
    }

    fun deleteKey(): Boolean {
        // With nothing composed, the engine is not called and false is returned.
        if (composition.isEmpty()) return false
        Rime.deleteKey()
        candidates = Rime.getCandidates()
        return true
    }

    /**
     * 选中一个候选词：返回它的文字并清空输入；位置超出候选时返回 null
     */
    fun selectCandidate(position: Int): String? {
        val text = candidates.getOrNull(position)?.text ?: return null
        reset()
        return text
    }

    fun reset() {
        Rime.clearComposition()
        RimeSettings.keyStack.items.clear()
        candidates = emptyList()
    }
}
