/*
 * Declares the input method's stored settings and builds each one once in the init block. The
 * string, boolean and float preferences are put into preferenceMap here under the same string
 * given to their constructors, while the integer ones come from createIntPreference. One resource
 * flag selects between two sets of mode defaults. configureScreen shows the default input mode as
 * a list whose reads and writes go straight to the integer preference.
 */
package unnamed

import com.valmetia.imemodule.R

/**
 * Defaults depend on the China-flavour resource flag (need_login), which is read once at
 * construction.
 */
class InputSettings(appPreferences: AppPreferences) : SharedPreferenceStore(appPreferences.sharedPreferences) {
    public val pinyinModeRime: StringPreference
    val defaultInputMethodMode: IntPreference
    val pinyinInputMode: IntPreference
    val rimeDictDataVersion: IntPreference

    // 是否已登录
    val loginStatus: BooleanPreference

    // 是否开启候选词加密按钮
    val candidatesEncryptEnabled: BooleanPreference

    // 键盘高度比例
    val keyboardHeightRatio: FloatPreference // 键盘高度比例
    val keyboardHolderWidthRatio: FloatPreference // 保持器宽度比例

    // 键盘边距
    val keyboardPaddingBottom: IntPreference
    val keyboardPaddingRight: IntPreference
    val keyboardPaddingBottomLandscape: IntPreference
    val keyboardPaddingRightLandscape: IntPreference

    val keyboardPaddingBottomNormal: IntPreference
    val keyboardPaddingRightNormal: IntPreference


    init {
        var context = appPreferences.context;
        val isRimeKeyboardEnable = context.resources.getBoolean(R.bool.need_login)

        // Both branches register under the same map key, input_method_pinyin_mode_rime; only the
        // string passed to the constructor differs.
        pinyinModeRime = if (isRimeKeyboardEnable) {
            val pref = StringPreference(
                preferences,
                "pinyin_t9"
            )
            preferenceMap["input_method_pinyin_mode_rime"] = pref
            pref
        } else {
            val pref = StringPreference(
                preferences,
                "english"
            )
            preferenceMap["input_method_pinyin_mode_rime"] = pref
            pref
        }

        // This and pinyinInputMode use the same flag-dependent pair of numbers; 8208 and 16416 are
        // also the first two entries offered in configureScreen.
        defaultInputMethodMode = if (isRimeKeyboardEnable) {
            createIntPreference(
                "input_default_method_mode",
                8208
            )
        } else {
            createIntPreference(
                "input_default_method_mode",
                16416
            )
        }

        // 拼音 英文模式
        pinyinInputMode = if (isRimeKeyboardEnable) {
            createIntPreference(
                "input_method_pinyin_mode",
                8208
            )
        } else {
            createIntPreference(
                "input_method_pinyin_mode",
                16416
            )
        }

        // RimeSchemaManager copies this value and pinyinInputMode's value into runtime options on
        // every schema switch.
        rimeDictDataVersion = createIntPreference("rime_dict_data_version", 0)
        loginStatus = BooleanPreference(preferences, "login_statue", false).apply {
            preferenceMap.put("login_statue", this)
        }

        candidatesEncryptEnabled =
            BooleanPreference(preferences, "open_candidates_encry_btn", false).apply {
                preferenceMap.put("open_candidates_encry_btn", this)
            }

        // Unlike the padding settings below, these two defaults are plain floats with no dp
        // conversion.
        keyboardHeightRatio = FloatPreference(preferences, "keyboard_height_ratio", 0.3f).apply {
            preferenceMap.put("keyboard_height_ratio", this)
        }
        keyboardHolderWidthRatio =
            FloatPreference(preferences, "keyboard_holder_width_ratio", 0.2f).apply {
                preferenceMap.put("keyboard_holder_width_ratio", this)
            }

        // Three separate bottom/right pairs are kept: plain, landscape and normal. Each default
        // goes through the dp extension, and the normal pair defaults to 0.
        keyboardPaddingBottom =
            createIntPreference("keyboard_padding_bottom", 100.dp)
        keyboardPaddingRight =
            createIntPreference("keyboard_padding_right", 20.dp)


        keyboardPaddingBottomLandscape =
            createIntPreference("keyboard_padding_bottom_landscape", 50.dp)
        keyboardPaddingRightLandscape =
            createIntPreference("keyboard_padding_right_landscape", 20.dp)


        keyboardPaddingBottomNormal =
            createIntPreference("keyboard_padding_bottom_normal", 0.dp)
        keyboardPaddingRightNormal =
            createIntPreference("keyboard_padding_right_normal", 0.dp)

    }

    /**
     * 默认输入方式：列表项，值仍以整数存于原键
     */
    override fun configureScreen(screen: androidx.preference.PreferenceScreen) {
        // The list is built from this preference's own key and default, and the data store below
        // replaces the list's own storage, so the value stays an Int under the original key.
        val mode = defaultInputMethodMode
        // Values and labels are given in matching order: 8208, 16416 and 12288 go with the pinyin,
        // English and handwriting label resources.
        val spec = ListPreferenceSpec(
            com.valmetia.imemodule.R.string.ime_settings_default_mode, mode.key, mode.defaultValue, IntCodec,
            listOf(8208, 16416, 12288),
            listOf(com.valmetia.imemodule.R.string.ime_settings_mode_pinyin, com.valmetia.imemodule.R.string.ime_settings_mode_english,
                com.valmetia.imemodule.R.string.ime_settings_mode_handwriting),
            null,
        )
        screen.addPreference(spec.createPreference(screen.context).apply {
            preferenceDataStore = object : androidx.preference.PreferenceDataStore() {
                // Ignores key and defValue and returns the live integer as text, so a stored 16416
                // is shown as "16416".
                override fun getString(key: String, defValue: String?) = mode.value.toString()

                override fun putString(key: String, value: String?) {
                    // Converts the chosen entry back to Int before storing it; a null value or
                    // non-numeric text throws here.
                    mode.value = value!!.toInt()
                }
            }
        })
    }

    /**
     * parse throws NumberFormatException on non-numeric text, and format uses toString, so 8208
     * round-trips as "8208".
     */
    private object IntCodec : ValueCodec {
        override fun parse(raw: String): Any = raw.toInt()

        override fun format(value: Any): String = value.toString()
    }
}
