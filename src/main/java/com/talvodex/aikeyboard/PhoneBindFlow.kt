/*
 * Sends login and payment requests through the SDK handle held by CommonApplication. start and
 * launch send the same authorization request, and bindOrder copies a server-created order field by
 * field into a payment request. Each method returns as soon as the request is handed off and gets
 * no result back here.
 */
package com.talvodex.aikeyboard

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.talvodex.common.extensions.model.WXRequestOrderModel

/**
 * 微信登录与支付请求。CommonApplication.api 须已由 AppInitializer.registerWxApp 注册。
 * 登录结果回到 WXEntryActivity，支付结果回到 WXPayEntryActivity。
 */
object PhoneBindFlow {

    /** 发起微信授权登录 */
    fun start() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        CommonApplication.api.sendReq(req)
    }

    /** 购买前需要先登录时调用，与 start 相同 */
    fun launch() {
        start()
    }

    /** 用服务端下单返回的参数拉起微信支付 */
    fun bindOrder(order: WXRequestOrderModel) {
        val req = PayReq()
        req.appId = order.appid
        req.partnerId = order.partnerid
        req.prepayId = order.prepayid
        req.nonceStr = order.noncestr
        req.timeStamp = order.timestamp
        req.packageValue = order.package_name
        req.sign = order.sign
        CommonApplication.api.sendReq(req)
    }
}
