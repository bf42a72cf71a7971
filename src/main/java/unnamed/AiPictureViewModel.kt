/*
 * Shrinks an image file, encodes it as base64 PNG, sends it with the current mode's scene id to
 * the keyboard API, and publishes the outcome through one LiveData triple. analyzeImage marks the
 * state PROCESSING, runs the encoding and the request on the io scheduler, and handles the reply
 * on the main thread. Every path ends in COMPLETE. The Boolean is true only when a successful
 * reply has a status other than 2000, which also opens the purchase screen.
 */
package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.talvodex.aikeyboard.activity.purchase.PurchaseActivity
import com.talvodex.aikeyboard.models.Message
import com.talvodex.common.extensions.network.KeyboardApiClient
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import androidx.lifecycle.ViewModel

class AiPictureViewModel : ViewModel() {

    /**
     * The triple holds the load state, the reply messages and the purchase flag; it starts as
     * IDLE, an empty list and false.
     */
    val state = MutableLiveData<Triple<LoadState, List<Message>, Boolean>>(Triple(LoadState.IDLE, ArrayList(), false))

    private fun parsePicture(imgPath: String, emitter: Emitter<String>) {
        val os = ByteArrayOutputStream()
        // If decoding fails, the exception thrown on the next line goes through Observable.create
        // to the error handler in analyzeImage.
        val originBitmap = BitmapFactory.decodeFile(imgPath)
        var targetWidth = 300
        // This keeps the aspect ratio: a 1200x800 image gives 300 * 800 / 1200 = 200.
        var targetHeight = ((targetWidth * originBitmap.height).toFloat() / originBitmap.width).toInt()
        val resizeBitmap = Bitmap.createScaledBitmap(originBitmap, targetWidth, targetHeight, true)
        val bitmap = BitmapUtils.processBitmap(resizeBitmap)
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
        // NO_WRAP keeps the whole string on one line, so it goes into the request map as is.
        val base64Data = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP)
        // One value and then completion means flatMap makes exactly one API call.
        emitter.onNext(base64Data)
        emitter.onComplete()
    }

    fun analyzeImage(imgPath: String, context: Activity) {
        // Earlier messages stay visible while the new request runs.
        state.value = Triple(LoadState.PROCESSING, state.value?.second ?: ArrayList(), false)
        Observable.create { emitter: Emitter<String> -> parsePicture(imgPath, emitter) }
            .flatMap {
                // The scene id is 1001 when no mode is selected.
                KeyboardApiClient.apiInstance.answer(
                    mutableMapOf(
                        "img_base64" to it,
                        "scene_id" to (AiModeRepository.currentMode.value?.id ?: 1001)
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                        if (it.success()) {
                            if (it.data.status != 2000) {
                                state.value = Triple(LoadState.COMPLETE, ArrayList(), true)
                                PurchaseActivity.start(context, "Pic")
                            } else {
                                // Null or empty cases are dropped, so 0 to 3 messages remain; an
                                // empty case_second leaves two.
                                state.value = Triple(
                                    LoadState.COMPLETE,
                                    mutableListOf(it.data.case_first, it.data.case_second, it.data.case_third)
                                        .filterNot { s -> s.isNullOrEmpty() }
                                        .map { s -> Message(s ?: "", true) },
                                    false
                                )
                            }
                        } else {
                            // When the reply is not successful, the list is cleared and no
                            // purchase screen opens.
                            state.value = Triple(LoadState.COMPLETE, ArrayList(), false)
                        }
                    },
                    { e ->
                        state.value = Triple(LoadState.COMPLETE, ArrayList(), false)
                        // Both decoding errors and network errors end here.
                        showToast(e.localizedMessage)
                    }
                ) {

                }
    }
}
