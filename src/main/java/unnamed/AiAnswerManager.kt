/*
 * Sends text to the tone endpoint along with the current mode id and publishes progress through
 * state: PROCESSING while the request is in flight, then COMPLETE or IDLE. A reply with status
 * 2000 stores its answers and the session id that useAnswer later reports back. Any other status
 * switches to the purchase keyboard instead.
 */
package unnamed

import com.talvodex.common.extensions.model.AIResponse
import com.talvodex.common.extensions.network.KeyboardApiClient
import com.talvodex.common.extensions.utils.isChinaFlavor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData

/**
 * 语气润色：把输入框的文字发给 chat_polish，保存返回的回答与加载状态（AiModeRepository 的语气版）
 */
class AiAnswerManager {
    /**
     * Set synchronously when a request starts, and posted when it ends.
     */
    val state = MutableLiveData<LoadState>(LoadState.IDLE)
    /**
     * Keeps the last successful answers; a later failed status leaves them in place.
     */
    var answers: List<String>? = null
    private var sessionId: String? = null

    /**
     * 处理中时不再发起请求；没有文字可润色时停在 IDLE（面板提示先输入文字）
     */
    fun refresh(text: String) {
        // Blocks overlapping requests. Because state is set synchronously, a second call right
        // after the first is dropped.
        if (state.value == LoadState.PROCESSING) return
        if (text.isBlank()) {
            state.value = LoadState.IDLE
            return
        }
        state.value = LoadState.PROCESSING
        // scene_id falls back to 1001 when no mode is selected.
        KeyboardApiClient.apiInstance.tone(
            mutableMapOf("text" to text, "scene_id" to (AiModeRepository.currentMode.value?.id ?: 1001))
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val data = response.data as AIResponse
                // Status 2000 marks success. Anything else switches to the purchase keyboard, with
                // the price variant only in the China flavour.
                if (data.status == 2000) {
                    // Null and empty cases are dropped, so answers holds zero to three entries.
                    answers = listOfNotNull(data.case_first, data.case_second, data.case_third).filter { it.isNotEmpty() }
                    sessionId = data.id
                } else {
                    // 次数用完：切到购买面板
                    KeyboardSwitcher.instance.switchKeyboard(
                        if (isChinaFlavor) PurchaseType.PURCHASE_WITH_PRICE else PurchaseType.PURCHASEVIP
                    )
                }
                // A failed status ends in IDLE only when there are no earlier answers; otherwise
                // COMPLETE shows the previous ones. A success always ends in COMPLETE, even with
                // an empty list.
                state.postValue(if (data.status != 2000 && answers.isNullOrEmpty()) LoadState.IDLE else LoadState.COMPLETE)
            }, {
                // A network error clears answers but still reports COMPLETE.
                answers = null
                state.postValue(LoadState.COMPLETE)
            })
    }

    /**
     * 上报用户选用的回答
     */
    fun useAnswer(text: String) {
        // Sends -1 as id when no request has succeeded; the result and any error are ignored.
        KeyboardApiClient.apiInstance.callback(
            mutableMapOf("id" to (sessionId ?: -1), "type" to "1", "text" to text)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    companion object {
        val instance by lazy { AiAnswerManager() }
    }
}
