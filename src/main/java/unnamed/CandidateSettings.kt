package unnamed

/**
 * 候选栏设置
 */
class CandidateSettings(preferences: AppPreferences) : SharedPreferenceStore(preferences.sharedPreferences)
