/*
 * Exposes account removal to the UI through a read-only LiveData backed by a private mutable one
 * that only destroyAccount writes.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvodex.common.extensions.accountmanager.AccountManager

/**
 * 注销账号。服务端没有注销接口，只清除本地的账号信息。
 * 结果的 first 为 0 表示失败（second 是提示文字），其他值表示成功。
 */
class DestroyAccountViewModel : ViewModel() {
    private val result = MutableLiveData<Pair<Int, String>>()
    val resultLiveData: LiveData<Pair<Int, String>> get() = result

    fun destroyAccount() {
        AccountManager.destroyAccount()
        // After AccountManager.destroyAccount returns, this posts success code 1 with an empty
        // message; setValue requires the main thread.
        result.value = Pair(1, "")
    }
}
