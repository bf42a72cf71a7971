package com.talvodex.aikeyboard

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the WeChat app, which can't run here: keeps the requests the app sends through
 * CommonApplication.api (the SDK's other calls go on to it), and hands a callback activity the
 * response WeChat would send, through the SDK's own message channel.
 */
class WeChatApp {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    val requests = mutableListOf<BaseReq>()

    init {
        AppInitializer.registerWxApp()
        val sdk = CommonApplication.api
        CommonApplication.api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, method, args ->
            if (method.name == "sendReq") requests.add(args[0] as BaseReq) else method.invoke(sdk, *(args ?: emptyArray()))
        } as IWXAPI
    }

    /** Starts the callback activity with resp as WeChat does, and returns it created and resumed. */
    fun <A : Activity> answer(entry: Class<A>, resp: BaseResp): A {
        val extras = Bundle().apply { resp.toBundle(this); putString("wx_token_key", "com.tencent.mm.openapi.token") }
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; targetClassName = entry.name; bundle = extras })
        return Robolectric.buildActivity(entry, shadowOf(app).nextStartedActivity).setup().get()
    }
}
