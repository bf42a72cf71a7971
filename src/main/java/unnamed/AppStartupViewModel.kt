/*
 * ViewModel for the startup and onboarding screens. Its properties forward to Shared, so every
 * instance sees the same user option, config and tags. Tags are fetched on first read, config
 * comes back as an Observable for the caller to subscribe to, and the login calls replace the
 * current user in AccountManager on success. Network errors are ignored throughout.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talvodex.aikeyboard.models.UserOptionModel
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.model.ApiResponse
import com.talvodex.common.extensions.model.AppConfig
import com.talvodex.common.extensions.model.AppConfigResponse
import com.talvodex.common.extensions.model.TagModel
import com.talvodex.common.extensions.network.APP_CONFIG_NAME
import com.talvodex.common.extensions.network.CHARACTER_TAGS_NAME
import com.talvodex.common.extensions.network.KeyboardApiClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 启动与引导流程的 ViewModel。每个页面各取一个实例，所以引导的答案与配置放在进程级的 companion 里共享。
 */
class AppStartupViewModel : ViewModel() {
    val userOption get() = Shared.userOption

    /** 应用配置（版本号、客服二维码） */
    val appConfig get() = Shared.appConfig

    /** 服务端的性格标签，首次读取时请求 */
    val characterTags: MutableLiveData<List<TagModel>>
        get() {
            // A request starts only while no tags are stored. Every read before the first success
            // starts another request.
            if (Shared.tags.value == null) {
                KeyboardApiClient.apiInstance.getCharacterTags(mapOf("name" to CHARACTER_TAGS_NAME))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ if (it.success()) Shared.tags.value = it.data?.config }, {})
            }
            // Returned at once, possibly empty; observers receive the tags when a request
            // succeeds.
            return Shared.tags
        }

    /**
     * Nothing is subscribed here, so the request runs only when the caller subscribes. This method
     * does not write the result into appConfig.
     */
    fun fetchAppConfig(): Observable<ApiResponse<AppConfigResponse>> =
        KeyboardApiClient.apiInstance.getAppConfig(mapOf("name" to APP_CONFIG_NAME))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** 访客登录，成功后替换当前用户 */
    fun visitorLogin() {
        // A failure, or a response that is not a success, leaves the current user unchanged.
        KeyboardApiClient.apiInstance.visitorLogin(mapOf())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.success()) AccountManager.refreshUser(it.data) }, {})
    }

    /** 微信用户打开应用：没有单独的上报接口，调用方随后的 refreshAfterLogin 拉取用户信息即表示活跃 */
    fun reportActiveAsync() {
    }

    /** 登录后刷新当前用户的信息（VIP 时长等） */
    fun refreshAfterLogin() {
        // uid 和 sid 由 SignInterceptor 加到每个请求里
        KeyboardApiClient.apiInstance.getUserInfo(mapOf())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.success()) AccountManager.refreshUser(it.data) }, {})
    }

    /**
     * Process-wide state, kept outside the ViewModel so it survives each screen getting its own
     * instance.
     */
    object Shared {
        /**
         * A var, so the whole onboarding model can be replaced; the other two are shared LiveData
         * holders.
         */
        var userOption = UserOptionModel()
        val appConfig = MutableLiveData<AppConfig>()
        val tags = MutableLiveData<List<TagModel>>()
    }
}
