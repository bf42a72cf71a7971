/*
 * Tests the WeChat purchase flow against the test backend. WeChatApp records each request the app
 * sends to WeChat and answers them through the entry activities. Every test except the last signs
 * in before buying. The last test checks that Continue while logged out asks for a login first,
 * then buys once the page resumes. The pay callback test checks both the unpaid retries and the
 * paid outcome.
 */
package com.talvodex.aikeyboard.activity.purchase

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.WeChatApp
import com.talvodex.aikeyboard.idleUntil
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.orderId
import com.talvodex.common.extensions.sharePreference.productId
import com.talvodex.heartbeatkeyboard.cn.wxapi.WXEntryActivity
import com.talvodex.heartbeatkeyboard.cn.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * JUnit makes a new instance for each test, so this read brings the backend up before each
     * one.
     */
    private val backend = TestBackend.backend
    private val wechat = WeChatApp()

    /** A new WeChat user each time: the stand-in outlives the test. */
    private fun signIn() {
        // The code is built from nanoTime, so it differs on each call and never repeats a code
        // from an earlier test.
        val entry = wechat.answer(WXEntryActivity::class.java, SendAuth.Resp().apply { code = "code-${System.nanoTime()}" })
        idleUntil { entry.isFinishing }
    }

    /** As a WeChat user, Continue on the preselected yearly plan; returns the pay request sent. */
    private fun continueAsWeChatUser(): PayReq {
        signIn()
        Robolectric.buildActivity(PurchaseActivity::class.java).setup().get().binding.btnContinue.performClick()
        idleUntil { wechat.requests.isNotEmpty() }
        // single fails unless exactly one request, the pay request, was sent.
        return wechat.requests.single() as PayReq
    }

    @Test
    fun continueAsAWeChatUserCreatesAnOrderAndSendsItsPayRequest() {
        val pay = continueAsWeChatUser()
        // The prepay id is the stored order id with a p in front.
        assertEquals("p" + BaseSharedPreference.orderId, pay.prepayId)
        assertEquals("standin-partner", pay.partnerId)
        assertEquals("Sign=WXPay", pay.packageValue)
        // Product 3 is what Continue buys when no plan has been chosen.
        assertEquals("3", BaseSharedPreference.productId)
    }

    @Test
    fun thePayCallbackFailsAfterTheRetriesWhileUnpaidAndSucceedsOnceTheTestPays() {
        continueAsWeChatUser()
        val start = System.currentTimeMillis()
        val unpaid = wechat.answer(WXPayEntryActivity::class.java, PayResp())
        // Allows up to 10 seconds, because the callback checks the unpaid order more than once
        // before it gives up.
        idleUntil(10000) { unpaid.isFinishing }
        // At least three seconds pass before the screen finishes, and no toast is shown.
        assertTrue(System.currentTimeMillis() - start >= 3000)
        assertNull(ShadowToast.getTextOfLatestToast())

        // Marks the order paid, so the next callback succeeds.
        backend.pay(BaseSharedPreference.orderId)
        val paid = wechat.answer(WXPayEntryActivity::class.java, PayResp())
        idleUntil { paid.isFinishing }
        assertEquals(paid.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast())
        // 365 days in seconds, which is 31,536,000.
        assertEquals(365 * 24 * 3600L, AccountManager.getVIPRemainTime())
    }

    @Test
    fun continueWhileLoggedOutLogsInFirstThenBuysTheChosenPlan() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // KEY_ID 1 chooses a plan; with no user signed in, the page first sends a login request.
        val page = Robolectric.buildActivity(PurchaseActivity::class.java, Intent(app, PurchaseActivity::class.java).putExtra("KEY_ID", 1)).setup()
        assertTrue(wechat.requests.single() is SendAuth.Req)
        signIn()
        // Pausing and resuming the page is how returning from WeChat is played here; the resume
        // sends the pay request.
        page.pause().resume()
        idleUntil { wechat.requests.size == 2 }
        assertTrue(wechat.requests[1] is PayReq)
        // The product is the chosen plan, 1.
        assertEquals("1", BaseSharedPreference.productId)
    }
}
