/*
 * Switches the Rime engine to a named schema under a lock. The engine is restarted only when the
 * schema differs from the current one. Two stored settings are then pushed into runtime options on
 * every call.
 */
package unnamed

import com.valmetia.inputmethod.core.Rime

object RimeSchemaManager {
    var isHandwriting = false

    // 根据 schema 切换输入方案
    @Synchronized
    fun switchSchema(schema: String, modeManager: InputModeSwitcherManager) {
        // Set on every call, even when the schema is unchanged; it is true only for the exact
        // string handwriting.
        isHandwriting = schema == "handwriting"

        val keyStack = RimeSettings.keyStack
        RimeSettings.modeManager = modeManager
        val schemaOld = Rime.getCurrentRimeSchema()

        // 如果需要切换到新方案
        if (schema != schemaOld) {
            // 清空现有项
            keyStack.items.clear()

            // 初始化 Rime 引擎
            val dataDir = RimePaths.dataDir
            Rime.startupRime(dataDir, dataDir, true)

            // 选择新方案
            Rime.selectRimeSchema(schema)

            Rime.onSchemaChanged()
        }

        // 更新用户偏好设置到运行时选项
        val preferences = AppPreferences.instance!!
        RimeSettings.putValue(
            "traditionalization",
            preferences.inputSettings.pinyinInputMode
                .value
        )
        RimeSettings.putValue(
            "emoji",
            preferences.inputSettings.rimeDictDataVersion
                .value
        )
    }
}
