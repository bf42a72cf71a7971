/*
 * Receives WeChat payment results and, for a successful payment, confirms the saved order with the
 * backend before refreshing the user. onCreate and onNewIntent both pass the intent to the SDK,
 * which calls onResp. The order check is retried with growing delays, then user info is fetched
 * and stored on the main thread with a success toast. Failed payments and failed checks just close
 * the screen.
 */
package com.talvodex.heartbeatkeyboard.cn.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.talvodex.aikeyboard.R
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.network.KeyboardApiClient
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.orderId

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import unnamed.AppConstants
import unnamed.showToast

/**
 * 接收微信支付成功后反馈页面
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Null until onCreate, hence the ?. calls.
     */
    private var wxApi: IWXAPI? = null

    companion object {
        private const val maxRetries = 3
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpay_entry)
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.appKey)
        wxApi?.handleIntent(intent, this)
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        // A fresh counter for each response, so each payment result gets its own retry budget.
        val retry = AtomicInteger().apply { set(0) }
        // Responses of other types are ignored and leave the activity open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                // Reads the order id kept in shared preferences, so it must be saved before the
                // payment starts.
                KeyboardApiClient.apiInstance.checkOrderFinish(
                    mutableMapOf(
                        "order_id" to BaseSharedPreference.orderId,
                        "uid" to AccountManager.getUserId(),
                        "sid" to AccountManager.getAccountId()
                    )
                ).retryWhen { errors ->
                    // 失败时最多重试 maxRetries 次，每次延迟递增
                    errors.flatMap {
                        // The delays are 500, 1000 and 1500 ms after the first three failures; the
                        // fourth failure throws and ends the chain with that error.
                        if (retry.get() >= maxRetries) {
                            throw Exception("验签失败")
                        } else {
                            retry.set(retry.get() + 1)
                            Observable.timer(retry.get() * 500L, TimeUnit.MILLISECONDS)
                        }
                    }
                }.flatMap { response -> KeyboardApiClient.apiInstance.getUserInfo(LinkedHashMap()) }
                    .map { it.apply { if (!success()) throw Exception(message) } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        AccountManager.refreshUser(it.data)
                        val msg = getString(R.string.purchase_success)
                        showToast(msg)
                        finish()
                    }, {
                        // Any error closes the screen without a message.
                        finish()
                    }, {
                    })
            } else {
                // A non-zero error code closes the screen without checking the order.
                finish()
            }
        }
    }

    override fun onReq(req: BaseReq) {}

}
