/*
 * On WeChat's refresh broadcast before Android 14, registers the app key again with the shared
 * api.
 */
package com.talvodex.aikeyboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.AppConstants

class WxRefreshReceiverLegacy : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        CommonApplication.api.registerApp(AppConstants.appKey)
    }
}
