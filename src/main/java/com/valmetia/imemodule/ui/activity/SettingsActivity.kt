/*
 * Initialises DictionaryStore and shows the settings navigation graph in a NavHostFragment that
 * fills the content view.
 */
package com.valmetia.imemodule.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.valmetia.imemodule.R
import unnamed.DictionaryStore

/**
 * 键盘设置页
 */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 未启动过键盘时也要有 AppPreferences
        DictionaryStore.init(applicationContext)
        setTitle(R.string.ime_settings_title)
        // On recreation the fragment manager restores the host itself, so adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            // 深链接（SettingsNavigator）由导航图在创建时处理
            val host = NavHostFragment.create(R.navigation.settings_nav)
            // As the primary navigation fragment, the host receives back presses and pops its own
            // stack first.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host).commit()
        }
    }
}
