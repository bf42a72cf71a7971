/*
 * Handles the result of a WeChat authorization request, which the SDK routes to onResp once
 * onCreate hands it the launching intent. On success the auth code goes to the backend login call
 * on an io thread while a non-cancelable spinner blocks the screen. Back on the main thread the
 * account and VIP flag are stored and the activity closes. Cancel and denial simply close it, and
 * any other result code leaves it open.
 */
package com.talvodex.heartbeatkeyboard.cn.wxapi

import android.app.ProgressDialog
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.network.KeyboardApiClient
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.isVip

import unnamed.AppConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.showToast

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    /**
     * Must be assigned before handleIntent is called.
     */
    private lateinit var api: IWXAPI

    // 微信登录后获取用户信息弹窗
    private val progressDialog by lazy {
        createProgressDialog()
    }

    private fun createProgressDialog() = ProgressDialog(this).apply {
        setProgressStyle(ProgressDialog.STYLE_SPINNER)
        // Neither back presses nor outside taps dismiss it, so it closes only from the login
        // callbacks.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setTitle("提示")
        setMessage("登录中，请稍后")
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        api = WXAPIFactory.createWXAPI(this, AppConstants.appKey, true)
        // Throws if the activity was started without an intent.
        api.handleIntent(intent!!, this)
    }

    override fun onReq(req: BaseReq?) {}
    override fun onResp(resp: BaseResp?) {
        when (resp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                progressDialog.show()
                // Casts on the assumption that a successful response is a SendAuth.Resp; the code
                // it carries is what gets sent as wx_code.
                val openId = (resp as SendAuth.Resp).code

                // A code other than 200 throws inside map, so it reaches the failure callback and
                // the current user stays.
                KeyboardApiClient.apiInstance.login(mutableMapOf("wx_code" to openId))
                    .map { it.apply { if (!success()) throw Exception(message) } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        AccountManager.refreshUser(it.data)
                        // A vip_remain_time of 0 or less stores false.
                        BaseSharedPreference.isVip = it.data.vip_remain_time > 0
                        finish()
                        progressDialog.dismiss()
                    }, {
                        // Network errors and rejected logins both end here.
                        showToast("登录失败。")
                        finish()
                        progressDialog.dismiss()
                    })
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                finish()
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                finish()
            }
        }
    }
}
