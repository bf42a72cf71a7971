/*
 * Routes app startup to MainActivity, first showing the privacy dialog when the China flavor is
 * active and terms have not yet been agreed. navigateNext fetches the app config and writes
 * showAIFeature. Outside that flavor it navigates without waiting for the request. Inside it,
 * every outcome ends in MainActivity with the transition animation suppressed and this activity
 * finished: success, an unsuccessful response or an error.
 */
package com.talvodex.aikeyboard.activity.splash

import android.os.Bundle
import androidx.activity.viewModels
import com.blankj.utilcode.util.AppUtils
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.main.MainActivity
import com.talvodex.aikeyboard.databinding.ActivitySplashBinding
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import com.talvodex.common.extensions.sharePreference.showAIFeature
import com.talvodex.common.extensions.utils.isChinaFlavor
import unnamed.AppStartupViewModel
import unnamed.StatusBarHelper
import unnamed.parseVersionCode
import unnamed.showPrivacyDialog

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    lateinit var mainViewModel: AppStartupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)

        mainViewModel = viewModels<AppStartupViewModel>().value
        // Navigation continues only from the dialog's callback, so nothing proceeds until the
        // dialog invokes it.
        if (isChinaFlavor && !BaseSharedPreference.alreadyAgreeTerms) {
            showPrivacyDialog(this) {
                navigateNext()
            }
        } else {
            navigateNext()
        }

    }

    private fun navigateNext() {
        // Outside the China flavor, navigation does not wait for the config request and the AI
        // feature is always shown. The config only reaches appConfig if the request succeeds.
        if (!isChinaFlavor) {
            mainViewModel.fetchAppConfig().subscribe({
                mainViewModel.appConfig.setValue(it.data.config)
            }, {

            }, {

            })

            // MainActivity starts right after subscribing, before the config response arrives.
            MainActivity.start(this)
            BaseSharedPreference.showAIFeature = true

            finish()

        } else {

            // Here startup waits on the config response, since showAIFeature depends on the remote
            // version.
            mainViewModel.fetchAppConfig().subscribe({
                if (it.success()) {
                    val curKeyboardVersionName = AppUtils.getAppVersionName()
                    val keyboardCurVersion = parseVersionCode(curKeyboardVersionName)

                    // A missing config or version falls back to "1.0.0" before parsing.
                    val remoteVersion = it.data?.config?.android_build_version ?: "1.0.0"
                    val remoteKeyboardVersion = parseVersionCode(remoteVersion)
                    // isChinaFlavor is true in this branch, so the flag rests on the comparison
                    // alone: the feature shows only when the remote version parses strictly
                    // greater than the installed one.
                    BaseSharedPreference.showAIFeature = remoteKeyboardVersion > keyboardCurVersion || !isChinaFlavor
                    mainViewModel.appConfig.setValue(it.data.config)
                    MainActivity.start(this)
                    // Passing 0, 0 removes the activity transition animation.
                    overridePendingTransition(0, 0)
                    finish()
                } else {
                    BaseSharedPreference.showAIFeature = false
                    MainActivity.start(this)
                    overridePendingTransition(0, 0)
                    finish()
                }
            }, {
                // A request error is handled like an unsuccessful response: the feature is hidden
                // and startup continues.
                BaseSharedPreference.showAIFeature = false

                MainActivity.start(this)
                overridePendingTransition(0, 0)
                finish()
            }, {

            })
        }
    }
}
