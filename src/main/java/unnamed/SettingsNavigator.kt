/*
 * Opens SettingsActivity in a new task hidden from recents. It does this either plainly or through
 * a NavDeepLinkBuilder aimed at a destination in the settings navigation graph, with optional
 * arguments. The two open helpers use the deep-link path with fixed destination IDs.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import com.valmetia.imemodule.ui.activity.SettingsActivity

/**
 * 设置界面导航辅助类
 */
object SettingsNavigator {

    /**
     * 启动设置界面并导航到指定页面
     * @param context 应用上下文
     * @param destinationId 目标页面的 navigation ID
     * @param args 传递给目标页面的参数
     */
    fun navigateToSettings(context: Context, destinationId: Int, args: Bundle? = null) {
        val navGraphId = com.valmetia.imemodule.R.navigation.settings_nav
        // Only the first intent of the built task stack is edited and started, so no PendingIntent
        // is created.
        val pendingIntent = NavDeepLinkBuilder(context)
            .setComponentName(SettingsActivity::class.java)
            .setGraph(navGraphId)
            .setDestination(destinationId)
            .setArguments(args)
            .createTaskStackBuilder()
        // If editIntentAt gives null, nothing is started.
        pendingIntent.editIntentAt(0)?.let {
            // 以新任务启动，且不显示在最近任务中
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            context.startActivity(it)
        }
    }

    /**
     * 启动设置界面（使用标准 Intent）
     * @param context 应用上下文
     */
    fun startSettingsActivity(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
        val intent = Intent(context, SettingsActivity::class.java)
        // 以新任务启动，且不显示在最近任务中
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }

    /**
     * 直接打开手写设置页面
     * @param context 应用上下文
     */
    fun openHandwritingSettings(context: Context) =
        navigateToSettings(context, com.valmetia.imemodule.R.id.handwritingSettingsFragment)

    /**
     * 直接打开键盘设置页面
     * @param context 应用上下文
     */
    fun openKeyboardSettings(context: Context) =
        navigateToSettings(context, com.valmetia.imemodule.R.id.keyboardSettingsFragment)
}
