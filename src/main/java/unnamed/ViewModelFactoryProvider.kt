package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory as ToastHelper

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
