/*
 * Runs startup setup once the user may be tracked. It starts TalkingData, registers the app with
 * WeChat and stores device and version values in shared preferences. registerWxApp creates the
 * shared api before it registers the refresh receiver, so that receiver can call api.
 */
package com.talvodex.aikeyboard

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tendcloud.tenddata.TalkingDataSDK
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.androidId
import com.talvodex.common.extensions.sharePreference.tdid
import com.talvodex.common.extensions.sharePreference.versionName
import unnamed.AppConstants

/**
 * 用于在应用启动过程中进行初始化操作
 */
object AppInitializer {
    /**
     * 记录一些必要的信息到sp里面
     */
    fun initialize() {
        TalkingDataSDK.initSDK(CommonApplication.context, "YOUR_TALKINGDATA_APP_ID", "", "")
        // The device ID is read only after initSDK has run.
        BaseSharedPreference.tdid = TalkingDataSDK.getDeviceId(CommonApplication.context)
        registerWxApp()
        BaseSharedPreference.androidId = DeviceUtils.getAndroidID()
        BaseSharedPreference.versionName = AppUtils.getAppVersionName()
    }

    /**
     * Stays true for the process's lifetime, so api and the receiver are set up once.
     */
    private var wxRegistered = false

    fun registerWxApp() {
        // 登录页每次点击都会调用，只注册一次，刷新广播只留一个接收者
        if (wxRegistered) return
        // The flag is set before registering, so a repeat call returns early.
        wxRegistered = true
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        CommonApplication.api = WXAPIFactory.createWXAPI(CommonApplication.context, AppConstants.appKey, true);
        // 将该app注册到微信
        CommonApplication.api.registerApp(AppConstants.appKey);
        val filter = IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // From Android 14, a receiver registered at runtime for other apps' broadcasts must pass
        // RECEIVER_EXPORTED, or WeChat's refresh would not arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            CommonApplication.context.registerReceiver(WxRefreshReceiverApi34(), filter, Context.RECEIVER_EXPORTED)
        else
            CommonApplication.context.registerReceiver(WxRefreshReceiverLegacy(), filter)
    }
}
