/*
 * Callback contract from the candidate bar to its host, with one method for each bar action, from
 * picking a candidate to opening panels.
 */
package unnamed

/**
 * 候选栏的操作回调
 */
interface CandidatesListener {
    // 箭头：level 0 展开全部候选（lastVisible 为栏里最后一个可见的位置），其他 level 收起
    fun onArrowLevelChanged(level: Int, lastVisible: Int)
    fun onCollapseRequested()
    fun onCandidateSelected(position: Int)
    fun onAiRequested()
    fun onKeyboardRequested()
    fun onToneRequested()
    fun onSettingsRequested()
    fun onClipboardCloseRequested()
    fun onClipboardOpenRequested()
    fun onBackRequested()
}
