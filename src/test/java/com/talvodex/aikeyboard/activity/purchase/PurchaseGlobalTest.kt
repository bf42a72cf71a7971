package com.talvodex.aikeyboard.activity.purchase

import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.AppInitializer
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.WeChatApp
import com.talvodex.aikeyboard.activity.splash.SplashActivity
import com.talvodex.common.extensions.network.TestBackend
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The global build has no terms dialog: its start registers the WeChat API, and Continue goes on to the WeChat login. */
@RunWith(RobolectricTestRunner::class)
class PurchaseGlobalTest {
    @Test
    fun continueSendsTheWeChatLoginRequest() {
        TestBackend.backend
        val app = ApplicationProvider.getApplicationContext<CommonApplication>()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Registered by the application's start, not by the WeChat stand-in below
        assertTrue(AppInitializer::class.java.getDeclaredField("wxRegistered").apply { isAccessible = true }.getBoolean(null))
        val wechat = WeChatApp()
        Robolectric.buildActivity(PurchaseActivity::class.java).setup().get().binding.btnContinue.performClick()
        assertTrue(wechat.requests.single() is SendAuth.Req)
    }
}
