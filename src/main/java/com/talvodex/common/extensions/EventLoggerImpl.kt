/*
 * Sends app events to the ThinkingAnalytics SDK through one shared instance. The object's
 * initializer reads ApplicationProxy.context, so that context must be set before this object is
 * first accessed. init creates the SDK instance and turns on automatic tracking of install, start,
 * end, screen views and clicks. logEvent copies the caller's properties into a JSON object, adds
 * tdid and uid, and tracks it under the event name.
 */
package com.talvodex.common.extensions

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK

import com.blankj.utilcode.util.AppUtils
import com.talvodex.aikeyboard.R
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.androidId
import com.talvodex.common.extensions.sharePreference.tdid

import java.util.LinkedHashMap
import java.util.Locale

import org.json.JSONObject

object EventLoggerImpl {

    var thinkingAnalytics: ThinkingAnalyticsSDK? = null

    init {
        // Throws if ApplicationProxy.context is still null when this object is first touched.
        val context = ApplicationProxy.context!!
        init(context)
    }

    fun init(context: Context) {
        // Each call replaces thinkingAnalytics; init can also be called again with another
        // context.
        thinkingAnalytics = ThinkingAnalyticsSDK.sharedInstance(
            context,
            context.getString(R.string.think_key),
            "https://analytics.example"
        )

        // 添加默认事件属性
        val distinctId = thinkingAnalytics?.getDistinctId()
        val publicProperties: MutableMap<String, Any> = LinkedHashMap()
        publicProperties["ta_distinct_id"] = distinctId ?: ""
        publicProperties["device_id"] = BaseSharedPreference.androidId
        val eventTypeList: MutableList<ThinkingAnalyticsSDK.AutoTrackEventType> = ArrayList()
        // App 安装
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL)
        // App 启动
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START)
        // App 退出
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END)
        // App 浏览页面
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN)
        // App 点击
        eventTypeList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK)
        thinkingAnalytics?.enableAutoTrack(eventTypeList)
    }

    fun logEvent(eventName: String, map: Map<String, Any> = LinkedHashMap()) {
        try {
            val params = Bundle()
            val properties = JSONObject()
            // Non-empty strings and Long values go into the bundle and other values are left out
            // of it, while every value, including empty strings, is put into the JSON properties.
            map.forEach { (key, value) ->
                if (value is String) {
                    if (!TextUtils.isEmpty(value)) {
                        params.putString(key, value)
                    }
                } else if (value is Long) {
                    params.putLong(key, value)
                }
                properties.put(key, value)
            }
            params.putString("Version", AppUtils.getAppVersionName())
            val country =
                Locale.getDefault().country
            params.putString("Locale", country ?: "US")
            // Added after the caller's map, so tdid and uid overwrite caller keys with the same
            // names.
            properties.put("tdid", BaseSharedPreference.tdid)
            properties.put("uid", AccountManager.getUserId())

            // 埋点 事件
            thinkingAnalytics?.track(eventName, properties)
        } catch (e: Exception) {
            // Any failure, such as JSONObject rejecting a NaN or infinite Double, is caught, so
            // logEvent never throws to its caller.
            e.localizedMessage
        }
    }
}
