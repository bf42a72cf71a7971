package unnamed

/**
 * 剪切板设置
 */
class ClipboardSettings(preferences: AppPreferences) : SharedPreferenceStore(preferences.sharedPreferences)
