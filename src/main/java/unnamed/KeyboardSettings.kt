package unnamed

/**
 * 键盘设置
 */
class KeyboardSettings(preferences: AppPreferences) : SharedPreferenceStore(preferences.sharedPreferences)
