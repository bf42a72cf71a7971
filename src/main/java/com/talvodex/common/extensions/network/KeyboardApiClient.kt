package com.talvodex.common.extensions.network

import com.blankj.utilcode.util.AppUtils
import com.talvodex.common.extensions.utils.isChinaFlavor
import java.util.concurrent.TimeUnit
import unnamed.SignInterceptor
import unnamed.ai1
import unnamed.ca0
import unnamed.ri1
import unnamed.y70
import unnamed.zz0

object KeyboardApiClient {
    val debugAPI =
        if (isChinaFlavor) "https://api-dev.example" else "https://api-global-dev.example"

    val releaseAPI =
        if (isChinaFlavor) "https://api.example" else "https://api-global.example"

    /**
     * Read once at object initialization. apiInstance is built from it in init, so reassigning
     * baseUrl later does not change where apiInstance sends requests.
     */
    var baseUrl = if (AppUtils.isAppDebug()) debugAPI else releaseAPI

    var apiInstance: KeyboardApi

    init {
        val retrofit = ai1.b()
            .d(baseUrl)
            .a(ri1.d())
            .b(y70.a())
            .g(zz0.b()
                .a(SignInterceptor())
                .a(ca0().also {
                    // Full body logging only in debug builds, so tokens do not end up in release logs
                    if (AppUtils.isAppDebug()) {
                        it.d(ca0.a.BODY)
                    }
                })
                .apply {
                    // These are three separate 30-second limits, so raising one does not lift the
                    // others.
                    e(30L, TimeUnit.SECONDS)
                    g(30L, TimeUnit.SECONDS)
                    d(30L, TimeUnit.SECONDS)
                }
                .c())
            .e()
        apiInstance = retrofit.b(KeyboardApi::class.java)
    }
}
