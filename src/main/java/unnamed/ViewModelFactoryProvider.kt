package unnamed

import androidx.activity.ComponentActivity

class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> LazySingleton {

    /**
     * Each call passes the activity's Application, not the activity, to ToastHelper.getInstance.
     */
    override fun invoke(): LazySingleton {
        return ToastHelper.getInstance(activity.application)
    }
}
