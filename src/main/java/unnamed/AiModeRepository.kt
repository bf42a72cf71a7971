/*
 * Keeps the keyboard's AI answer state: the scene modes loaded from the server, the chosen mode,
 * and the result of the latest screenshot recognition. On first access it fetches the scene
 * config, picks the mode whose id matches the stored preference or else the first one, and writes
 * each non-null mode set on currentMode back to preferences. recognize crops and shrinks a
 * screenshot, sends it as PNG Base64 with the current scene id, and fills cases and sessionId from
 * the reply while loadState moves to PROCESSING and then to COMPLETE or IDLE. reportCallback later
 * sends chosen text tagged with that sessionId.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Base64
import com.talvodex.common.extensions.model.AIModeItem
import com.talvodex.common.extensions.model.AIResponse
import com.talvodex.common.extensions.model.SceneConfigResponse
import com.talvodex.common.extensions.network.KeyboardApiClient
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.modeId
import com.talvodex.common.extensions.utils.isChinaFlavor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import androidx.lifecycle.MutableLiveData

object AiModeRepository {
    /**
     * Starts as an empty list rather than null, so observers get a list before the config arrives.
     */
    val modeList = MutableLiveData<List<AIModeItem>>(mutableListOf<AIModeItem>())
    val currentMode = MutableLiveData<AIModeItem>()
    /**
     * Id from the last successful answer; reportCallback sends -1 while it is null.
     */
    var sessionId: String? = null
    val loadState = MutableLiveData<LoadState>(LoadState.IDLE)

    /**
     * Holds the non-empty answer strings of the last successful recognition; a request error sets
     * it to null, and a reply with another status keeps the previous list.
     */
    var cases:MutableList<String>? = null
    /**
     * Turning off resets loadState to IDLE, and turning on re-posts the current state so observers
     * are notified again; postValue delivers later, on the main thread.
     */
    var active = false
        set(value) {
            if (!value) {
                loadState.postValue(LoadState.IDLE)
            } else {
                loadState.postValue(loadState.value)
            }
            field = value
        }

    /**
     * Runs on first access of the object, so that first access also starts the scene config
     * request.
     */
    init {
        loadSceneConfig()
        // observeForever has no lifecycle owner, so this observer stays for the life of the
        // process.
        currentMode.observeForever {
            // An empty list sets no mode (null): nothing to store
            if (it != null) saveModeId(it)
        }
    }

    fun loadSceneConfig() {
        KeyboardApiClient.apiInstance.getSceneConfig(mutableMapOf("name" to "scene_list"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.success()) {
                        // setValue must run on the main thread, which
                        // observeOn(AndroidSchedulers.mainThread()) provides here.
                        modeList.setValue(
                            (response.data as SceneConfigResponse).config)
                        // If the stored modeId matches the second item, that item is chosen; with
                        // no match the first item is used, and an empty config leaves the mode
                        // null.
                        var mode = modeList.value?.find {
                            it.id == BaseSharedPreference.modeId
                        }
                        if (mode == null) {
                            mode = modeList.value?.getOrNull(0)
                        }
                        currentMode.setValue(mode)
                    }
                },
                {},
                {}
            )
    }

    private fun saveModeId(it: AIModeItem) {
        BaseSharedPreference.modeId = it.id
    }

    /**
     * 懒加载获取键盘尺寸配置单例
     */
    private fun keyboardSizeConfig(): KeyboardSizeConfig {
        if (KeyboardSizeConfig.instance == null) {
            KeyboardSizeConfig.instance = KeyboardSizeConfig()
        }
        return KeyboardSizeConfig.instance!!
    }

    /**
     * 懒加载获取键盘切换器单例
     */
    private fun keyboardSwitcher(): KeyboardSwitcher {
        if (KeyboardSwitcher.instance == null) {
            KeyboardSwitcher.instance = KeyboardSwitcher()
        }
        return KeyboardSwitcher.instance!!
    }

    fun recognize(contentBitmap: Bitmap): Boolean {
        // A new request starts only from IDLE or COMPLETE; while PROCESSING the call starts
        // nothing, and true is returned in every case.
        if (loadState.value == LoadState.IDLE || loadState.value == LoadState.COMPLETE) {
            // postValue is asynchronous, so loadState.value can still read the old state until the
            // main thread applies it.
            loadState.postValue(LoadState.PROCESSING)
            Observable.create<String> { emitter ->
                val byteArrayOutputStream = ByteArrayOutputStream()
                val screenHeight = contentBitmap.height
                val screenWidth = contentBitmap.width
                // Keeps the top of the screenshot, cutting off the candidate bar height plus two
                // large key widths. Example: height 2000, candidateWidth 120, keyWidthLarge 150
                // gives a 1580-pixel-high crop; an exception thrown inside Observable.create goes
                // to the error handler.
                val availableBitmap = Bitmap.createBitmap(
                    contentBitmap,
                    0,
                    0,
                    screenWidth,
                    screenHeight - keyboardSizeConfig().candidateWidth - keyboardSizeConfig().keyWidthLarge * 2
                )

                val initWidth = 300
                // Keeps the aspect ratio at a width of 300: a 1080 by 1580 crop gives 300 * 1580 /
                // 1080 = 438.9, truncated to 438.
                val initHeight = (300 * availableBitmap.height.toFloat() / availableBitmap.width).toInt()

                val finalBitmap = Bitmap.createScaledBitmap(
                    availableBitmap,
                    initWidth,
                    initHeight,
                    true
                )
                // PNG is lossless, so the quality value 100 has no effect on the output.
                BitmapUtils.processBitmap(finalBitmap).compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    byteArrayOutputStream
                )
                // NO_WRAP yields a single line with no line breaks; flatMap then sends it with the
                // current mode id, or 1001 when no mode is set.
                emitter.onNext(
                    Base64.encodeToString(
                        byteArrayOutputStream.toByteArray(),
                        Base64.NO_WRAP
                    )
                )
                emitter.onComplete()
            }
                .flatMap { base64 ->
                    KeyboardApiClient.apiInstance.answer(
                        mutableMapOf(
                            "img_base64" to base64,
                            "scene_id" to (currentMode.value?.id?: 1001)
                        )
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if ((response.data as AIResponse).status == 2000) {
                            // A fresh list replaces the old one, and each case field is added only
                            // when it is non-null and non-empty, so it holds zero to three entries
                            // in first, second, third order.
                            cases = mutableListOf()
                            (response.data as AIResponse).case_first?.let {
                                if (it.isNotEmpty()) {
                                    cases?.add(it)
                                }
                            }
                            (response.data as AIResponse).case_second?.let {
                                if (it.isNotEmpty()) {
                                    cases?.add(it)
                                }
                            }
                            (response.data as AIResponse).case_third?.let {
                                if (it.isNotEmpty()) {
                                    cases?.add(it)
                                }
                            }
                            sessionId = (response.data as AIResponse).id
                            loadState.postValue(LoadState.COMPLETE)
                        } else {
                            // Any status other than 2000 switches to a purchase keyboard, the
                            // price variant when isChinaFlavor is true and the VIP variant
                            // otherwise.
                            if (isChinaFlavor) {
                                keyboardSwitcher().switchKeyboard(PurchaseType.PURCHASE_WITH_PRICE)
                            } else {
                                keyboardSwitcher().switchKeyboard(PurchaseType.PURCHASEVIP)
                            }
                            // Falls back to COMPLETE while earlier cases are still held, otherwise
                            // to IDLE.
                            loadState.postValue(if (cases.isNullOrEmpty()) LoadState.IDLE else LoadState.COMPLETE)
                        }
                    }, {
                        // On error the cases are dropped and the state becomes COMPLETE, so the
                        // next recognize call is accepted.
                        cases = null
                        loadState.postValue(LoadState.COMPLETE)
                    }, {

                    }
                )
        } else {
            loadState.value
        }
        return true
    }

    fun reportCallback(text: String) {
        // Posts the text with type "1" and the last session id, or -1 when there is none; the
        // result is not read.
        KeyboardApiClient.apiInstance.callback(
            mutableMapOf(
                "id" to (sessionId ?: -1),
                "type" to "1",
                "text" to text
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
}
