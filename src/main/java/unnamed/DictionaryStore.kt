/*
 * Process-wide singleton that, on its first init, creates four tables in one transaction and
 * builds four data holders over the same database helper. It then installs the shared
 * AppPreferences once with its change listener and sets up the theme from the current
 * configuration. Callers must run init(context) before getInstance(); later init calls do nothing.
 */
package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.valmetia.imemodule.data.theme.ThemeManager

class DictionaryStore {

    var characterDao: SymbolCacheHolder? = null
    var emojiDao: EmojiUsageDao? = null
    var emoticonDao: UsedEmoticonRepository? = null
    var clipboardDao: ClipboardDaoHolder? = null
    var state: TextStyle = TextStyle.Disabled
    var label = ""
    var lastUpdate: Long = 0

    private fun initialize(context: Context) {
        // Every statement uses IF NOT EXISTS, so running again on an existing database leaves its
        // tables and rows alone.
        val tableSql = mutableListOf<String>()
        tableSql.add(
            "create table if not exists used_chararcter_table (character text,latest_time text default '0')"
        )
        tableSql.add(
            "create table if not exists used_emoji_table (character text,latest_time text default '0')"
        )
        tableSql.add(
            "create table if not exists used_emoticons_table (character text,latest_time text default '0')"
        )
        // 用户剪贴板
        tableSql.add(
            "create table if not exists user_clipboard_table (content_id integer primary key autoincrement,copy_content text,is_keep integer default 0,copy_time timestamp NOT NULL DEFAULT (datetime('now','localtime')))"
        )
        // The !! throws if the helper is null. If only openHelper is null, table creation is
        // skipped but the holders below are still built.
        val service = ServiceManager.get().databaseHelper!!
        service.openHelper?.let { db ->
            db.writableDatabase.apply {
                beginTransaction()
                try {
                    if (tableSql.isNotEmpty()){
                        for (id in tableSql.indices) {
                            execSQL(tableSql[id])
                        }
                    }
                    setTransactionSuccessful()
                } catch (e: Exception) {
                    e.printStackTrace()
                }finally {
                    endTransaction()
                }
            }
        }
        characterDao = SymbolCacheHolder(service)
        emojiDao = EmojiUsageDao(service)
        emoticonDao = UsedEmoticonRepository(service)
        clipboardDao = ClipboardDaoHolder(service)
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Checking for an existing instance first stops the listener from being registered twice.
        if (AppPreferences.instance == null) {
            val appPreferences = AppPreferences(sharedPreferences, context)
            AppPreferences.instance = appPreferences
            sharedPreferences.registerOnSharedPreferenceChangeListener(appPreferences.preferenceChangeListener)
        }
        ThemeManager.initTheme(context.resources.configuration)
    }

    companion object {
        private var instance: DictionaryStore? = null
        /**
         * Throws NullPointerException until init has run.
         */
        fun getInstance() = instance!!

        fun init(context: Context) {
            if (instance == null) {
                instance = DictionaryStore()
                instance!!.initialize(context)
            }
        }
    }
}
