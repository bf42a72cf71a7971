package unnamed

/**
 * 表情输入设置
 */
class EmoticonSettings(preferences: AppPreferences) : SharedPreferenceStore(preferences.sharedPreferences)
