/*
 * Follows the app start as the launcher makes it. startToMain builds Splash, agrees to the terms,
 * waits for the intent Splash starts once the config answers, and builds MainActivity from it. The
 * tests check the AI flag and the first tab with a working or a stopped backend, the switch to
 * Profile, and that a second launch keeps the same visitor id.
 */
package com.talvodex.aikeyboard.activity.splash

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.main.MainActivity
import com.talvodex.aikeyboard.activity.main.fragment.HomeFragment
import com.talvodex.aikeyboard.activity.main.fragment.ProfileFragment
import com.talvodex.aikeyboard.activity.welcome.WelcomeActivity
import com.talvodex.aikeyboard.awaitNextStartedActivity
import com.talvodex.aikeyboard.idleUntil
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import com.talvodex.common.extensions.sharePreference.showAIFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start as Android makes it: the launcher intent opens SplashActivity, which opens MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = ApplicationProvider.getApplicationContext<CommonApplication>()

    @Before
    fun backend() {
        TestBackend.backend
    }

    /** Launches the splash, agrees to the terms, and opens the activity it starts once the config answer arrives. */
    private fun startToMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_agree).performClick()
        // The agreement is stored on the tap itself, before the config answers.
        assertTrue(BaseSharedPreference.alreadyAgreeTerms)
        val next = awaitNextStartedActivity()
        // Splash finishes once it has started Main.
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Reads the next intent this activity started, or null if it started none.
     */
    private fun startedActivity(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun afterAgreeingTheConfigTurnsTheAIFeatureOnAndMainOpensOnHomeThenTheWelcomeGuide() {
        val main = startToMain()
        assertTrue(BaseSharedPreference.showAIFeature)
        assertTrue(main.binding.cslHome.isSelected)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        // Main then opens the welcome guide.
        assertEquals(WelcomeActivity::class.java.name, startedActivity(main))
    }

    @Test
    fun aFailedConfigRequestStillOpensMainWithTheAIFeatureOff() {
        // With the backend stopped the config request fails, yet Main still opens.
        TestBackend.whileStopped {
            startToMain()
            // Checked inside the lambda, while the backend is still stopped.
            assertFalse(BaseSharedPreference.showAIFeature)
        }
    }

    @Test
    fun tappingProfileShowsTheProfileTab() {
        val main = startToMain()
        main.binding.cslProfile.performClick()
        // Lets the tab change run before the selection is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(main.binding.cslProfile.isSelected)
        assertFalse(main.binding.cslHome.isSelected)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is ProfileFragment)
    }

    @Test
    fun aSecondStartFromTheLauncherKeepsTheDevicesVisitor() {
        startToMain()
        idleUntil { AccountManager.getUserId().isNotEmpty() }
        val visitor = AccountManager.getUserId()
        // The user now, then each answer of the second start (the visitor login and the user info)
        val uids = mutableListOf<String?>()
        // observeForever delivers the current value at once, so the first uid recorded is the
        // existing visitor.
        AccountManager.currentUser.observeForever { uids.add(it?.user_info?.uid) }
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        Robolectric.buildActivity(MainActivity::class.java, awaitNextStartedActivity()).setup()
        // Waits for the two answers of the second start, giving three values in total.
        idleUntil { uids.size == 3 }
        // A new visitor id would show up here as a different uid.
        assertEquals(listOf(visitor, visitor, visitor), uids)
    }
}
