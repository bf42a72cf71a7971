/*
 * Robolectric tests of application start-up. They check that the app context is published in both
 * global holders. They check that the SDK setup and the refresh receiver wait for the stored terms
 * consent. They also check that the startup provider installs the AppCompat view factories. The
 * runner has already called onCreate once before each test, so consent is stored first and
 * onCreate is then called again.
 */
package com.talvodex.aikeyboard

import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import com.talvodex.common.extensions.sharePreference.androidId
import com.talvodex.common.extensions.sharePreference.tdid
import com.talvodex.common.extensions.sharePreference.versionName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AppContextHolder
import unnamed.ViewFactoryRegistry
import unnamed.appContext

@RunWith(RobolectricTestRunner::class)
class CommonApplicationTest {
    private val app = ApplicationProvider.getApplicationContext<CommonApplication>()

    /**
     * Filters to WxRefreshReceiverApi34 only, so other receivers the app registers don't change
     * the counts.
     */
    private fun wxReceivers() =
        shadowOf(app).registeredReceivers.filter { it.broadcastReceiver is WxRefreshReceiverApi34 }

    @Test
    fun startsWithoutTheSdksUntilTheTermsAreAgreed() {
        assertSame(app, AppContextHolder.context)
        assertSame(app, appContext)
        assertFalse(BaseSharedPreference.alreadyAgreeTerms)
        // With no consent stored, tdid is still empty and no refresh receiver is registered.
        assertEquals("", BaseSharedPreference.tdid)
        assertTrue(wxReceivers().isEmpty())
    }

    @Test
    fun startAfterAgreeingStoresTheIdsAndRegistersWithWeChat() {
        // Consent has to be stored before this second onCreate, since the first one ran without
        // it.
        BaseSharedPreference.alreadyAgreeTerms = true
        app.onCreate()
        assertNotEquals("", BaseSharedPreference.tdid)
        // Start-up must have replaced androidId, so it differs from this fixed string.
        assertNotEquals("AAAAABBBBB", BaseSharedPreference.androidId)
        assertEquals("1.0.0", BaseSharedPreference.versionName)
        // Exactly one receiver, so starting once registers it once.
        assertEquals(1, wxReceivers().size)
    }

    // Android creates the manifest's startup provider before the application; Robolectric leaves it to the test
    @Test
    fun startupProviderRegistersTheAppCompatViewFactories() {
        // Creating the provider runs the declared androidx.startup initializers, which put the
        // factories into ViewFactoryRegistry.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // An AppCompat theme is needed for the AppCompat widgets to be created.
        val themed = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat)
        assertTrue(ViewFactoryRegistry.instance.createView(TextView::class.java, themed) is AppCompatTextView)
        // The styled path keeps the attributes it is given, as a layout's are
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "OK").build()
        // defStyleAttr 0 applies no theme default style, so the text comes from attrs alone.
        val styled = ViewFactoryRegistry.instance.createViewWithAttrs(TextView::class.java, themed, attrs, 0)
        assertEquals("OK", (styled as AppCompatTextView).text.toString())
    }
}
