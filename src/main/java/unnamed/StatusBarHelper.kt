/*
 * Forwards each call to BarUtils with the activity unchanged, keeping no state of its own.
 */
package unnamed

import android.app.Activity
import com.blankj.utilcode.util.BarUtils

/**
 * 状态栏：浅色模式（深色图标）与透明状态栏
 */
object StatusBarHelper {
    fun setLightStatusBar(activity: Activity, isLightMode: Boolean) {
        BarUtils.setStatusBarLightMode(activity, isLightMode)
    }

    fun setTransparentStatusBar(activity: Activity) {
        BarUtils.transparentStatusBar(activity)
    }
}
