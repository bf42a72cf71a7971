package unnamed

/**
 * 常用字记录（used_chararcter_table）
 */
class SymbolCacheHolder(val database: DatabaseHelper)
