package unnamed

/**
 * 按键音和声音设置
 */
class SoundSettings(preferences: AppPreferences) : SharedPreferenceStore(preferences.sharedPreferences)
