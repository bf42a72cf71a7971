package unnamed

/**
 * 外观设置
 */
class AppearanceSettings(preferences: AppPreferences) : SharedPreferenceStore(preferences.sharedPreferences)
