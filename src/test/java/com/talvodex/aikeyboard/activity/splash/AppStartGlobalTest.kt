/*
 * Checks the global build's start. Building Splash from the launcher intent shows no dialog,
 * finishes Splash, turns the AI feature on and starts MainActivity, all during setup.
 */
package com.talvodex.aikeyboard.activity.splash

import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.activity.main.MainActivity
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.showAIFeature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** On the global build the start skips the privacy dialog and opens MainActivity without waiting for the config. */
@RunWith(RobolectricTestRunner::class)
class AppStartGlobalTest {
    @Test
    fun startOpensMainAtOnceWithTheAIFeatureOn() {
        TestBackend.backend
        val app = ApplicationProvider.getApplicationContext<CommonApplication>()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // Null because no dialog of any kind was created during this start.
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(splash.isFinishing)
        assertTrue(BaseSharedPreference.showAIFeature)
        // Read right after setup with no await, so Main must already have been started.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
