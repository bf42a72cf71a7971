package unnamed

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory

class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
) : () -> AndroidViewModelFactory {

    /**
     * Each call passes the activity's Application, not the activity, to AndroidViewModelFactory.getInstance.
     */
    override fun invoke(): AndroidViewModelFactory {
        return AndroidViewModelFactory.getInstance(activity.application)
    }
}
