/*
 * Checks the Profile tab on the global build, where the start shows no terms dialog, so
 * openProfile builds Main straight from the intent Splash starts. The first test checks which rows
 * are hidden and where Cancel subscription leads. The second checks that the tab's last rows and
 * the tag screen's action can be reached.
 */
package com.talvodex.aikeyboard.activity.main.fragment

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.charactortag.CharactorTagActivity
import com.talvodex.aikeyboard.activity.main.MainActivity
import com.talvodex.aikeyboard.activity.splash.SplashActivity
import com.talvodex.aikeyboard.databinding.FragmentProfileBinding
import com.talvodex.aikeyboard.isReachable
import com.talvodex.common.extensions.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** On the global build the Profile tab hides the header and the China rows, and shows Cancel subscription; every row can be reached. */
@RunWith(RobolectricTestRunner::class)
class ProfileGlobalTest {
    private val app = ApplicationProvider.getApplicationContext<CommonApplication>()

    private fun openProfile(): FragmentProfileBinding {
        // Read at the start of openProfile, not in a @Before step, so the backend is up before
        // Splash is built.
        TestBackend.backend
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // No await is needed, because Splash starts Main during setup, as AppStartGlobalTest
        // checks.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        main.binding.cslProfile.performClick()
        // Lets the tab switch finish before the fragment is looked up in the container.
        shadowOf(Looper.getMainLooper()).idle()
        return (main.supportFragmentManager.findFragmentById(R.id.container) as ProfileFragment).binding
    }

    @Test
    fun theChinaRowsAreHiddenAndCancelSubscriptionOpensItsPage() {
        val b = openProfile()
        for (hidden in listOf(b.header.root, b.siAssitance, b.siLoginOut, b.siDestroyAccount, b.siPersonalInfo, b.siThirdParty, b.siAboutUs)) {
            assertEquals(View.GONE, hidden.visibility)
        }
        // Drops the intents queued by the start so the next read returns the one this tap starts;
        // the page is then checked by its data uri.
        shadowOf(app).clearNextStartedActivities()
        b.siCancelSubscribe.performClick()
        assertEquals("https://support.google.com/googleplay/answer/7018481", shadowOf(app).nextStartedActivity.dataString)
    }

    /** On the default screen the tab scrolls down to its last row and the version, and the tag screen's spacer leaves Next in sight. */
    @Test
    fun theProfileTabsLastRowAndTheTagScreensNextCanBeReached() {
        val b = openProfile()
        assertTrue(b.siCancelSubscribe.isReachable())
        assertTrue(b.tvVersion.isReachable())
        val tags = Robolectric.buildActivity(CharactorTagActivity::class.java).setup().get()
        // The tag screen is built on its own; idling lets its pending work run before the
        // reachability check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tags.binding.tvAction.isReachable())
    }
}
