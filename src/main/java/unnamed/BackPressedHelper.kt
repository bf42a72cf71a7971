package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

/**
 * 向调度器添加 OnBackPressedCallback
 *
 * @param owner 不为 null 时与回调一同注册
 * @param enabled 回调是否启用，默认为 true
 * @param onBackPressed 返回按钮按下时执行的回调
 * @return 创建的 OnBackPressedCallback 实例
 */
fun OnBackPressedDispatcher.addBackPressedCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit,
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }

    // With an owner, the dispatcher registers the callback only while the lifecycle is started and
    // removes it on destroy.
    if (owner != null) {
        // 使用 LifecycleOwner 重载
        addCallback(owner, callback)
    } else {
        // 未提供 owner 时只注册回调
        addCallback(callback)
    }

    // The callback is returned so the caller can toggle isEnabled or remove it.
    return callback
}
