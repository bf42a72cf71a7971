/*
 * Gathers the app's settings screens over one SharedPreferences, registers each in `providers` as
 * it is built, and forwards change events to them. Property initializers run in declaration order,
 * so `providers` must stay above the settings fields, or addProvider would hit a null list.
 * preferenceChangeListener looks up the changed key in each screen's preferenceMap and calls that
 * preference's listeners. persistToDeviceProtectedStorage copies a chosen subset into
 * device-protected storage in one batched edit.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class AppPreferences(val sharedPreferences: SharedPreferences, val context: Context) {
    /**
     * 所有子菜单配置
     */
    private val providers = ArrayList<PreferenceScreenBase>()
    /**
     * 输入法设置
     */
    val inputSettings: InputSettings = addProvider(InputSettings(this))
    /**
     * 外观设置
     */
    val appearanceSettings: AppearanceSettings = addProvider(AppearanceSettings(this))
    /**
     * 候选栏设置
     */
    val candidateSettings: CandidateSettings = addProvider(CandidateSettings(this))
    /**
     * 按键音和声音设置
     */
    val soundSettings: SoundSettings = addProvider(SoundSettings(this))
    /**
     * 剪切板设置
     */
    val clipboardSettings: ClipboardSettings = addProvider(ClipboardSettings(this))
    /**
     * 表情输入设置
     */
    val emoticonSettings: EmoticonSettings = addProvider(EmoticonSettings(this))
    /**
     * 词库设置
     */
    val dictionarySettings: DictionarySettings = addProvider(DictionarySettings(this))
    /**
     * 键盘设置
     */
    val keyboardSettings: KeyboardSettings = addProvider(KeyboardSettings(this))
    /**
     * 添加provider
     */
    private fun <T : PreferenceScreenBase> addProvider(provider: T): T {
        // Returning the argument lets each field be built and registered in one expression, and
        // dispatch visits screens in this field order.
        providers += provider
        return provider
    }
    /**
     * 分发设置更改事件
     */
    private fun dispatchPreferenceChange(preferences: SharedPreferences?, key: String?) {
        // A key may match in several screens and each one is notified; a null or unknown key
        // matches nothing, and return@forEach only skips to the next screen.
        providers.forEach { provider ->
            val pref = provider.preferenceMap[key] ?: return@forEach
            if (pref.listeners.value.isNotEmpty()) {
                // The value is read once, and only when listeners exist, so every listener gets
                // the same value.
                val value = pref.get()
                pref.listeners.value.forEach { listener ->
                    listener.onPreferenceChanged(pref.key, value)
                }
            }
        }
    }
    val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { pref, key ->
            dispatchPreferenceChange(pref, key)
        }
    /**
     * 存储必要的设置至设备保护存储空间
     */
    fun persistToDeviceProtectedStorage() {
        val deviceProtectedPrefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(
            appContext.createDeviceProtectedStorageContext()
        )!!
        val editor = deviceProtectedPrefs.edit()
        listOf(
            inputSettings.pinyinModeRime,
            inputSettings.pinyinInputMode,
            inputSettings.rimeDictDataVersion,
            inputSettings.loginStatus,
            inputSettings.candidatesEncryptEnabled,
            inputSettings.keyboardHeightRatio,
        ).forEach { pref ->
            pref.writeTo(editor)
        }
        // Every entry of these four screens is copied; sound, emoticon and keyboard settings are
        // not.
        appearanceSettings.preferenceMap.forEach { (_, pref) ->
            pref.writeTo(editor)
        }
        candidateSettings.preferenceMap.forEach { (_, pref) ->
            pref.writeTo(editor)
        }
        clipboardSettings.preferenceMap.forEach { (_, pref) ->
            pref.writeTo(editor)
        }
        dictionarySettings.preferenceMap.forEach { (_, pref) ->
            pref.writeTo(editor)
        }
        editor.apply()
    }
    companion object {
        /**
         * Null until DictionaryStore.init creates it.
         */
        var instance: AppPreferences? = null
    }
}
