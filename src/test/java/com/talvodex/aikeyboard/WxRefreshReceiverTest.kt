/*
 * Checks that the refresh broadcast reaches the registered receiver and makes it call registerApp
 * with the app key. The API is replaced by a proxy that records registerApp arguments and answers
 * true to any call, so the real SDK is never reached.
 */
package com.talvodex.aikeyboard

import android.content.Intent
import android.os.Looper
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppConstants

@RunWith(RobolectricTestRunner::class)
class WxRefreshReceiverTest {
    @Test
    fun refreshBroadcastRegistersTheAppWithWeChatAgain() {
        // Called before the proxy replaces api, so only calls caused by the broadcast are
        // recorded.
        AppInitializer.registerWxApp()
        // Records what the receiver hands the WeChat API.
        val registered = mutableListOf<Any?>()
        CommonApplication.api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "registerApp") registered += args[0]
            true
        } as IWXAPI

        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        // The broadcast is delivered on the main looper, which must be idled before asserting.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(AppConstants.appKey), registered)
    }
}
