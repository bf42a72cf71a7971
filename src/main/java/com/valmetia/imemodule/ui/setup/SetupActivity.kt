/*
 * Guides the user through enabling this keyboard in system settings and then choosing it as the
 * current input method. A single button shows the label and action of the first unfinished step.
 * The state is checked again on each resume and each time the window regains focus. Once both
 * checks pass, the activity finishes.
 */
package com.valmetia.imemodule.ui.setup

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import com.valmetia.imemodule.R
import unnamed.AppContextHolder

/**
 * 键盘设置向导：先在系统设置里启用本键盘，再把它选为当前输入法，两步都完成后关闭
 */
class SetupActivity : Activity() {
    private lateinit var button: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        button = Button(this)
        // The button is the whole content view; refresh changes its text and click action.
        setContentView(button)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    // 选择输入法的弹窗关闭后不会再次 onResume
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) refresh()
    }

    private fun refresh() {
        when {
            !isEnabled(this) -> {
                button.setText(R.string.ime_setup_enable)
                button.setOnClickListener { startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)) }
            }
            !isChosen(this) -> {
                button.setText(R.string.ime_setup_choose)
                button.setOnClickListener { getSystemService(InputMethodManager::class.java).showInputMethodPicker() }
            }
            else -> finish()
        }
    }

    companion object {
        /**
         * 本应用的键盘还没有启用或没有选为当前输入法时为 true
         */
        fun needsSetup(): Boolean {
            val context = AppContextHolder.context
            return !isEnabled(context) || !isChosen(context)
        }

        /**
         * Enabled means that any enabled input method belongs to this package, whatever its
         * service class.
         */
        private fun isEnabled(context: Context) = context.getSystemService(InputMethodManager::class.java)
            .enabledInputMethodList.any { it.packageName == context.packageName }

        private fun isChosen(context: Context): Boolean {
            // The setting holds a flattened component name, package then class; a value that is
            // unset or fails to parse counts as not chosen.
            val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            return id != null && ComponentName.unflattenFromString(id)?.packageName == context.packageName
        }
    }
}
