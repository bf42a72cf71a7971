/*
 * Sends named analytics events through EventLoggerImpl. Each method builds a new map from its
 * arguments under fixed property keys and passes it with a fixed event name. The event names and
 * keys are the strings the analytics backend receives, so changing one changes the reported event
 * or property. No method here holds any state besides the shared impl reference.
 */
package com.talvodex.common.extensions.logger

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import com.talvodex.common.extensions.EventLoggerImpl

object EventLogger {

    /**
     * All events go through this single instance, including the one that eventRegister reaches
     * through EventLogger.impl.
     */
    val impl = EventLoggerImpl

    fun startRecord1() {
        // Events without properties still pass a new empty mutable map.
        impl.logEvent("StartRecord_1", mutableMapOf())
    }

    fun startRecord2() {
        impl.logEvent("StartRecord_2", mutableMapOf())
    }

    fun startRecord3() {
        impl.logEvent("StartRecord_3", mutableMapOf())
    }

    fun finishGender(
        gender: String
    ) {
        val properties = mutableMapOf<String, Any>()
        properties["gender"] = gender
        impl.logEvent("FinishGender", properties)
    }

    fun finishBirthday(age: String) {
        val properties = mutableMapOf<String, Any>()
        properties["age"] = age
        impl.logEvent("FinishBirthday", properties)
    }

    fun finishTag(
        tag: String
    ) {
        val properties = mutableMapOf<String, Any>()
        properties["tag"] = tag
        impl.logEvent("FinishTag", properties)
    }

    fun useKeyboard() {
        impl.logEvent("UseKeyboard", mutableMapOf())
    }

    fun clickSkip(page: String) {
        val properties = mutableMapOf<String, Any>()
        properties["page"] = page
        impl.logEvent("ClickSkip", properties)
    }

    fun clickStart() {
        impl.logEvent("ClickStart", mutableMapOf())
    }

    fun clickMode(mood: String) {
        val properties = mutableMapOf<String, Any>()
        // The key is "mood" even though the event is named ClickMode. Keep the string as it is so
        // reports stay consistent.
        properties["mood"] = mood
        impl.logEvent("ClickMode", properties)
    }

    fun clickRefresh() {
        impl.logEvent("ClickRefresh", mutableMapOf())
    }

    fun clickReplay(
        replay: String
    ) {
        val properties = mutableMapOf<String, Any>()
        properties["replay"] = replay
        impl.logEvent("ClickReplay", properties)
    }

    fun clickGetReplay() {
        impl.logEvent("ClickGetReplay", mutableMapOf())
    }

    fun clickUploadScreenshot() {
        impl.logEvent("ClickUploadScreenshot", mutableMapOf())
    }

    fun clickSwitchMode() {
        impl.logEvent("ClickSwitchMode", mutableMapOf())
    }

    fun clickAddKeyboard() {
        impl.logEvent("ClickAddKeyboard", mutableMapOf())
    }

    fun clickSend() {
        impl.logEvent("ClickSend", mutableMapOf())
    }

    fun purchaseSucceed(
        price: String,
        productId: String,
        where: String
    ) {
        val properties = mutableMapOf<String, Any>()
        properties["price"] = price
        // The key is sent in lowercase as "productid", not as productId.
        properties["productid"] = productId
        properties["where"] = where
        impl.logEvent("PurchaseSucceed", properties)
    }

    fun showVIPPage(
        where: String
    ) {
        val properties = mutableMapOf<String, Any>()
        properties["where"] = where
        impl.logEvent("ShowVIPPage", properties)
    }

    fun eventRegister() {
        // Unlike the other event names, this one is lowercase with an underscore.
        EventLogger.impl.logEvent("af_register", mutableMapOf())
    }

    fun getThinkingAnalytics(): ThinkingAnalyticsSDK? {
        // May be null, so callers must handle a missing SDK instance.
        return impl.thinkingAnalytics
    }
}
