/*
 * Robolectric tests of WeChat login end to end. WeChatApp records the SendAuth request and later
 * delivers a response to WXEntryActivity. WXEntryActivity exchanges the code with the test
 * backend. The first test goes from the profile avatar through the login screen to the profile
 * header. The second shows that a response with an empty code keeps an existing visitor account.
 */
package com.talvodex.aikeyboard.activity.login

import androidx.appcompat.app.AppCompatActivity
import com.talvodex.aikeyboard.WeChatApp
import com.talvodex.aikeyboard.activity.main.fragment.ProfileFragment
import com.talvodex.aikeyboard.idleUntil
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.network.KeyboardApiClient
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.heartbeatkeyboard.cn.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = TestBackend.backend
    /**
     * Created with the test instance, before any click, so its proxy captures the request the
     * login button sends.
     */
    private val wechat = WeChatApp()

    @Test
    fun theAvatarLogsInThroughWeChatAndTheProfileHeaderShowsTheUser() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val profile = ProfileFragment()
        // commitNow attaches the fragment at once, so its binding exists for the click.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, profile).commitNow()
        profile.binding.header.ivAvatar.performClick()
        // The avatar click started LoginActivity; its intent is taken from the host to build the
        // screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // ivArgee is clicked before tvLogin, and the test expects a request to go out only after
        // that.
        login.get().binding.ivArgee.performClick()
        login.get().binding.tvLogin.performClick()
        // single() also fails unless exactly one request was sent.
        assertEquals("snsapi_userinfo", (wechat.requests.single() as SendAuth.Req).scope)

        val entry = wechat.answer(WXEntryActivity::class.java, SendAuth.Resp().apply { code = "code-1" })
        // The code exchange answers on another thread, so the looper is run until the entry
        // activity has finished.
        idleUntil { entry.isFinishing }
        val uid = AccountManager.getUserId()
        assertEquals(2, backend.users.getValue(uid).loginType)
        assertTrue(AccountManager.isWXLogin())
        // The login screen finishes only after this pause and resume, once the login has happened.
        login.pause().resume()
        assertTrue(login.get().isFinishing)
        assertEquals("用户ID: $uid", profile.binding.header.tvUserId.text.toString())
    }

    @Test
    fun aFailedLoginLeavesTheVisitorInPlace() {
        // Starts from a visitor account fetched synchronously from the API, so there is an id to
        // compare after the failure.
        AccountManager.refreshUser(KeyboardApiClient.apiInstance.visitorLogin(mapOf()).blockingFirst().data)
        val visitor = AccountManager.getUserId()
        // An empty auth code is the failing response here.
        val entry = wechat.answer(WXEntryActivity::class.java, SendAuth.Resp().apply { code = "" })
        idleUntil { entry.isFinishing }
        assertEquals("登录失败。", ShadowToast.getTextOfLatestToast())
        assertEquals(visitor, AccountManager.getUserId())
    }
}
