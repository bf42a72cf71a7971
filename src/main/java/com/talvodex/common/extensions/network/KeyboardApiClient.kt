package com.talvodex.common.extensions.network

import com.blankj.utilcode.util.AppUtils
import com.talvodex.common.extensions.utils.isChinaFlavor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.SignInterceptor

object KeyboardApiClient {
    val debugAPI =
        if (isChinaFlavor) "https://api-dev.example" else "https://api-global-dev.example"

    val releaseAPI =
        if (isChinaFlavor) "https://api.example" else "https://api-global.example"

    /**
     * Read once at object initialization. apiInstance is built from it in init, so reassigning
     * baseUrl later does not change where apiInstance sends requests. The system property
     * keyboard.api.url, when set, is used in place of both hosts.
     */
    var baseUrl = System.getProperty("keyboard.api.url") ?: if (AppUtils.isAppDebug()) debugAPI else releaseAPI

    var apiInstance: KeyboardApi

    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder()
                .addInterceptor(SignInterceptor())
                .addInterceptor(HttpLoggingInterceptor().also {
                    // Full body logging only in debug builds, so tokens do not end up in release logs
                    if (AppUtils.isAppDebug()) {
                        it.setLevel(HttpLoggingInterceptor.Level.BODY)
                    }
                })
                .apply {
                    // These are three separate 30-second limits, so raising one does not lift the
                    // others.
                    connectTimeout(30L, TimeUnit.SECONDS)
                    readTimeout(30L, TimeUnit.SECONDS)
                    writeTimeout(30L, TimeUnit.SECONDS)
                }
                .build())
            .build()
        apiInstance = retrofit.create(KeyboardApi::class.java)
    }
}
