package unnamed

/**
 * 词库设置
 */
class DictionarySettings(preferences: AppPreferences) : SharedPreferenceStore(preferences.sharedPreferences)
