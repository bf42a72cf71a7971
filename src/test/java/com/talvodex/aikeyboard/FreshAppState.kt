package com.talvodex.aikeyboard

import com.talvodex.common.extensions.ApplicationProxy
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric keeps one class loader for many tests, so the app's singletons outlive a test. Before
 * each test's application starts, this empties what they hold, as a new process would find it.
 */
class FreshAppState : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Set once the first application has started (and with it BaseSharedPreference).
        if (ApplicationProxy.context != null) BaseSharedPreference.preferenceEditor?.clear()?.commit()
    }
}
