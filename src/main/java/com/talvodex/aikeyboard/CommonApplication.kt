package com.talvodex.aikeyboard

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.talvodex.common.extensions.ApplicationProxy
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import com.talvodex.common.extensions.utils.isChinaFlavor
import me.jessyan.autosize.AutoSizeConfig
import unnamed.AppContextHolder
import io.reactivex.plugins.RxJavaPlugins
import unnamed.StartupTask

class CommonApplication : AppContextHolder() {
    companion object {
            lateinit var context: Context
                private set
            lateinit var api: IWXAPI
    }

    override fun onCreate() {
        // This is set before super.onCreate() so anything reading it during that call sees this
        // instance.
        ApplicationProxy.context = this
        super.onCreate()

        // 设置按照设备尺寸进行适配
        AutoSizeConfig.getInstance().isUseDeviceSize = true
        // This must be assigned before AppInitializer runs, because it reads this lateinit and
        // would throw if unset.
        context = applicationContext
        // 读取以触发账户信息的初始化
        AccountManager.getUserId()
        // 忽略未处理的异常
        RxJavaPlugins.setErrorHandler { }
        // The SDKs and device IDs are set up only after the terms are agreed (the global build has no
        // terms dialog and counts as agreed). Until then api stays unset, and reading it throws.
        if (BaseSharedPreference.alreadyAgreeTerms || !isChinaFlavor) {
            AccountManager.getUserInfoLiveData()
            Utils.init(this)
            AppInitializer.initialize()
        }
        // This runs whether or not the terms were agreed.
        StartupTask().run()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }
}
