package com.talvodex.aikeyboard

import android.os.Looper
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.talvodex.aikeyboard.models.UserOptionModel
import com.talvodex.common.extensions.ApplicationProxy
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import java.util.UUID
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import unnamed.AppPreferences
import unnamed.AppStartupViewModel
import unnamed.DictionaryStore
import unnamed.KeyboardSwitcher
import unnamed.ServiceManager

/**
 * Robolectric keeps one class loader for many tests, so the app's singletons outlive a test. Before
 * each test's application starts, this empties what they hold, as a new process would find it.
 */
class FreshAppState : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Set once the first application has started (and with it BaseSharedPreference).
        if (ApplicationProxy.context != null) BaseSharedPreference.preferenceEditor?.clear()?.commit()
        // No user is loaded, as a new process with no saved login finds none
        if (ApplicationProxy.context != null) AccountManager.currentUser = MutableLiveData()
        // Each test runs on a new device, with an id of its own (the stand-in keeps one visitor a device)
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString())
        // The WeChat API is registered anew for each application
        AppInitializer::class.java.getDeclaredField("wxRegistered").apply { isAccessible = true }.setBoolean(null, false)
        // The keyboard's singletons: the switcher, the settings and the database are made anew
        KeyboardSwitcher.instance = KeyboardSwitcher()
        AppPreferences.instance = null
        // The welcome guide's answers and the fetched tags
        AppStartupViewModel.Shared.userOption = UserOptionModel()
        if (Looper.getMainLooper() != null) AppStartupViewModel.Shared.tags.value = null
        for (type in listOf(DictionaryStore::class.java, ServiceManager::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
