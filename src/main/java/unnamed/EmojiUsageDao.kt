package unnamed

/**
 * 常用表情记录（used_emoji_table）
 */
class EmojiUsageDao(val database: DatabaseHelper)
