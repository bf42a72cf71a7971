/*
 * Walks the Profile tab through the full start (launcher intent, terms dialog, config, visitor
 * login) and checks the header, where each row leads, and the account flows behind them. Most
 * tests call openProfile first. It stores the MainActivity controller in main, which the privacy
 * test later hands a new intent, and it clears queued intents so later reads see only the test's
 * own taps. weChatUser swaps the visitor for a WeChat account so the rows for such a user appear.
 * tapAndOpen confirms any dialog a row raises before it builds the screen.
 */
package com.talvodex.aikeyboard.activity.main.fragment

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.contactus.ContactusActivity
import com.talvodex.aikeyboard.activity.destroyaccount.DestroyAccountActivity
import com.talvodex.aikeyboard.activity.guidebook.GuideBookActivity
import com.talvodex.aikeyboard.activity.main.MainActivity
import com.talvodex.aikeyboard.activity.splash.SplashActivity
import com.talvodex.aikeyboard.activity.webview.Webviewctivity
import com.talvodex.aikeyboard.awaitNextStartedActivity
import com.talvodex.aikeyboard.databinding.FragmentProfileBinding
import com.talvodex.aikeyboard.databinding.ItemGuideBinding
import com.talvodex.aikeyboard.idleUntil
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.model.UserInfo
import com.talvodex.common.extensions.model.WXLoginModel
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import com.talvodex.common.extensions.sharePreference.vipFromWhere
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The Profile tab as the user reaches it (the start, agreeing, the tab button) and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<CommonApplication>()
    /**
     * Set by openProfile; kept so a test can deliver a new intent to the same running
     * MainActivity.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun backend() {
        TestBackend.backend
    }

    /** Splash, agreeing, Main once the config has come, then the Profile tab once the visitor login has come. */
    private fun openProfile(): FragmentProfileBinding {
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The terms dialog must be agreed before Splash moves on to Main.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_agree).performClick()
        val next = awaitNextStartedActivity()
        main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        main.get().binding.cslProfile.performClick()
        // The header shows a visitor id only after the visitor login has answered; waiting here
        // keeps the header assertions from racing it.
        idleUntil { AccountManager.getUserId().isNotEmpty() }
        shadowOf(app).clearNextStartedActivities()
        return (main.get().supportFragmentManager.findFragmentById(R.id.container) as ProfileFragment).binding
    }

    /**
     * A uid of wx1 with login_type = 2 is what the tests below expect to count as a WeChat login:
     * the header then shows the user ID prefix and the Log out row appears.
     */
    private fun weChatUser() = AccountManager.refreshUser(WXLoginModel(UserInfo("wx1", "微信用户", "", login_type = 2), 0, "s1"))

    /** Taps the view, confirms the dialog it shows if any, and builds the activity it started. */
    private fun <A : BaseActivity<*>> tapAndOpen(view: View, type: Class<A>): A {
        view.performClick()
        // getLatestDialog can return an older dialog, such as the terms dialog agreed in
        // openProfile, so a dialog is confirmed only while it is still showing; rows with no
        // dialog skip this step.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.action2)?.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun eachRowOpensItsScreen() {
        val b = openProfile()
        assertEquals("游客ID: ${AccountManager.getUserId()}", b.header.tvUserId.text.toString())
        assertEquals(app.getString(R.string.click_avatar_to_login), b.header.tvName.text.toString())
        val cn = "https://cn.app.example/keyboard/"
        val rows = listOf(
            b.header.ivAvatar to "LoginActivity null", b.llVipCard to "PurchaseActivity null",
            b.siKeyboard to "SettingsActivity null", b.siRate to "null market://details?id=${app.packageName}",
            b.siAssitance to "ContactusActivity null", b.siAboutUs to "FeedbackActivity null",
            b.siGuide to "GuideBookActivity null", b.siPrivacy to "Webviewctivity   ${cn}privacypolicy.html",
            b.siTerms to "Webviewctivity ${cn}termsofuse_an.html", b.siThirdParty to "Webviewctivity ${cn}appcollect_an.html",
            b.siPersonalInfo to "Webviewctivity   ${cn}personinfo.html", b.siContactUs to "null mailto:feedback.cn@mail.example",
        )
        for ((row, screen) in rows) {
            row.performClick()
            val i = shadowOf(app).nextStartedActivity
            // Rows that wrap their target in a chooser carry it as EXTRA_INTENT, and then the
            // inner intent's data is compared; otherwise the started intent's own data is used.
            val target = i.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: i
            // The check string is the simple class name followed by key_url or the data uri.
            // Implicit intents have no component, so their name prints as null, as in the rate and
            // mail rows. The queue is not cleared between rows, so each click must start exactly
            // one activity to keep the pairs aligned.
            assertEquals(screen, "${i.component?.className?.substringAfterLast('.')} ${i.getStringExtra("key_url") ?: target.dataString}")
        }
        // Set by the VIP card tap in the loop, which records where the purchase screen was opened
        // from.
        assertEquals("Setting", BaseSharedPreference.vipFromWhere)
        // A visitor sees none of these rows.
        for (hidden in listOf(b.siReport, b.siShare, b.siCancelSubscribe, b.siLoginOut, b.siDestroyAccount)) {
            assertEquals(View.GONE, hidden.visibility)
        }
        assertEquals(app.getString(R.string.version_number, "1.0.0"), b.tvVersion.text.toString())
    }

    @Test
    fun logOutGivesANewVisitorIdInTheHeader() {
        val b = openProfile()
        weChatUser()
        // Lets the header observe the new user before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("用户ID: wx1", b.header.tvUserId.text.toString())
        assertEquals(View.VISIBLE, b.siLoginOut.visibility)
        b.siLoginOut.performClick()
        // action2 confirms the log-out dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action2).performClick()
        // Logging out signs in a new visitor: the id must differ from wx1 and also be one that the
        // backend has issued.
        idleUntil { AccountManager.getUserId() != "wx1" }
        assertTrue(AccountManager.getUserId() in TestBackend.backend.users)
        assertEquals("游客ID: ${AccountManager.getUserId()}", b.header.tvUserId.text.toString())
    }

    @Test
    fun destroyNeedsTheAgreementThenClosesAndLeavesNoWeChatUser() {
        val b = openProfile()
        weChatUser()
        val destroy = tapAndOpen(b.siDestroyAccount, DestroyAccountActivity::class.java)
        destroy.binding.tvDestroy.performClick()
        // Destroying without ticking the agreement shows a tip, which is hidden again within three
        // seconds of main-looper time.
        assertEquals(View.VISIBLE, destroy.binding.ivTip.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
        assertEquals(View.INVISIBLE, destroy.binding.ivTip.visibility)
        destroy.binding.ivArgee.performClick()
        destroy.binding.tvDestroy.performClick()
        assertTrue(destroy.isFinishing)
        // After the agreement is ticked and destroy is tapped, the screen closes and the WeChat
        // login is gone.
        assertFalse(AccountManager.isWXLogin())
    }

    @Test
    fun contactusShowsTheQrImageOfTheConfigSizedToIt() {
        val contact = tapAndOpen(openProfile().siAssitance, ContactusActivity::class.java)
        idleUntil { contact.binding.ivQrcode.drawable != null }
        // The bitmap's 198-pixel width matches the 198:198 ratio, so the image view is sized to
        // the image the config supplies.
        assertEquals(198, (contact.binding.ivQrcode.drawable as BitmapDrawable).bitmap.width)
        assertEquals("198:198", (contact.binding.ivQrcode.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
        assertEquals(app.getString(R.string.contact_us_title), contact.binding.tvTitle.text.toString())
    }

    @Test
    fun guideBookFoldsAnItemOnTap() {
        // Built with no intent and without the profile start; idling lets the list fill so that
        // position 0 has a view holder.
        val guide = Robolectric.buildActivity(GuideBookActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val item = ItemGuideBinding.bind(guide.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(View.VISIBLE, item.ivContent.visibility)
        item.ivArrow.performClick()
        assertEquals(View.GONE, item.ivContent.visibility)
        item.ivArrow.performClick()
        assertEquals(View.VISIBLE, item.ivContent.visibility)
        // ivArrow toggles ivContent between shown and GONE, while tvContent stays GONE for this
        // item.
        assertEquals(View.GONE, item.tvContent.visibility)
    }

    @Test
    fun disagreeInThePrivacyPageBringsThePrivacyDialogBack() {
        val web = tapAndOpen(openProfile().siPrivacy, Webviewctivity::class.java)
        assertTrue(web.binding.webView.settings.javaScriptEnabled)
        assertEquals(View.VISIBLE, web.binding.btnDisagree.visibility)
        // This is the terms dialog agreed in openProfile; the later check needs a different dialog
        // object.
        val agreed = ShadowDialog.getLatestDialog()
        web.binding.btnDisagree.performClick()
        assertFalse(BaseSharedPreference.alreadyAgreeTerms)
        assertTrue(web.isFinishing)
        val back = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // Delivers the restart intent to the existing MainActivity as a new intent rather than a
        // fresh build, so the new dialog must come from that path.
        main.newIntent(back)
        val dialog = ShadowDialog.getLatestDialog()
        assertNotSame(agreed, dialog)
        assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.tv_agree) != null)
    }
}
